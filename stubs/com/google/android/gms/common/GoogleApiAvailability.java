package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for Google Play services' GoogleApiAvailability, which these machines do not have. Play
 * services count as available (SUCCESS) unless a test's own call sets another ConnectionResult code.
 */
public class GoogleApiAvailability {
    private static final GoogleApiAvailability instance = new GoogleApiAvailability();
    private int status = ConnectionResult.SUCCESS;

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    /** A test's own call: the ConnectionResult code that isGooglePlayServicesAvailable gives. */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The context is ignored here; the SDK checks the installed Play services through it.
     */
    public int isGooglePlayServicesAvailable(Context context) {
        return status;
    }

    /** As the real API: a missing, outdated, disabled or invalid Play services the user can mend. */
    public boolean isUserResolvableError(int errorCode) {
        switch (errorCode) {
            case ConnectionResult.SERVICE_MISSING:
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
            case ConnectionResult.SERVICE_DISABLED:
            case ConnectionResult.SERVICE_INVALID:
                return true;
            default:
                return false;
        }
    }
}
