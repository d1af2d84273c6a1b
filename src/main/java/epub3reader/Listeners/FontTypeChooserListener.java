package epub3reader.Listeners;

/**
 * Told by FontFragment which font family was picked (0 to 4) and when the picker is closed.
 */
public interface FontTypeChooserListener {

    void fontFamilySelected(int position);

    void fragmentClosed();
}
