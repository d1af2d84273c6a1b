package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

/**
 * Files the replacement server makes on the fly, the same bytes for the same input: cover images
 * (PNG or JPEG), EPUB books and PDF documents. Nothing binary is kept in the repository.
 */
final class Media {

    private Media() {
    }

    /** A 120x180 cover in colours taken from the path, with a few stripes; "jpg" or "png". */
    static byte[] image(String path, String format) throws IOException {
        // Covers are drawn from the path's hash rather than taken from any artwork, so each path
        // always gets the same two colours and stripe heights.
        int h = path.hashCode();
        BufferedImage img = new BufferedImage(120, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(h & 0xFFFFFF));
        g.fillRect(0, 0, 120, 180);
        g.setColor(new Color((h >>> 8) ^ 0xFFFFFF));
        for (int i = 0; i < 4; i++) g.fillRect(10, 20 + i * 40, 100, 8 + (h >>> (i * 3) & 7));
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }

    /** A small EPUB 2 book: mimetype first and stored, container, OPF with manifest and spine, NCX, chapters. */
    static byte[] epub(String key, String title, String author, String lang, String summary) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            byte[] mime = "application/epub+zip".getBytes(StandardCharsets.US_ASCII);
            ZipEntry m = new ZipEntry("mimetype");
            CRC32 crc = new CRC32();
            crc.update(mime);
            m.setMethod(ZipEntry.STORED);
            m.setSize(mime.length);
            m.setCrc(crc.getValue());
            put(zip, m, mime);
            put(zip, new ZipEntry("META-INF/container.xml"), ("<?xml version=\"1.0\"?><container version=\"1.0\""
                    + " xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\"><rootfiles><rootfile"
                    + " full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles>"
                    + "</container>").getBytes(StandardCharsets.UTF_8));
            StringBuilder manifest = new StringBuilder(), spine = new StringBuilder(), nav = new StringBuilder();
            // Every book gets the same three chapters, each made of the summary and title repeated
            // in twelve paragraphs, in place of the item's own text.
            for (int c = 1; c <= 3; c++) {
                String id = "chapter" + c;
                manifest.append("<item id=\"").append(id).append("\" href=\"").append(id)
                        .append(".xhtml\" media-type=\"application/xhtml+xml\"/>");
                spine.append("<itemref idref=\"").append(id).append("\"/>");
                nav.append("<navPoint id=\"np").append(c).append("\" playOrder=\"").append(c).append("\"><navLabel><text>Chapter ")
                        .append(c).append("</text></navLabel><content src=\"").append(id).append(".xhtml\"/></navPoint>");
                StringBuilder text = new StringBuilder();
                for (int p = 1; p <= 12; p++) {
                    text.append("<p>").append(Portal.esc(summary)).append(" (").append(Portal.esc(title)).append(", chapter ")
                            .append(c).append(", paragraph ").append(p).append(".)</p>");
                }
                put(zip, new ZipEntry("OEBPS/" + id + ".xhtml"), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><html"
                        + " xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>Chapter " + c + "</title></head><body><h1>Chapter "
                        + c + "</h1>" + text + "</body></html>").getBytes(StandardCharsets.UTF_8));
            }
            put(zip, new ZipEntry("OEBPS/content.opf"), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><package"
                    + " xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\" unique-identifier=\"bookid\"><metadata"
                    + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>" + Portal.esc(title) + "</dc:title><dc:creator>"
                    + Portal.esc(author) + "</dc:creator><dc:language>" + lang + "</dc:language><dc:identifier id=\"bookid\">urn:store:"
                    + key + "</dc:identifier></metadata><manifest><item id=\"ncx\" href=\"toc.ncx\""
                    + " media-type=\"application/x-dtbncx+xml\"/>" + manifest + "</manifest><spine toc=\"ncx\">" + spine
                    + "</spine></package>").getBytes(StandardCharsets.UTF_8));
            put(zip, new ZipEntry("OEBPS/toc.ncx"), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ncx"
                    + " xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\"><head><meta name=\"dtb:uid\""
                    + " content=\"urn:store:" + key + "\"/></head><docTitle><text>" + Portal.esc(title) + "</text></docTitle><navMap>"
                    + nav + "</navMap></ncx>").getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    private static void put(ZipOutputStream zip, ZipEntry entry, byte[] data) throws IOException {
        entry.setTime(946684800000L);
        zip.putNextEntry(entry);
        zip.write(data);
        zip.closeEntry();
    }

    /** A PDF 1.4 file of the given pages, each with two lines of Helvetica text (non-ASCII shown as '?'). */
    static byte[] pdf(String title, int pages) {
        // Each page holds only the title and a "Page p of n" line, in place of a periodical's real
        // pages.
        String line = title.replaceAll("[^\\x20-\\x7E]", "?").replaceAll("[()\\\\]", "");
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages; p++) kids.append(4 + 2 * p).append(" 0 R ");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int p = 1; p <= pages; p++) {
            String stream = "BT /F1 18 Tf 72 720 Td (" + line + ") Tj 0 -30 Td (Page " + p + " of " + pages + ") Tj ET";
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 3 0 R >> >>"
                    + " /Contents " + (5 + 2 * (p - 1)) + " 0 R >>");
            objects.add("<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream");
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
