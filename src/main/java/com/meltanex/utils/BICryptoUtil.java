/*
 * Encrypts and decrypts strings with a password-based cipher. Each method derives a
 * PBEWithMD5AndDES key from the caller's passphrase plus the shared salt and iteration count,
 * builds a fresh Cipher and stores it in its static field. encrypt turns UTF-8 bytes into Base64
 * text, and decrypt undoes those steps in reverse order. Text survives a round trip only when both
 * sides use the same passphrase, salt and count.
 */
package com.meltanex.utils;

import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class BICryptoUtil {
    static Cipher sEci;
    static Cipher sDci;

    /**
     * Used for both key derivation and the cipher parameters in both methods; changing it makes
     * every earlier ciphertext undecryptable.
     */
    static byte[] salt = new byte[]{0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

    /**
     * Same rule as the salt: encrypt and decrypt must agree on this count, or decryption fails.
     */
    static int iterationCount = 19;

    public static String decrypt(String secretKey, String encryptedString)
            throws NoSuchAlgorithmException, InvalidKeySpecException,
            NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, UnsupportedEncodingException,
            IllegalBlockSizeException, BadPaddingException, IOException {
        String result;
        PBEKeySpec keySpec = new PBEKeySpec(secretKey.toCharArray(), salt,
                iterationCount);
        SecretKey key = SecretKeyFactory.getInstance("PBEWithMD5AndDES")
                .generateSecret(keySpec);
        AlgorithmParameterSpec paramSpec = new PBEParameterSpec(salt,
                iterationCount);
        // A new Cipher is created and initialized on each call, so the field only ever holds the
        // cipher from the latest decrypt.
        sDci = Cipher.getInstance(key.getAlgorithm());
        sDci.init(Cipher.DECRYPT_MODE, key, paramSpec);
        // Base64 decoding comes first because encrypt returns Base64 text; a wrong passphrase
        // usually surfaces from doFinal as BadPaddingException.
        byte[] enc = Base64.decode(encryptedString, Base64.DEFAULT);
        byte[] utf8 = sDci.doFinal(enc);
        result = new String(utf8, "UTF-8");
        return result;
    }

    public static String encrypt(String secretKey, String stringToEncrypt)
            throws NoSuchAlgorithmException, InvalidKeySpecException,
            NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, UnsupportedEncodingException,
            IllegalBlockSizeException, BadPaddingException {
        String result;
        PBEKeySpec keySpec = new PBEKeySpec(secretKey.toCharArray(), salt,
                iterationCount);
        SecretKey key = SecretKeyFactory.getInstance("PBEWithMD5AndDES")
                .generateSecret(keySpec);
        AlgorithmParameterSpec paramSpec = new PBEParameterSpec(salt,
                iterationCount);
        sEci = Cipher.getInstance(key.getAlgorithm());
        sEci.init(Cipher.ENCRYPT_MODE, key, paramSpec);
        byte[] utf8 = stringToEncrypt.getBytes("UTF-8");
        byte[] enc = sEci.doFinal(utf8);
        // Base64.DEFAULT wraps long output across lines, so the returned string may contain
        // newline characters.
        result = Base64.encodeToString(enc, Base64.DEFAULT);
        return result;
    }
}
