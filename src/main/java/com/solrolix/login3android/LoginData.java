/*
 * Carries the outcome of a login or logout between LoginActivity and its caller: a status code, a
 * message, the platform and a token. It converts to and from a JSON string so it can travel as an
 * intent extra.
 */
package com.solrolix.login3android;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginData {
    /**
     * toJson writes the ordinal and loadJson indexes Code.values() with it, so the order of these
     * constants is part of the format.
     */
    public enum Code {
        SUCCESS,
        SERVER_ERROR,
        CANCELLED,
        PLATFORM_ERROR,
        IMPOSSIBLE_ERROR,
        VERIFY_FAILED,
        UNKNOWN_ERROR,
        SAVE_TOKEN_ERROR,
        ACTIVITY_ERROR,
        PARAMETER_ERROR,
    }
    public LoginData(Code code, String msg) {
        this.err_code = code;
        this.err_msg = msg;
    }

    public String toString() {
        return String.format("code: %s, msg: %s, platform: %s, access_token: %s",
                err_code.toString(), err_msg, platform, access_token);
    }

    // values are quoted and escaped so that quotes or backslashes in them keep the JSON valid
    public String toJson() {
        // String.valueOf turns a null field into the text "null". A LoginData with no platform
        // therefore comes back from loadJson with platform equal to the string "null".
        return String.format("{\"err_code\"=%d,\"err_msg\"=%s", err_code.ordinal(),
                JSONObject.quote(String.valueOf(err_msg))) +
                String.format(",\"platform\"=%s", JSONObject.quote(String.valueOf(platform)))+
                String.format(",\"access_token\"=%s", JSONObject.quote(String.valueOf(access_token)))+
                "}";
    }

    public static LoginData loadJson(String json) {
        // getInt and getString throw JSONException for a missing key as well as for bad syntax, so
        // either case yields ACTIVITY_ERROR.
        try {
            JSONObject obj = new JSONObject(json);
            int code = obj.getInt("err_code");
            String err_msg = obj.getString("err_msg");
            LoginData ret = new LoginData(Code.values()[code], err_msg);
            ret.platform = obj.getString("platform");
            ret.access_token = obj.getString("access_token");
            return ret;
        } catch (JSONException e) {
            return new LoginData(Code.ACTIVITY_ERROR, "result not valid");
        }
    }

    public Code err_code;
    public String err_msg;
    public String access_token;
    public String platform;
}
