package epub3reader.Listeners;

/**
 * Told by ThemeFragment which colour theme was picked (0 normal, 1 sepia, 2 easy read,
 * 3 grayscale, 4 dark night) and when the picker is closed.
 */
public interface FontChooserListener {

    void fontSelected(int theme);

    void closed();
}
