/*
 * Checks which fields Utils.makeServerRequest puts in the request body for each action, and that
 * Utils.readAll joins lines with no separator.
 */
package com.solrolix.login3android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.io.BufferedReader;
import java.io.StringReader;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    /**
     * Fixes the platform to google and the access token to token, so each case varies only the
     * action, auth code, email and password.
     */
    private static JSONObject body(String action, String authCode, String email, String password) throws JSONException {
        return new JSONObject(Utils.makeServerRequest(action, "google", authCode, "token", email, password));
    }

    @Test
    public void makeServerRequest() throws JSONException {
        JSONObject quick = body("quick_login", "code", null, null);
        assertEquals("google", quick.getString("platform"));
        assertEquals("code", quick.getString("auth_code"));
        assertEquals("token", quick.getString("access_token"));

        // bind sends the auth code just as quick_login does.
        assertEquals("code", body("bind", "code", null, null).getString("auth_code"));

        // For login, a non-empty auth code wins, and email and password are left out.
        JSONObject login = body("login", "code", "a@b.c", "pw");
        assertEquals("code", login.getString("auth_code"));
        assertFalse(login.has("email"));

        // An empty auth code counts as none, so email and password are sent instead.
        JSONObject byEmail = body("login", "", "a@b.c", "pw");
        assertEquals("a@b.c", byEmail.getString("email"));
        assertEquals("pw", byEmail.getString("password"));

        assertFalse(body("login", null, "a@b.c", "pw").has("auth_code"));
        // With no auth code and a null password, building the body throws JSONException.
        assertThrows(JSONException.class, () -> body("login", null, "a@b.c", null));
        // An unknown action gives a body with a single key.
        assertEquals(1, body("other", "code", null, null).length());
    }

    @Test
    public void readAll() throws Exception {
        // Every line break is dropped, including the last one, and empty input gives the empty
        // string.
        assertEquals("ab", Utils.readAll(new BufferedReader(new StringReader("a\nb\n"))));
        assertEquals("", Utils.readAll(new BufferedReader(new StringReader(""))));
    }
}
