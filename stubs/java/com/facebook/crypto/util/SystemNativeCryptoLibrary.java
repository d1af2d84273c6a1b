/*
 * Stand-in for Conceal (native-only, so not usable here): the ciphering is done by javax.crypto,
 * which is always there; loading checks that it offers AES-GCM.
 */
package com.facebook.crypto.util;

import com.facebook.crypto.exception.CryptoInitializationException;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public class SystemNativeCryptoLibrary implements NativeCryptoLibrary {
    @Override
    public void ensureCryptoLoaded() throws CryptoInitializationException {
        try {
            Cipher.getInstance("AES/GCM/NoPadding");
        } catch (GeneralSecurityException e) {
            throw new CryptoInitializationException(e);
        }
    }
}
