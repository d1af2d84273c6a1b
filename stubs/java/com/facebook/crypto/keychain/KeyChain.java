/* Stand-in for Conceal (native-only, so not usable here): where Crypto takes its key and IVs from. */
package com.facebook.crypto.keychain;

import com.facebook.crypto.exception.KeyChainException;

public interface KeyChain {
    byte[] getCipherKey() throws KeyChainException;

    byte[] getMacKey() throws KeyChainException;

    byte[] getNewIV() throws KeyChainException;

    void destroyKeys();
}
