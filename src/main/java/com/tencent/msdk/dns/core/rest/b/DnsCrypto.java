/*
 * Encrypt passes the message's UTF-8 bytes through the native call and then d.a, while decrypt
 * applies d.a first and then the native call with mode 1. Both append the same fixed suffix to the
 * key.
 */
package com.tencent.msdk.dns.core.rest.b;

import android.text.TextUtils;

import com.tencent.msdk.dns.core.rest.share.d;

import java.nio.charset.Charset;

/**
 * 加密，解密，字符串转换类
 *
 */
final class DnsCrypto {

  static String encrypt(String srcMsg, String secretKey) {
    if (TextUtils.isEmpty(srcMsg) || TextUtils.isEmpty(secretKey)) {
      return "";
    }

    try {
      return d.a(com.tencent.msdk.dns.base.jni.a.b(srcMsg.getBytes("utf-8"), secretKey + "12345578", 0));
    } catch (Exception ex) {
      return "";
    }
  }

  static String decrypt(String srcMsg, String secretKey) {
    if (TextUtils.isEmpty(srcMsg) || TextUtils.isEmpty(secretKey)) {
      return "";
    }

    try {
      byte[] secret = com.tencent.msdk.dns.base.jni.a.b(d.a(srcMsg), secretKey + "12345578", 1);
      // A null native result, like empty input or any exception, yields an empty string rather
      // than null.
      if (secret == null) {
        return "";
      }
      return new String(secret, Charset.forName("UTF-8"));
    } catch (Exception ex) {
      return "";
    }
  }
}
