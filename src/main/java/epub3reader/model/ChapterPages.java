/*
 * Mutable holder pairing a chapter page string with an int page count. The constructor sets both
 * fields, and each has a plain getter and setter with no checks on either value.
 */
package epub3reader.model;

public class ChapterPages {
    private String chapterPage;
    private int pagesCount;

    public ChapterPages(String chapterPage, int pagesCount) {
        this.chapterPage = chapterPage;
        this.pagesCount = pagesCount;
    }


    public String getChapterPage() {
        return chapterPage;
    }

    public void setChapterPage(String chapterPage) {
        this.chapterPage = chapterPage;
    }

    public int getPagesCount() {
        return pagesCount;
    }

    public void setPagesCount(int pagesCount) {
        this.pagesCount = pagesCount;
    }
}
