package com.sellavia;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

/**
 * The application: holds the app context for the static helpers and sets up at start what the
 * rest of the code uses (Fresco, analytics).
 */
public class MyApplication extends Application {

    public static FirebaseAnalytics mFirebaseAnalytics;
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Java-only pipeline: buffer memory chunks and the Java transcoder need no native code
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .build());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * Empties every shared-preferences file of the app.
     */
    public void clearSharedPreferences() {
        String[] files = new File(getApplicationInfo().dataDir, "shared_prefs").list();
        if (files == null)
            return;
        for (String file : files) {
            if (file.endsWith(".xml"))
                getSharedPreferences(file.substring(0, file.length() - 4), MODE_PRIVATE).edit().clear().commit();
        }
    }
}
