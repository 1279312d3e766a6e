package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google sign-in's client; the sign-in screen cannot be had here. The screen is an
 * intent with ACTION_SIGN_IN, carrying the web client id, that the caller starts for result.
 */
public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";
    /** CommonStatusCodes.SIGN_IN_REQUIRED: no account is signed in. */
    static final int SIGN_IN_REQUIRED = 4;
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    /** Succeeds only for an account signed in earlier and not signed out since. */
    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.signedInAccount;
        return new Task<>(account, account == null ? new ApiException(SIGN_IN_REQUIRED, "sign in required") : null);
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).putExtra(EXTRA_SERVER_CLIENT_ID, options.serverClientId);
    }

    /**
     * Signs out at once and returns a finished task, where the SDK's task completes later.
     */
    public Task<Void> signOut() {
        GoogleSignIn.signedInAccount = null;
        return new Task<>(null, null);
    }
}
