/*
 * Stand-in for the RadaeePDF SDK (commercial, native; not served here): a horizontal strip of page
 * thumbnails, drawn as plain numbered sheets; a tap reports the page.
 */
package com.radaee.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.radaee.pdf.Document;
import com.radaee.view.PDFViewThumb;

public class PDFThumbView extends HorizontalScrollView {
    private final LinearLayout m_row;

    public PDFThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_row = new LinearLayout(context);
        addView(m_row);
    }

    /** Shows doc's pages, the last one first when rtl; a tap on one calls listener.OnPageClicked. */
    public void thumbOpen(Document doc, final PDFViewThumb.PDFThumbListener listener, boolean rtl) {
        m_row.removeAllViews();
        float dp = getResources().getDisplayMetrics().density;
        int count = doc.GetPageCount();
        for (int i = 0; i < count; i++) {
            final int pageno = rtl ? count - 1 - i : i;
            TextView page = new TextView(getContext());
            page.setText(String.valueOf(pageno + 1));
            page.setGravity(Gravity.CENTER);
            page.setBackgroundColor(Color.WHITE);
            page.setTextColor(Color.BLACK);
            page.setOnClickListener(v -> listener.OnPageClicked(pageno));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (60 * dp), (int) (85 * dp));
            params.setMargins((int) (4 * dp), (int) (4 * dp), (int) (4 * dp), (int) (4 * dp));
            m_row.addView(page, params);
        }
    }

    /** Removes the page tiles that thumbOpen made. */
    public void thumbClose() {
        m_row.removeAllViews();
    }
}
