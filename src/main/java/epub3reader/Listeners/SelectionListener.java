package epub3reader.Listeners;

/**
 * Asked by the reader activity for the text the user selected in the book.
 */
public interface SelectionListener {

    String getSelectedText();
}
