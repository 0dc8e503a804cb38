/*
 * A single static helper that turns a string and a key string into Base64 cipher text; there is no
 * decrypting counterpart here.
 */
package com.talvevex.dianyi.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of the passwords sent to the server.
 */
public class AES {

    // Rule: AES/ECB/PKCS5Padding; key = UTF-8 bytes of sKey zero-padded/truncated to 16; output Base64 NO_WRAP.
    public static String Encrypt(String sSrc, String sKey) throws Exception {
        // Arrays.copyOf fixes the key at 16 bytes, AES-128: a 10-byte key gets 6 zero bytes added,
        // a 20-byte one loses its last 4.
        byte[] raw = Arrays.copyOf(sKey.getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(raw, "AES"));
        // PKCS5 padding always adds bytes: 5 input bytes become 16 bytes of cipher text, 24 Base64
        // characters, and 16 input bytes become 32.
        byte[] encrypted = cipher.doFinal(sSrc.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
