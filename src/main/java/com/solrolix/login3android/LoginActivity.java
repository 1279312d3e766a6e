/*
 * Runs a Facebook or Google sign-in or sign-out inside a short-lived activity and hands the
 * outcome back to the caller as a JSON string. A caller starts it with login or logout, which put
 * the platform and a flag into the intent. On a fresh start, onCreate reads them and dispatches to
 * the per-platform method. Interactive steps come back through onActivityResult, which feeds the
 * Facebook callback manager and the Google result handler. Every outcome passes through
 * doComplete, doCancel or doFail into setData, which attaches LoginData JSON and finishes; the
 * caller decodes it with parseResult.
 */
package com.solrolix.login3android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;

public class LoginActivity extends Activity {
    static final String LOG_TAG = "Login3Android.Login";
    /**
     * onActivityResult treats a result as a Google sign-in only when its request code equals this
     * value.
     */
    static final int RC_GOOGLE_SIGN = 13001;

    /**
     * Created only on the Facebook login path when no valid token exists; while it is null,
     * onActivityResult skips forwarding to it.
     */
    CallbackManager fb;
    GoogleSignInClient google;

    String platform;
    boolean hasInit = false;

    /**
     * A stored token that is present and not expired is returned at once, without showing any
     * login screen.
     */
    private void login_fb() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null && !accessToken.isExpired()) {
            doComplete("facebook", accessToken.getToken());
            return;
        }
        // The callback manager must be created and registered before logInWithReadPermissions
        // opens the login screen. The SDK reports the outcome through onActivityResult, which
        // hands it to fb and from there to the callback below.
        fb = CallbackManager.Factory.create();
        // 注册登录回调
        LoginManager.getInstance().registerCallback(fb,
                new FacebookCallback<LoginResult>() {

                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        platform = "facebook";
                        AccessToken accessToken = loginResult.getAccessToken();
                        doComplete("facebook", accessToken.getToken());
                    }

                    @Override
                    public void onCancel() {
                        doCancel("facebook");
                    }

                    @Override
                    public void onError(FacebookException e) {
                        doFail("facebook", e.toString());
                    }
                });
        // Only the public_profile read permission is requested; the callback fires later, once
        // this activity receives the result.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
    }

    private void login_gg() {
        // checkPlayServices returns 0 when Play services are usable, 1 for a user-resolvable
        // problem and 2 otherwise; each non-zero case ends the activity with PLATFORM_ERROR.
        int pfStatus = checkPlayServices();
        Log.i(LOG_TAG, String.format("couldLogin: %d", pfStatus));
        switch (pfStatus) {
            case 0:
                platform = "google";
                // Requesting a server auth code makes the signed-in account carry a code for the
                // configured client id, which handleGoogleLogin returns as the access_token.
                GoogleSignInOptions gso = new GoogleSignInOptions
                        .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestServerAuthCode(getString(R.string.google_client_id))
                        .build();
                google = GoogleSignIn.getClient(this, gso);
                Task<GoogleSignInAccount> task = google.silentSignIn();
                // The silent task is checked right away, so it counts only if it has already
                // finished successfully. A pending or failed task falls back to the interactive
                // sign-in screen, whose result arrives under RC_GOOGLE_SIGN.
                if (task.isSuccessful()) {
                    handleGoogleLogin(task);
                } else {
                    startActivityForResult(google.getSignInIntent(), RC_GOOGLE_SIGN);
                }
                break;
            case 1:
                Log.i(LOG_TAG, "could not login gg");
                setData(new LoginData(LoginData.Code.PLATFORM_ERROR, "google play services error"));
                break;
            case 2:
                setData(new LoginData(LoginData.Code.PLATFORM_ERROR, "google play services not available"));
                break;
            // checkPlayServices returns only 0, 1 or 2, so this branch is not reached.
            default:
        }
    }

    private void logout_fb() {
        Log.i(LOG_TAG, "logout facebook");
        // logOut clears the current Facebook token, so the next login_fb call shows the login
        // screen again.
        LoginManager.getInstance().logOut();
        setData(new LoginData(LoginData.Code.SUCCESS, ""));
    }

    private void logout_gg() {
        Log.i(LOG_TAG, "logout google");
        GoogleSignInOptions gso = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode(getString(R.string.google_client_id))
                .build();
        google = GoogleSignIn.getClient(this, gso);
        // The sign-out task is read immediately, as with silent sign-in: success is reported only
        // if it has already completed successfully; otherwise the result is PLATFORM_ERROR with
        // "logout failed".
        Task t = google.signOut();
        if (t.isSuccessful())
            setData(new LoginData(LoginData.Code.SUCCESS, ""));
        else
            setData(new LoginData(LoginData.Code.PLATFORM_ERROR, "logout failed"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.i(LOG_TAG, String.format("onActivitResult code: %d", requestCode));
        // Every result goes to the Facebook callback manager when one exists. A result carrying
        // RC_GOOGLE_SIGN is also parsed as a Google sign-in, so both platforms share this one
        // override.
        if (fb != null)
            fb.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_GOOGLE_SIGN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleLogin(task);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleGoogleLogin(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult rethrows a failed or cancelled sign-in as ApiException, which becomes
            // doFail with the exception message rather than doCancel.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            String acToken = account.getServerAuthCode();
            // A missing server auth code counts as a failure, because that code is what the caller
            // receives as access_token.
            if (acToken == null)
                doFail("google", "empty auth code");
            else
                doComplete("google", acToken);
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            Log.e(LOG_TAG, String.format("gg pf err: %s", e.getStatusCode()));
            doFail("google", e.getMessage());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(LOG_TAG, "onCreate or onRecover");
        // A non-null saved state means the activity is being recreated, so the login or logout is
        // not started a second time; only a fresh launch dispatches.
        if (savedInstanceState == null) {
            Log.i(LOG_TAG, "onCreate");
            hasInit = true;
            Intent intent = getIntent();
            boolean quick_login = intent.getBooleanExtra("quick_login", false);
            boolean logout = intent.getBooleanExtra("logout", false);
            String platform = intent.getStringExtra("platform");
            Log.i(LOG_TAG, String.format("LoginActivity %s start with %s", this, platform));
            // The logout flag wins over login; an intent built by login carries no logout extra,
            // which then defaults to false.
            if (logout)
                logout(platform);
            else
                create_quick_login(platform);
        }
    }

    @Override
    protected void onDestroy() {
        Log.i(LOG_TAG, "LoginActivity onDestroy");
        super.onDestroy();
    }

    private void create_quick_login(String platform) {
        switch (platform) {
            case "facebook":
                login_fb();
                break;
            case "google":
                login_gg();
                break;
            default:
                break;
        }
    }

    private void logout(String platform) {
        switch (platform) {
            case "facebook":
                logout_fb();
                break;
            case "google":
                logout_gg();
                break;
            default:
                // Unlike create_quick_login, an unknown platform here still finishes the activity
                // with PLATFORM_ERROR.
                setData(new LoginData(LoginData.Code.PLATFORM_ERROR, "unsupported platform"));
                break;
        }
    }

    /**
     * Only the success path fills platform and access_token. For Facebook the value is the access
     * token; for Google it is the server auth code.
     */
    private void doComplete(String platform, String access_token) {
        Log.i(LOG_TAG, String.format("%s logging successful", platform));
        LoginData data = new LoginData(LoginData.Code.SUCCESS, "");
        data.platform = platform;
        data.access_token = access_token;
        setData(data);
    }

    /**
     * Called only from the Facebook cancel callback.
     */
    private void doCancel(String platform) {
        Log.i(LOG_TAG, String.format("%s user cancelled login", platform));
        setData(new LoginData(LoginData.Code.CANCELLED, "user cancelled"));
    }

    private void doFail(String platform, String err) {
        Log.i(LOG_TAG, String.format("%s platform login error: %s", platform, err));
        setData(new LoginData(LoginData.Code.PLATFORM_ERROR,
                String.format("platform %s, error: %s", platform, err)));
    }

    /**
     * The result code is always RESULT_OK, even for errors and cancellations; the real status
     * travels in the "data" extra. finish then returns the intent to the caller's
     * onActivityResult.
     */
    private void setData(LoginData data) {
        Intent intent = new Intent();
        intent.putExtra("data", data.toJson());
        setResult(RESULT_OK, intent);
        Log.i(LOG_TAG, "LoginActivity finished");
        finish();
    }

    /**
     * The caller must later pass its onActivityResult arguments for this request code to
     * parseResult to obtain the LoginData.
     */
    public static void login(Activity activity, String platform, int request) {
        Log.i(LOG_TAG, String.format("login called: %d, %s", activity.hashCode(), activity.toString()));
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("platform", platform);
        intent.putExtra("quick_login", true);
        activity.startActivityForResult(intent, request);
    }

    public static LoginData parseResult(int requestCode, int resultCode, Intent data) {
        // Because setData always reports RESULT_OK, RESULT_CANCELED arrives only when the activity
        // ended without calling setData, such as the user leaving it. data may be null then, which
        // is why this check comes first.
        if (resultCode == RESULT_CANCELED)
            return new LoginData(LoginData.Code.CANCELLED, "user cancelled");
        String result = data.getStringExtra("data");
        if (result == null) {
            return new LoginData(LoginData.Code.ACTIVITY_ERROR, "no reply");
        }
        // Malformed or incomplete JSON becomes ACTIVITY_ERROR inside loadJson.
        return LoginData.loadJson(result);
    }

    public static void logout(Activity activity, String platform, int request) {
        Log.i(LOG_TAG, "logout called");
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("platform", platform);
        intent.putExtra("logout", true);
        activity.startActivityForResult(intent, request);
    }

    /**
     * login_gg switches on these numbers: 0 means Play services are usable, 1 means a problem the
     * user can resolve, 2 means any other failure.
     */
    public int checkPlayServices() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(this);
        Log.i(LOG_TAG, String.format("isGooglePlayServicesAvailable %d", status));
        if (status != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                return 1;
            }
            return 2;
        }
        return 0;
    }

    /**
     * Static variant that needs only a Context and returns true only when the status is SUCCESS.
     */
    public static boolean checkCouldLoginGG(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(context);
        Log.i(LOG_TAG, String.format("checkCouldLoginGG isGooglePlayServicesAvailable %d", status));
        if (status != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                return false;
            }
            return false;
        }
        return true;
    }
}
