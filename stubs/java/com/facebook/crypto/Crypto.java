/*
 * Stand-in for Conceal (native-only, so not usable here): authenticated encryption with AES-GCM
 * from javax.crypto. The key comes from the KeyChain; each output starts with a version byte and a
 * fresh IV, and the entity's name is the associated data, so a ciphertext decrypts only with the
 * same key under the same name, and any change to it fails.
 */
package com.facebook.crypto;

import com.facebook.crypto.exception.CryptoInitializationException;
import com.facebook.crypto.exception.KeyChainException;
import com.facebook.crypto.keychain.KeyChain;
import com.facebook.crypto.util.NativeCryptoLibrary;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {
    private static final byte VERSION = 1;
    private static final int IV_LENGTH = 12;
    private final KeyChain keyChain;
    private final NativeCryptoLibrary library;

    public Crypto(KeyChain keyChain, NativeCryptoLibrary library) {
        this.keyChain = keyChain;
        this.library = library;
    }

    public boolean isAvailable() {
        try {
            library.ensureCryptoLoaded();
            return true;
        } catch (CryptoInitializationException e) {
            return false;
        }
    }

    public byte[] encrypt(byte[] plain, Entity entity) throws KeyChainException, CryptoInitializationException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (OutputStream cipherOut = getCipherOutputStream(out, entity)) {
            cipherOut.write(plain);
        }
        return out.toByteArray();
    }

    public byte[] decrypt(byte[] cipherText, Entity entity) throws KeyChainException, CryptoInitializationException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = getCipherInputStream(new ByteArrayInputStream(cipherText), entity)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Writes the header at once; closing the stream writes the authentication tag. */
    public OutputStream getCipherOutputStream(OutputStream out, Entity entity) throws KeyChainException, CryptoInitializationException, IOException {
        byte[] iv = keyChain.getNewIV();
        Cipher cipher = cipher(Cipher.ENCRYPT_MODE, iv, entity);
        out.write(VERSION);
        out.write(iv);
        return new CipherOutputStream(out, cipher);
    }

    /** Reading past the end of a tampered or foreign ciphertext throws IOException. */
    public InputStream getCipherInputStream(InputStream in, Entity entity) throws KeyChainException, CryptoInitializationException, IOException {
        DataInputStream data = new DataInputStream(in);
        if (data.readByte() != VERSION) throw new IOException("Unknown cipher text version");
        byte[] iv = new byte[IV_LENGTH];
        data.readFully(iv);
        return new CipherInputStream(in, cipher(Cipher.DECRYPT_MODE, iv, entity));
    }

    private Cipher cipher(int mode, byte[] iv, Entity entity) throws KeyChainException, CryptoInitializationException {
        library.ensureCryptoLoaded();
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(mode, new SecretKeySpec(keyChain.getCipherKey(), "AES"), new GCMParameterSpec(128, iv, 0, IV_LENGTH));
            cipher.updateAAD(entity.getBytes());
            return cipher;
        } catch (GeneralSecurityException e) {
            throw new CryptoInitializationException(e);
        }
    }
}
