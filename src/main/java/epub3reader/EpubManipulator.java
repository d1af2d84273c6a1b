package epub3reader;

import android.content.Context;
import android.util.Log;

import com.sellavia.utilities.ZippingUtill;

import epub3reader.model.ChapterPages;
import epub3reader.model.TocEntery;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.io.FileUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * An EPUB book opened for reading. The zip is unpacked into a folder of its own (files/epub/name)
 * and its package read: META-INF/container.xml names the OPF file, whose manifest, spine and NCX
 * give the pages in reading order, the table of contents, the audio and the metadata. Pages are
 * file:// URLs of the unpacked files; chapters stay as the zip holds them (encrypted), BookView
 * decrypts each one when it shows it.
 */
public class EpubManipulator {
    private static final String TAG = EpubManipulator.class.getSimpleName();
    private final String fileName;
    private final File root;
    private String decompressedFolder;
    private String[] spine;
    private String[] audio;
    private String[] languages;
    private String metadata;
    private final ArrayList<TocEntery> toc = new ArrayList<>();
    private final List<ChapterPages> chapterPages = new ArrayList<>();
    private int currentSpineElementIndex;
    private int currentLanguage;

    /**
     * Unpacks the book fileName into the folder destFolder, emptied first, and reads it. The
     * current language is lang's place among the book's languages (the first if it has none).
     */
    public EpubManipulator(String fileName, String destFolder, Context context, String lang) throws Exception {
        this.fileName = fileName;
        root = new File(context.getFilesDir(), "epub");
        decompressedFolder = destFolder;
        File folder = new File(root, destFolder);
        FileUtils.deleteDirectory(folder);
        ZippingUtill.unZip(fileName, folder.getPath());
        read();
        currentLanguage = Math.max(0, Arrays.asList(languages).indexOf(lang));
    }

    /**
     * Reopens the book fileName already unpacked into folder, at the spine index page.
     */
    public EpubManipulator(String fileName, String folder, int page, int lang, Context context) throws Exception {
        this.fileName = fileName;
        root = new File(context.getFilesDir(), "epub");
        decompressedFolder = folder;
        read();
        currentSpineElementIndex = page;
        currentLanguage = lang;
    }

    private void read() throws Exception {
        File folder = new File(root, decompressedFolder);
        Element container = parse(new File(folder, "META-INF/container.xml"));
        File opf = new File(folder, first(container, "rootfile").getAttribute("full-path"));
        Element pack = parse(opf);
        File dir = opf.getParentFile();
        Map<String, Element> items = new HashMap<>();
        ArrayList<String> sounds = new ArrayList<>();
        for (Element item : elements(pack, "item")) {
            items.put(item.getAttribute("id"), item);
            if (item.getAttribute("media-type").startsWith("audio/"))
                sounds.add(url(dir, item.getAttribute("href")));
        }
        ArrayList<String> pages = new ArrayList<>();
        for (Element ref : elements(pack, "itemref")) {
            Element item = items.get(ref.getAttribute("idref"));
            if (item != null)
                pages.add(url(dir, item.getAttribute("href")));
        }
        spine = pages.toArray(new String[0]);
        audio = sounds.toArray(new String[0]);
        languages = texts(pack, "language");
        StringBuilder data = new StringBuilder();
        for (String name : new String[]{"title", "creator", "publisher", "date", "language", "description"})
            for (String value : texts(pack, name))
                data.append(name).append(": ").append(value).append('\n');
        metadata = data.toString();
        toc.clear();
        Element spineElement = first(pack, "spine");
        Element ncx = spineElement != null ? items.get(spineElement.getAttribute("toc")) : null;
        if (ncx != null) {
            File ncxFile = new File(dir, ncx.getAttribute("href"));
            // navPoints come in document order, so nested entries follow their parent; a
            // navPoint's own label and content come before its children's
            for (Element point : elements(parse(ncxFile), "navPoint")) {
                Element label = first(point, "text");
                Element content = first(point, "content");
                if (content != null)
                    toc.add(new TocEntery(label != null ? label.getTextContent().trim() : "",
                            url(ncxFile.getParentFile(), content.getAttribute("src"))));
            }
        }
    }

    /** The file:// URL of href (which may carry an #anchor) relative to the folder dir. */
    private static String url(File dir, String href) throws IOException {
        int hash = href.indexOf('#');
        String path = hash == -1 ? href : href.substring(0, hash);
        return "file://" + new File(dir, path).getCanonicalPath() + (hash == -1 ? "" : href.substring(hash));
    }

    private static Element parse(File file) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        DocumentBuilder builder = factory.newDocumentBuilder();
        // an NCX names its DTD on the web: nothing is fetched
        builder.setEntityResolver(new EntityResolver() {
            @Override
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
        return builder.parse(file).getDocumentElement();
    }

    private static List<Element> elements(Element parent, String localName) {
        NodeList nodes = parent.getElementsByTagNameNS("*", localName);
        List<Element> list = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++)
            list.add((Element) nodes.item(i));
        return list;
    }

    private static Element first(Element parent, String localName) {
        List<Element> list = elements(parent, localName);
        return list.isEmpty() ? null : list.get(0);
    }

    private static String[] texts(Element parent, String localName) {
        List<String> values = new ArrayList<>();
        for (Element element : elements(parent, localName))
            values.add(element.getTextContent().trim());
        return values.toArray(new String[0]);
    }

    public String getSpineElementPath(int index) {
        return index >= 0 && index < spine.length ? spine[index] : null;
    }

    public String[] getSpineElementPaths() {
        return spine;
    }

    /** The spine index of page (its #anchor aside), or -1 when page is not in the spine. */
    public int getPageIndex(String page) {
        if (page == null)
            return -1;
        int hash = page.indexOf('#');
        return Arrays.asList(spine).indexOf(hash == -1 ? page : page.substring(0, hash));
    }

    /** Makes page the current one when it is in the spine, and returns it. */
    public String goToPage(String page) {
        int index = getPageIndex(page);
        if (index != -1)
            currentSpineElementIndex = index;
        return page;
    }

    /** Makes the spine index page the current one; returns its URL, or null past the spine. */
    public String goToPage(int page) {
        String url = getSpineElementPath(page);
        if (url != null)
            currentSpineElementIndex = page;
        return url;
    }

    /** Returns null, moving nowhere, at the last chapter. */
    public String goToNextChapter() {
        return goToPage(currentSpineElementIndex + 1);
    }

    /** Returns null, moving nowhere, at the first chapter. */
    public String goToPreviousChapter() {
        return goToPage(currentSpineElementIndex - 1);
    }

    public String getCurrentPageURL() {
        return getSpineElementPath(currentSpineElementIndex);
    }

    public int getCurrentSpineElementIndex() {
        return currentSpineElementIndex;
    }

    public ArrayList<TocEntery> getTocEnteries() {
        return toc;
    }

    public List<ChapterPages> getChapterPages() {
        return chapterPages;
    }

    public String[] getAudio() {
        return audio;
    }

    public String[] getLanguages() {
        return languages;
    }

    public int getCurrentLanguage() {
        return currentLanguage;
    }

    public String getDecompressedFolder() {
        return decompressedFolder;
    }

    public String getFileName() {
        return fileName;
    }

    public String metadata() {
        return metadata;
    }

    /**
     * Extra style rules for the pages. They are not kept: BookView styles every page it shows
     * from the reader settings, and the chapters on disk stay as the zip holds them.
     */
    public void addCSS(String[] css) {
    }

    /** Moves the unpacked book to the folder newName, replacing what was there. */
    public void changeDirName(String newName) {
        File folder = new File(root, newName);
        try {
            FileUtils.deleteDirectory(folder);
            FileUtils.moveDirectory(new File(root, decompressedFolder), folder);
            decompressedFolder = newName;
            read();
        } catch (Exception e) {
            Log.e(TAG, "cannot move the book to " + newName, e);
        }
    }

    /** The book is read whole when opened, so no stream stays open to close. */
    public void closeStream() throws IOException {
    }

    /** Deletes the unpacked book. */
    public void destroy() throws IOException {
        FileUtils.deleteDirectory(new File(root, decompressedFolder));
    }
}
