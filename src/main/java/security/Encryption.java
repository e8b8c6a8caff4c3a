package security;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * The encoding of the app's own cache files (the reward-ad event log of ads2.AdEventLoggerDefault):
 * DES under {@link #key}, written as Base64 text; the logger decrypts it the same way.
 */
public final class Encryption {
    /** The app's key for its cache files (DES reads its first 8 bytes). */
    public static final String key = "swirlwalls-cache";

    private Encryption() {
    }

    public static String encrypt(String text) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(Charset.defaultCharset())), Base64.DEFAULT);
    }
}
