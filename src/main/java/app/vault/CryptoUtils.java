/*
 * String encryption helpers. Text is encoded as UTF-8, encrypted with AES using the key's UTF-8
 * bytes directly as the key, and stored as unwrapped Base64; decryption reverses each step.
 */
package app.vault;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES with a 16-character key; the cipher text is stored as Base64. */
public abstract class CryptoUtils {

    public static String encryptBase64(String text, String key) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, such as a wrong key length or bad padding from corrupt input, surfaces
            // unchecked as an IllegalStateException with its cause kept.
            throw new IllegalStateException(e);
        }
    }

    public static String decryptBase64(String base64, String key) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(base64, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's UTF-8 byte length must be 16, 24 or 32, or init throws; a 16-character ASCII
        // key gives 16 bytes, which is AES-128.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
