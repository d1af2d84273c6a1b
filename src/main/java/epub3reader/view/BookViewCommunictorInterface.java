/*
 * Declares a single callback, hideToolBar, which implementers must supply.
 */
package epub3reader.view;

public interface BookViewCommunictorInterface {


    void hideToolBar();

}
