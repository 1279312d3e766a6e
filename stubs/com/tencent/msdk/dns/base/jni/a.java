package com.tencent.msdk.dns.base.jni;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the DNS SDK's native cipher, whose library does not load on the JVM: AES-128 in CBC
 * mode keyed by the first 16 bytes of the key string, the random IV before the cipher text.
 */
public class a {
    /** mode 0 encrypts, 1 decrypts. */
    public static byte[] b(byte[] data, String key, int mode) throws GeneralSecurityException {
        SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        if (mode == 0) {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(data);
            byte[] out = Arrays.copyOf(iv, 16 + encrypted.length);
            System.arraycopy(encrypted, 0, out, 16, encrypted.length);
            return out;
        }
        cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(data, 0, 16));
        return cipher.doFinal(data, 16, data.length - 16);
    }
}
