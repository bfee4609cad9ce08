/* Stand-in for the maker's cn.wandersnail.commons library: EncryptUtils. Written from its callers. */
package cn.wandersnail.commons.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptUtils {
    private EncryptUtils() {
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of text.
     */
    public static String getMD5Code(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return StringUtils.toHex(digest, "").toLowerCase(java.util.Locale.ENGLISH);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * AES/CBC/PKCS5Padding decryption of Base64 data, with the UTF-8 bytes of key and iv (16
     * characters each for AES-128). Returns the UTF-8 text.
     */
    public static String decrypt(String key, String data, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        byte[] plain = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
