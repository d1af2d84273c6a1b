/*
 * Declares five String accessor pairs for a highlight: its own ID, the book ID, the page number,
 * the highlighted sentence and its color, all kept as text.
 */
package io.realm;

public interface BookHighlightsRealmProxyInterface {
    public String realmGet$highlightID();
    public void realmSet$highlightID(String value);
    public String realmGet$bookID();
    public void realmSet$bookID(String value);
    public String realmGet$pageNumber();
    public void realmSet$pageNumber(String value);
    public String realmGet$highlightedSentence();
    public void realmSet$highlightedSentence(String value);
    public String realmGet$highlightColor();
    public void realmSet$highlightColor(String value);
}
