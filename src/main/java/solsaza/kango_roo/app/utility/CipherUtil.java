/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, with the ciphertext
 * carried as Base64. The key is the lowercase hex MD5 digest of KEY taken as UTF-8 text: 32 bytes,
 * so AES-256. The IV is the UTF-8 bytes of IV, which must be 16 bytes long for CBC. Both methods
 * derive key and IV the same way, so desEncrypt reverses encrypt. Errors are printed; encrypt then
 * returns null and desEncrypt returns an empty string.
 */
package solsaza.kango_roo.app.utility;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AESによる暗号化・復号クラス
 */
public class CipherUtil {
    private static final String KEY = "YOUR_CIPHER_KEY";
    private static final String IV = "YOUR_IV_16_BYTES";

    private CipherUtil() {
    }

    public static String encrypt(String val) {
        try {
            //algorithm/mode/padding
            Cipher mCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            int blockSize     = mCipher.getBlockSize();
            byte[] dataBytes  = val.getBytes("utf-8");
            int plaintextLength  = dataBytes.length;
            if ((plaintextLength % blockSize) != 0) {
                plaintextLength += (blockSize - (plaintextLength % blockSize));
            }
            byte[] plaintext = new byte[plaintextLength];
            System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);

            SecretKeySpec keySpec = new SecretKeySpec(MD5(KEY).getBytes("utf-8"), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(IV.getBytes("utf-8"));

            mCipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            // doFinal applies the PKCS5 padding itself. Base64.DEFAULT output contains line
            // breaks, which replaceBlank strips so the result is a single line.
            String encrypted = replaceBlank(Base64.encodeToString(mCipher.doFinal(val.getBytes()), Base64.DEFAULT));
            return encrypted;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // Removes all whitespace, including the line breaks that Base64 inserts.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    public static String desEncrypt(String val) {
        try {
            // The input must be Base64 text made by encrypt; a wrong key, IV or corrupt input
            // makes doFinal throw, and "" is returned.
            byte[] plaintext = Base64.decode(val, Base64.DEFAULT);
            //algorithm/mode/padding
            Cipher mCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            SecretKeySpec keySpec = new SecretKeySpec(MD5(KEY).getBytes("utf-8"), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(IV.getBytes("utf-8"));

            mCipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            byte[] decrypted = mCipher.doFinal(plaintext);
            return new String(decrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the digest as 32 lowercase hex characters, or "" if MD5 is unavailable.
     */
    private static String MD5(String text) {

        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        char[] textChars = text.toCharArray();
        byte[] textBytes = new byte[textChars.length];
        for (int i = 0; i < textChars.length; i++) {
            // Each char is cast to a byte, keeping only its low 8 bits, so the hashed bytes match
            // UTF-8 only for ASCII text.
            textBytes[i] = (byte) textChars[i];
        }
        byte[] digest    = md5.digest(textBytes);
        StringBuffer sb  = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {
            int bt = digest[i] &0xff;
            // Pads single-digit values so every byte gives two hex characters; for example, 0x0a
            // becomes "0a".
            if (bt < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(bt));
        }
        return sb.toString();
    }
}
