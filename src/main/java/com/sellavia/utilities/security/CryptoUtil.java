/*
 * Encrypts and decrypts per-book content with the Conceal library, plus a separate pair of plain
 * javax.crypto stream helpers. Each book has a random 256-bit AES key. getKey either loads it from
 * the book's database record, where saveKey stored it wrapped under entity bookId, or creates and
 * stores one on first use. encrypt and decrypt hand that key to CustomSharedPrefsBackedKeyChain
 * and use entity bookId+"file", so content reads back only with the bookId and bundle flag it was
 * written with. encryptJava and decryptJava derive one fixed key from a constant passphrase, so
 * each only reverses the other.
 */
package com.sellavia.utilities.security;

import android.util.Base64;

import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain;
import com.facebook.crypto.Crypto;
import com.facebook.crypto.Entity;
import com.facebook.crypto.exception.CryptoInitializationException;
import com.facebook.crypto.exception.KeyChainException;
import com.facebook.crypto.util.SystemNativeCryptoLibrary;
import com.sellavia.MyApplication;
import com.sellavia.dto.BooksDTO;
import com.sellavia.realm.curdobjects.CRUDListOfAllBooks;
import com.sellavia.realm.curdobjects.CRUDListOfAllBundleProducts;
import com.sellavia.realm.dao.DAOBooks;
import com.sellavia.realm.dao.DAOBundleBooks;
import com.sellavia.utilities.security.keychain.CustomSharedPrefsBackedKeyChain;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.io.IOUtils;

public class CryptoUtil {


    /**
     * Returns the 32 raw bytes of a random 256-bit AES key.
     */
    private static byte[] generateKey() throws NoSuchAlgorithmException {
        KeyGenerator keyGenerator = null;
        keyGenerator = KeyGenerator.getInstance("AES");
        keyGenerator.init(256);
        byte[] raw = keyGenerator.generateKey().getEncoded();
        return raw;
    }

    /**
     * Wraps the raw key using the default shared-preferences keychain and entity bookId, then
     * stores it Base64-encoded in the bundle table when isBundleContent is true, else in the books
     * table. If Conceal is unavailable, nothing is stored.
     */
    private static void saveKey(String bookId, byte[] key, boolean isBundleContent) throws KeyChainException, CryptoInitializationException, IOException
    {
        Crypto crypto = new Crypto(new SharedPrefsBackedKeyChain(MyApplication.getAppContext()), new SystemNativeCryptoLibrary());
        if(crypto.isAvailable()){
            byte[] ciphertext = crypto.encrypt(key, new Entity(bookId));
            if (isBundleContent)
                CRUDListOfAllBundleProducts.setBookEncryptionKey(bookId, Base64.encodeToString(ciphertext, Base64.DEFAULT));
            else
                CRUDListOfAllBooks.setBookEncryptionKey(bookId, Base64.encodeToString(ciphertext, Base64.DEFAULT));
        }
    }



    /**
     * Returns the book's raw AES key as Base64. A missing book, a missing stored key, or a stored
     * key that decodes to zero bytes all lead to a fresh key being generated, saved and returned.
     * Otherwise the stored value is unwrapped with the same entity that saveKey used. Returns null
     * only when Conceal is unavailable on the unwrap path.
     */
    private static String getKey(String bookId, boolean isBundleContent) throws KeyChainException, CryptoInitializationException, IOException, NoSuchAlgorithmException
    {
        BooksDTO book = null;
        byte[] aesKey;
        if (isBundleContent)
            book = DAOBundleBooks.getBundleBookById(bookId);
        else
            book = DAOBooks.getBookById(bookId);
        byte [] decodedEncryptionKey = null;
        if ( book != null && book.getEncryptionKey() != null)
        {
            decodedEncryptionKey = Base64.decode(book.getEncryptionKey(), Base64.DEFAULT);
        }
        if ( decodedEncryptionKey == null || decodedEncryptionKey.length == 0)
        {
            aesKey = generateKey();
            saveKey(bookId, aesKey, isBundleContent);
            return (Base64.encodeToString(aesKey, Base64.DEFAULT));
        } else
        {
            Crypto crypto = new Crypto(new SharedPrefsBackedKeyChain(MyApplication.getAppContext()), new SystemNativeCryptoLibrary());
            if(crypto.isAvailable()) {
                return (Base64.encodeToString(crypto.decrypt(decodedEncryptionKey, new Entity(bookId)), Base64.DEFAULT));
            } else
                return  null;
        }

    }

    /**
     * Encrypts dataString into fileOutputStream with the book's key. Returns false without writing
     * when Conceal is unavailable, and true once the cipher stream is closed. Errors opening the
     * stream surface as IOException, while getKey's exceptions propagate unchanged.
     */
    public static boolean encrypt(byte[] dataString, FileOutputStream fileOutputStream,String bookId, boolean isBundleContent) throws IOException, KeyChainException, CryptoInitializationException, NoSuchAlgorithmException {
        Crypto crypto = new Crypto(
                new CustomSharedPrefsBackedKeyChain(MyApplication.getAppContext(), getKey(bookId, isBundleContent)),
                new SystemNativeCryptoLibrary());
        if( crypto.isAvailable() ){
            OutputStream outputStream = null;
            try {
                 outputStream =
                        crypto.getCipherOutputStream(
                                fileOutputStream,
                                new Entity(bookId+"file"));
            } catch (IOException e) {
                e.printStackTrace();
                throw new IOException("[Encryption] Error in closing stream");
            } catch (CryptoInitializationException e) {
                e.printStackTrace();
                throw new IOException("[Encryption] Error in closing stream");
            } catch (KeyChainException e) {
                e.printStackTrace();
                throw new IOException("[Encryption] Error in closing stream");
            }
            try {
                outputStream.write(dataString);
                // Don't forget to flush!
                outputStream.flush();
            } catch (IOException e) {
                // Both streams are closed before rethrowing, and a close error is swallowed so the
                // caller sees the original write exception.
                try {
                    outputStream.close();
                } catch (Exception ignored) {
                }
                IOUtils.closeQuietly(fileOutputStream);
                throw e;
            }
            // Closing the cipher stream completes the encrypted output, so a failure here is
            // reported rather than ignored.
            try {
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                throw new IOException("[Encryption] Error in closing stream");
            }
        } else
        {
            return false;
        }
        return true;
    }




    /**
     * Encrypts all of in into out, then closes both. SHA-1 of the passphrase's UTF-8 bytes gives
     * 20 bytes, cut to the first 16 for AES-128; decryptJava derives the same key.
     * Cipher.getInstance("AES") uses the provider's default mode and padding, which must match on
     * the decrypting side.
     */
    public static void encryptJava (FileInputStream in, FileOutputStream out) throws IOException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {
        byte[] keyBytes = "ENCRYPTION_PASSWORD_PLACEHOLDER".getBytes("UTF-8");
        MessageDigest sha = MessageDigest.getInstance("SHA-1");
        keyBytes = sha.digest(keyBytes);

        keyBytes = Arrays.copyOf(keyBytes, 16); // use only first 128 bit
        SecretKeySpec skey = new SecretKeySpec(keyBytes, "AES");

        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skey);

        CipherOutputStream cos = new CipherOutputStream(out, cipher);
        // Forwards exactly the i bytes read, at most 8 per pass, so no stale buffer bytes are
        // written on a short or final read.
        byte[] byteBuffer = new byte[8];
        int i;
        while ((i = in.read(byteBuffer)) != -1) {
            cos.write(byteBuffer, 0, i);
        }

        // Closing runs the cipher's final step, which writes the last padded block, and also
        // closes out.
        cos.flush();
        cos.close();
        in.close();
    }


    /**
     * Decrypts a file written by encrypt for the same bookId and bundle flag and returns it
     * decoded as UTF-8. Any failure inside the try, such as a missing file or data that fails to
     * decrypt, is logged and returns null. getKey's exceptions occur before the try and reach the
     * caller.
     */
    public static String decrypt(File file,String bookId, boolean isBundleContent) throws IOException, KeyChainException, CryptoInitializationException, NoSuchAlgorithmException {

        Crypto crypto = new Crypto(
                new CustomSharedPrefsBackedKeyChain(MyApplication.getAppContext(), getKey(bookId, isBundleContent)),
                new SystemNativeCryptoLibrary());
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            InputStream inputStream = crypto.getCipherInputStream(
                    fileInputStream,
                    new Entity(bookId+"file"));

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            IOUtils.copy(inputStream, baos);
            byte[] byteArray = baos.toByteArray();
            inputStream.close();

            return new String(byteArray, "UTF8");

        }  catch ( Exception e) {
            e.printStackTrace();
            IOUtils.closeQuietly(fileInputStream);
            return null;
        }


    }



    /**
     * Reverses encryptJava with the same derived key, then closes out and the cipher stream, which
     * also closes in.
     */
    public static void decryptJava (FileInputStream in, FileOutputStream out) throws IOException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {
        byte[] keyBytes = "ENCRYPTION_PASSWORD_PLACEHOLDER".getBytes("UTF-8");
        MessageDigest sha = MessageDigest.getInstance("SHA-1");
        keyBytes = sha.digest(keyBytes);

        keyBytes = Arrays.copyOf(keyBytes, 16); // use only first 128 bit
        SecretKeySpec skey = new SecretKeySpec(keyBytes, "AES");

        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skey);

        CipherInputStream cis = new CipherInputStream(in, cipher);
        byte[] byteBuffer = new byte[8];
        int i;
        while ((i = cis.read(byteBuffer)) != -1) {
            out.write(byteBuffer, 0, i);
        }


        out.flush();
        out.close();
        cis.close();

    }
}
