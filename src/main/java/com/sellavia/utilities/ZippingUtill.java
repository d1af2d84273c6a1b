/*
 * Packs a folder into a zip and unpacks a zip into a folder. zipDir lists files through
 * FileUtilities.addTree and stores each under its path relative to the folder, with '/'
 * separators; unZip recreates those paths under the target folder and creates parent folders as it
 * goes.
 */
package com.sellavia.utilities;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZippingUtill {

    /**
     * Extracts every entry of the zip file into the folder, keeping the entries' paths.
     */
    public static void unZip(String zipPath, String folder) throws IOException {
        try (ZipFile zip = new ZipFile(zipPath)) {
            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                File file = new File(folder, entry.getName());
                // Canonical paths resolve ".." and links, so an entry such as "../x" that lands
                // outside root is refused before anything is written for it.
                String root = new File(folder).getCanonicalPath();
                String target = file.getCanonicalPath();
                // Comparing with root plus the separator keeps a sibling such as root + "2" from
                // passing as inside root; root itself is allowed.
                if (!target.equals(root) && !target.startsWith(root + File.separator)) {
                    throw new IOException("Zip entry is outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // A file entry can come before any entry for its folder, so the parent folders are
                // made here.
                file.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(file)) {
                    IOUtils.copy(in, out);
                }
            }
        }
    }

    /**
     * Zips the files under the folder into zipPath, with paths relative to the folder.
     */
    public static void zipDir(String zipPath, String folder) throws IOException {
        ArrayList<String> files = new ArrayList<>();
        FileUtilities.addTree(folder, files);
        // addTree gives absolute paths, so cutting this prefix leaves the relative path: folder
        // /data/f and file /data/f/a/b.txt give the entry a/b.txt.
        String prefix = new File(folder).getAbsolutePath() + File.separator;
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipPath))) {
            for (String path : files) {
                zip.putNextEntry(new ZipEntry(path.substring(prefix.length()).replace(File.separatorChar, '/')));
                try (InputStream in = new FileInputStream(path)) {
                    IOUtils.copy(in, zip);
                }
                zip.closeEntry();
            }
        }
    }
}
