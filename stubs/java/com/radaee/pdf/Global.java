/* Stand-in for the RadaeePDF SDK (commercial, native; not served here): global view settings. */
package com.radaee.pdf;

public final class Global {
    /** The reader's view mode; 6 is the dual-page mode that shows two pages side by side in landscape. */
    public static int def_view = 0;

    private Global() {
    }
}
