/*
 * Stand-in for the RadaeePDF SDK (commercial, native; not served here): an opened PDF file. It
 * does not render; it reads the file only to count its pages.
 */
package com.radaee.pdf;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Document implements Serializable {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d{1,6})");
    private int pageCount;

    /**
     * Opens the PDF file at path (the password is not needed: pages are only counted). Returns 0,
     * or -1 when the file can't be read and -2 when it is not a PDF.
     */
    public int Open(String path, String password) {
        String text;
        try {
            text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.ISO_8859_1);
        } catch (IOException | RuntimeException e) {
            return -1;
        }
        if (!text.startsWith("%PDF")) return -2;
        int pages = 0;
        for (Matcher m = PAGE.matcher(text); m.find(); ) pages++;
        // page objects packed in compressed object streams can't be seen: use the page tree's count
        if (pages == 0)
            for (Matcher m = COUNT.matcher(text); m.find(); ) pages = Math.max(pages, Integer.parseInt(m.group(1)));
        pageCount = pages;
        return 0;
    }

    /** Closes the document; it holds no file open, so this only forgets the page count. */
    public void Close() {
        pageCount = 0;
    }

    public int GetPageCount() {
        return pageCount;
    }
}
