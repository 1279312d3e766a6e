/*
 * Two static helpers: one joins every line from a reader into one string, and the other builds a
 * JSON request body whose fields depend on the action.
 */
package com.solrolix.login3android;

import java.io.BufferedReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class Utils {
    static String readAll(BufferedReader r) throws IOException{
        StringBuilder sb = new StringBuilder();
        String s;
        // readLine drops line terminators, so lines are joined with nothing between them; "a\nb"
        // becomes "ab".
        while ((s = r.readLine())!=null) {
            sb.append(s);
        }
        return sb.toString();
    }

    static String makeServerRequest(String action, String platform, String auth_code, String access_token,
                                    String email, String password) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("platform", platform);
        // JSONObject.put replaces any existing value for the same key and removes the key when the
        // value is null. Each key therefore appears at most once, and null arguments are left out
        // of the output.
        switch (action) {
            case "quick_login":
                json.put("access_token", access_token);
                json.put("auth_code", auth_code);
                json.put("access_token", access_token);
                break;
            case "bind":
                json.put("auth_code", auth_code);
                json.put("access_token", access_token);
                break;
            case "login":
                // A non-empty auth code wins over email and password; with neither, the method
                // throws instead of building a body.
                if (auth_code != null && !auth_code.equals("")) {
                    json.put("auth_code", auth_code);
                    json.put("access_token", access_token);
                    json.put("auth_code", auth_code);
                    json.put("access_token", access_token);
                } else if (email != null && password != null) {
                    json.put("email", email);
                    json.put("password", password);
                    json.put("access_token", access_token);
                    json.put("auth_code", auth_code);
                    json.put("access_token", access_token);
                } else {
                    throw new JSONException("both auth_code/email+pass not exist");
                }
                break;
            // Any other action yields a body holding only platform.
            default:
        }
        return json.toString();
    }
}
