/* Stand-in for the RadaeePDF SDK (commercial, native; not served here): page thumbnail callbacks. */
package com.radaee.view;

public final class PDFViewThumb {
    public interface PDFThumbListener {
        void OnPageClicked(int pageno);
    }

    private PDFViewThumb() {
    }
}
