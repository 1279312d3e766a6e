/*
 * Checks that DnsCrypto.encrypt and decrypt round-trip a host name with the same key, and that
 * another key does not give it back. Empty input, or input too short to decrypt, gives the empty
 * string.
 */
package com.tencent.msdk.dns.core.rest.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class DnsCryptoTest {
    @Test
    public void roundTrip() {
        String encrypted = DnsCrypto.encrypt("example.com", "secret");
        assertNotEquals("example.com", encrypted);
        assertEquals("example.com", DnsCrypto.decrypt(encrypted, "secret"));
        assertNotEquals("example.com", DnsCrypto.decrypt(encrypted, "other"));
    }

    @Test
    public void emptyOrDamagedGivesEmpty() {
        assertEquals("", DnsCrypto.encrypt("", "secret"));
        assertEquals("", DnsCrypto.encrypt("example.com", ""));
        assertEquals("", DnsCrypto.decrypt("", "secret"));
        assertEquals("", DnsCrypto.decrypt("abcd", "secret"));
    }
}
