package com.sellavia.utilities.security.keychain;

import android.content.Context;
import android.util.Base64;

import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain;
import com.facebook.crypto.exception.KeyChainException;

import java.util.Arrays;

/**
 * A Conceal key chain whose cipher key is one book's own key (Base64, as CryptoUtil keeps it), so
 * each book's files are encrypted under a key of their own. The cipher takes 128-bit keys: the
 * first 16 bytes are used. The MAC key and the IVs are the shared-preferences key chain's.
 */
public class CustomSharedPrefsBackedKeyChain extends SharedPrefsBackedKeyChain {
    private static final int KEY_LENGTH = 16;
    private final String key;

    public CustomSharedPrefsBackedKeyChain(Context context, String key) {
        super(context);
        this.key = key;
    }

    @Override
    public byte[] getCipherKey() throws KeyChainException {
        if (key == null)
            throw new KeyChainException("The book has no key", null);
        return Arrays.copyOf(Base64.decode(key, Base64.DEFAULT), KEY_LENGTH);
    }
}
