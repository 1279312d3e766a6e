package com.tencent.msdk.dns.core.rest.share;

/**
 * Stand-in for the DNS SDK's hex helper (the SDK is not served here): bytes to lower-case hex text
 * and back.
 */
public class d {
    public static String a(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    public static byte[] a(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
