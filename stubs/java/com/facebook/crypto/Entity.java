/*
 * Stand-in for Conceal (native-only, so not usable here): the name that data is encrypted under;
 * it is bound to the ciphertext, so data decrypts only under the same name.
 */
package com.facebook.crypto;

import java.nio.charset.StandardCharsets;

public class Entity {
    private final String name;

    public Entity(String name) {
        this.name = name;
    }

    byte[] getBytes() {
        return name.getBytes(StandardCharsets.UTF_8);
    }
}
