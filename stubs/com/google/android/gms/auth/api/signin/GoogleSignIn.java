package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google sign-in (Google Play services), which cannot be had here. The sign-in
 * screen's answer carries the server auth code in EXTRA_SERVER_AUTH_CODE; an answer without it is
 * a cancelled sign-in.
 */
public class GoogleSignIn {
    public static final String EXTRA_SERVER_AUTH_CODE = "serverAuthCode";
    /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED. */
    static final int SIGN_IN_CANCELLED = 12501;
    static GoogleSignInAccount signedInAccount;

    /**
     * The activity is ignored in this stub, whereas the SDK builds the client on it.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_SERVER_AUTH_CODE) == null) {
            return new Task<>(null, new ApiException(SIGN_IN_CANCELLED, "sign in cancelled"));
        }
        signedInAccount = new GoogleSignInAccount(data.getStringExtra(EXTRA_SERVER_AUTH_CODE));
        return new Task<>(signedInAccount, null);
    }
}
