/*
 * Stand-in for the Wasabi DRM runtime (a native vendor SDK, not served here). It is the client of a
 * licence server that cannot be reached here: initialize works (it makes the data directory), but
 * the device is never personalized and service tokens are refused, so no licence is ever granted.
 */
package com.intertrust.wasabi;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

public final class Runtime {
    public enum Property { ROOTED_OK }

    static final int NOT_INITIALIZED = -100001;
    static final int SERVER_UNREACHABLE = -100002;
    private static final Map<Property, Object> properties = new EnumMap<>(Property.class);
    private static String dataPath;

    private Runtime() {
    }

    public static synchronized void initialize(String path) throws ErrorCodeException {
        File dir = new File(path);
        if (!dir.isDirectory() && !dir.mkdirs())
            throw new ErrorCodeException(NOT_INITIALIZED, "Cannot use the runtime directory " + path);
        dataPath = path;
    }

    public static synchronized boolean isPersonalized() throws ErrorCodeException {
        checkInitialized();
        return false;
    }

    public static void personalize() throws ErrorCodeException {
        checkInitialized();
        throw new ErrorCodeException(SERVER_UNREACHABLE, "Personalization refused: no licence server");
    }

    public static void processServiceToken(String token) throws ErrorCodeException {
        checkInitialized();
        throw new ErrorCodeException(SERVER_UNREACHABLE, "Service token refused: no licence server");
    }

    public static synchronized void setProperty(Property property, Object value) throws ErrorCodeException {
        properties.put(property, value);
    }

    static synchronized void checkInitialized() throws ErrorCodeException {
        if (dataPath == null) throw new ErrorCodeException(NOT_INITIALIZED, "Runtime not initialized");
    }
}
