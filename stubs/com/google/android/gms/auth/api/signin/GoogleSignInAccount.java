package com.google.android.gms.auth.api.signin;

/** Stand-in for Google sign-in's account: the server auth code that the sign-in screen gave. */
public class GoogleSignInAccount {
    /**
     * Only the auth code is kept, while the SDK's account also has an id, email and tokens.
     */
    private final String serverAuthCode;

    GoogleSignInAccount(String serverAuthCode) {
        this.serverAuthCode = serverAuthCode;
    }

    public String getServerAuthCode() {
        return serverAuthCode;
    }
}
