/*
 * Drives LoginActivity the way a caller would. AppActivity starts it for result with RC, and the
 * test builds the started LoginActivity from that intent. The test then answers any login screen
 * it opens through receiveResult and reads the finished result with LoginActivity.parseResult.
 * start sets Play services to SUCCESS and signs out of both Facebook and Google, so each test
 * begins logged out. The tests cover a repeat login with no screen, cancel and error replies, Play
 * services states, logout per platform and LoginData's JSON round trip.
 */
package com.solrolix.login3android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.cocos2dx.lua.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** LoginActivity started by a caller activity, its login screens answered as a user would. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The request code is checked on every start and passed to parseResult, as a caller would pass
     * its own.
     */
    private static final int RC = 7;
    private AppActivity caller;
    private LoginActivity login;

    @Before
    public void start() {
        caller = Robolectric.setupActivity(AppActivity.class);
        GoogleApiAvailability.getInstance().setStatus(ConnectionResult.SUCCESS);
        LoginManager.getInstance().logOut();
        GoogleSignIn.getClient(caller, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
    }

    /** Starts the LoginActivity that the caller asked for; gives the login screen it started, or null. */
    private ShadowActivity.IntentForResult started() {
        // request is used unchecked, so the test fails with a NullPointerException if the caller
        // started nothing.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(RC, request.requestCode);
        // setup() takes the activity through create, start and resume, so any screen LoginActivity
        // opens while coming up is already recorded. The new activity replaces login for result()
        // to read.
        login = Robolectric.buildActivity(LoginActivity.class, request.intent).setup().get();
        return shadowOf(login).getNextStartedActivityForResult();
    }

    private LoginData result() {
        // The activity must have finished itself before its result counts.
        assertTrue(login.isFinishing());
        return LoginActivity.parseResult(RC, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
    }

    private LoginData login(String platform, int resultCode, Intent data) {
        LoginActivity.login(caller, platform, RC);
        Intent screen = started().intent;
        // Delivers resultCode and data as if the login screen had returned them.
        shadowOf(login).receiveResult(screen, resultCode, data);
        return result();
    }

    /** Logs in through the login screen, then again: the second login needs no screen. */
    private void loginTwice(String platform, String extra, String token) {
        LoginData data = login(platform, Activity.RESULT_OK, new Intent().putExtra(extra, token));
        assertEquals(LoginData.Code.SUCCESS, data.err_code);
        assertEquals(platform, data.platform);
        assertEquals(token, data.access_token);

        // The repeat login must reuse the kept token: no screen is started and the result carries
        // the same token.
        LoginActivity.login(caller, platform, RC);
        assertNull(started());
        assertEquals(token, result().access_token);
    }

    @Test
    public void facebookLogin() {
        loginTwice("facebook", LoginManager.EXTRA_ACCESS_TOKEN, "fb-token");
    }

    @Test
    public void googleLogin() {
        loginTwice("google", GoogleSignIn.EXTRA_SERVER_AUTH_CODE, "auth-code");
    }

    @Test
    public void facebookCancelAndError() {
        // For Facebook, a cancelled screen gives CANCELLED. An OK reply carrying EXTRA_ERROR gives
        // PLATFORM_ERROR with that error text inside err_msg.
        assertEquals(LoginData.Code.CANCELLED, login("facebook", Activity.RESULT_CANCELED, null).err_code);
        LoginData data = login("facebook", Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_ERROR, "no network"));
        assertEquals(LoginData.Code.PLATFORM_ERROR, data.err_code);
        assertTrue(data.err_msg.contains("no network"));
    }

    @Test
    public void googleCancelAndPlayServicesErrors() {
        // Google treats a cancelled screen as PLATFORM_ERROR, not as CANCELLED the way Facebook
        // does.
        assertEquals(LoginData.Code.PLATFORM_ERROR, login("google", Activity.RESULT_CANCELED, null).err_code);

        // With Play services missing or unavailable, no screen starts and the activity finishes at
        // once. SERVICE_MISSING and API_UNAVAILABLE give different messages.
        GoogleApiAvailability.getInstance().setStatus(ConnectionResult.SERVICE_MISSING);
        LoginActivity.login(caller, "google", RC);
        assertNull(started());
        assertEquals("google play services error", result().err_msg);

        GoogleApiAvailability.getInstance().setStatus(ConnectionResult.API_UNAVAILABLE);
        LoginActivity.login(caller, "google", RC);
        assertNull(started());
        LoginData data = result();
        assertEquals(LoginData.Code.PLATFORM_ERROR, data.err_code);
        assertEquals("google play services not available", data.err_msg);
    }

    @Test
    public void logout() {
        login("facebook", Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "fb-token"));
        // After logout, a cancelled login gives CANCELLED again, so the kept token no longer
        // answers without a screen.
        LoginActivity.logout(caller, "facebook", RC);
        started();
        assertEquals(LoginData.Code.SUCCESS, result().err_code);
        assertEquals(LoginData.Code.CANCELLED, login("facebook", Activity.RESULT_CANCELED, null).err_code);

        login("google", Activity.RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_SERVER_AUTH_CODE, "auth-code"));
        LoginActivity.logout(caller, "google", RC);
        started();
        assertEquals(LoginData.Code.SUCCESS, result().err_code);
        assertEquals(LoginData.Code.PLATFORM_ERROR, login("google", Activity.RESULT_CANCELED, null).err_code);

        // An unknown platform still starts LoginActivity, but the logout ends in PLATFORM_ERROR.
        LoginActivity.logout(caller, "twitter", RC);
        started();
        assertEquals(LoginData.Code.PLATFORM_ERROR, result().err_code);
    }

    @Test
    public void checkCouldLoginGG() {
        // Only the SUCCESS status set in start makes this true; SERVICE_MISSING gives false.
        assertTrue(LoginActivity.checkCouldLoginGG(caller));
        GoogleApiAvailability.getInstance().setStatus(ConnectionResult.SERVICE_MISSING);
        assertFalse(LoginActivity.checkCouldLoginGG(caller));
    }

    @Test
    public void loginDataReply() {
        LoginData data = new LoginData(LoginData.Code.SUCCESS, "say \"hi\"");
        data.platform = "google";
        // toJson and loadJson must carry quotes in the message through. An access_token that was
        // never set comes back as the string null.
        LoginData back = LoginData.loadJson(data.toJson());
        assertEquals(LoginData.Code.SUCCESS, back.err_code);
        assertEquals("say \"hi\"", back.err_msg);
        assertEquals("google", back.platform);
        assertEquals("null", back.access_token);

        // Unparsable JSON and an OK result with no reply data both give ACTIVITY_ERROR, while
        // RESULT_CANCELED with null data gives CANCELLED.
        assertEquals(LoginData.Code.ACTIVITY_ERROR, LoginData.loadJson("{broken").err_code);
        assertEquals(LoginData.Code.ACTIVITY_ERROR, LoginActivity.parseResult(RC, Activity.RESULT_OK, new Intent()).err_code);
        assertEquals(LoginData.Code.CANCELLED, LoginActivity.parseResult(RC, Activity.RESULT_CANCELED, null).err_code);
    }
}
