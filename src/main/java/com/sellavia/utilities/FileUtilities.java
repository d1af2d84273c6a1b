/*
 * Lists every file path under a folder and writes bytes to a file; ZippingUtill.zipDir builds its
 * entry list with addTree.
 */
package com.sellavia.utilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class FileUtilities {

    /**
     * Adds the path of every file under path, depth first, to files.
     */
    public static void addTree(String path, ArrayList<String> files) {
        // listFiles gives null when path is not a readable directory, so such a path adds nothing.
        File[] children = new File(path).listFiles();
        if (children == null)
            return;
        for (File child : children) {
            if (child.isDirectory())
                addTree(child.getAbsolutePath(), files);
            else
                files.add(child.getAbsolutePath());
        }
    }

    public static void writeDecryptedFile(byte[] data, String path) throws IOException {
        // The stream is closed even when write throws; an existing file at path is overwritten.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(data);
        }
    }
}
