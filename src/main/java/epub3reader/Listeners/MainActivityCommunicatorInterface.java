package epub3reader.Listeners;

/**
 * What the reader activity asks of the panel that shows the book.
 */
public interface MainActivityCommunicatorInterface {

    /**
     * Collapses the settings panel. Returns true when it was already collapsed.
     */
    boolean collapseSlideUpPanel();
}
