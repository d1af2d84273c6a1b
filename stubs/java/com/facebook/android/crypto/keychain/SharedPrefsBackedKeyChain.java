/*
 * Stand-in for Conceal (native-only, so not usable here): a KeyChain whose keys are made once at
 * random and then kept, Base64-encoded, in the app's shared preferences.
 */
package com.facebook.android.crypto.keychain;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.facebook.crypto.exception.KeyChainException;
import com.facebook.crypto.keychain.KeyChain;

import java.security.SecureRandom;

public class SharedPrefsBackedKeyChain implements KeyChain {
    static final String PREFS = "crypto";
    static final String CIPHER_KEY = "cipher_key";
    static final String MAC_KEY = "mac_key";
    private final SharedPreferences prefs;
    private final SecureRandom random = new SecureRandom();

    public SharedPrefsBackedKeyChain(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public synchronized byte[] getCipherKey() throws KeyChainException {
        return key(CIPHER_KEY, 16);
    }

    @Override
    public synchronized byte[] getMacKey() throws KeyChainException {
        return key(MAC_KEY, 64);
    }

    @Override
    public byte[] getNewIV() throws KeyChainException {
        return randomBytes(12);
    }

    @Override
    public synchronized void destroyKeys() {
        prefs.edit().remove(CIPHER_KEY).remove(MAC_KEY).commit();
    }

    /** The key kept under name, made and kept first if there is none yet. */
    protected byte[] key(String name, int length) throws KeyChainException {
        String kept = prefs.getString(name, null);
        if (kept != null) {
            try {
                return Base64.decode(kept, Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                throw new KeyChainException("Stored key " + name + " is damaged", e);
            }
        }
        byte[] key = randomBytes(length);
        prefs.edit().putString(name, Base64.encodeToString(key, Base64.DEFAULT)).commit();
        return key;
    }

    protected byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return bytes;
    }
}
