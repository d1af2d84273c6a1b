package epub3reader.model;

/**
 * The reading style of a book: theme colours, alignment, font and size, and the page size the
 * chapters are split into. It is stored as JSON on the book record.
 */
public class ReaderSettings {
    /** percent of the book's own size */
    private String fontSize = "100";
    private String font;
    private String customFontFile;
    private String backgroundColor = "#FFFFFF";
    private String fontColor = "#000000";
    private String alignment;
    private int selectedFontType;
    /** page size in dp */
    private int viewHeight;
    private int viewWidth;

    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getCustomFontFile() {
        return customFontFile;
    }

    public void setCustomFontFile(String customFontFile) {
        this.customFontFile = customFontFile;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getAlignment() {
        return alignment;
    }

    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    public int getSelectedFontType() {
        return selectedFontType;
    }

    public void setSelectedFontType(int selectedFontType) {
        this.selectedFontType = selectedFontType;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }
}
