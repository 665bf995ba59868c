package analytics;

import android.os.Bundle;
import android.util.Base64;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Chosen by mode.
 * 17: the cipher of the server's protocol data: AES-GCM under the SHA-256 of a key string,
 * as Base64 text of the 12-byte nonce followed by the sealed bytes.
 * 19: holds the Firebase Analytics instance.
 */
public final class AnalyticsHolder
{
    /** The FirebaseAnalytics instance (mode 19). */
    public Object instance;

    public AnalyticsHolder(int mode)
    {
    }

    public AnalyticsHolder(int mode, boolean unused)
    {
    }

    /** Sends the ad counters summary to Firebase. */
    public void track(String summary)
    {
        Bundle params = new Bundle();
        params.putString("DatPubli", summary);
        ((FirebaseAnalytics) instance).logEvent("DatPubli", params);
    }

    /**
     * The AES key is the 32-byte SHA-256 of the key string, so any string gives an AES-256 key;
     * the tag is 128 bits.
     */
    private static Cipher cipher(int opmode, String key, byte[] nonce) throws Exception
    {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(opmode, new SecretKeySpec(hash, "AES"), new GCMParameterSpec(128, nonce));
        return cipher;
    }

    /** The text that was sealed under the key; null when the text was not. */
    public String decrypt(String key, String text)
    {
        try
        {
            byte[] in = Base64.decode(text, Base64.NO_WRAP);
            // Bytes 0 to 11 are the nonce, the rest the ciphertext with its tag; bad Base64, input
            // under 12 bytes or a tag mismatch throws and gives null.
            byte[] plain = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(in, 12)).doFinal(in, 12, in.length - 12);
            return new String(plain, StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Same as decrypt.
     */
    public String decode(String key, String text)
    {
        return decrypt(key, text);
    }

    /**
     * Same as decrypt.
     */
    public String requestSignature(String key, String text)
    {
        return decrypt(key, text);
    }
}
