/*
 * Stand-in for the RadaeePDF SDK (commercial, native; not served here): the view that shows an
 * opened Document through a PDFViewDual (or a subclass), draws it and passes it the touches.
 */
package com.radaee.reader;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.radaee.pdf.Document;
import com.radaee.view.PDFViewDual;

import java.io.Serializable;

public class PDFReader extends View implements PDFViewDual.PDFViewListener, Serializable {
    private transient PDFViewDual m_view;
    private Document m_doc;

    public PDFReader(Context context) {
        super(context);
    }

    public PDFReader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void PDFOpen(Document doc, PDFViewDual view) {
        m_doc = doc;
        m_view = view;
        view.vOpen(doc, this);
        if (getWidth() > 0) view.vResize(getWidth(), getHeight());
        invalidate();
    }

    /** Lets go of the document and the page view; nothing is drawn after it. */
    public void PDFClose() {
        m_view = null;
        m_doc = null;
        invalidate();
    }

    public Document PDFGetDoc() {
        return m_doc;
    }

    public void PDFGotoPage(int pageno) {
        if (m_view != null) m_view.vCenterPage(pageno);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (m_view != null) m_view.vResize(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (m_view != null) m_view.vDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return m_view != null ? m_view.vOnTouch(event) : super.onTouchEvent(event);
    }

    @Override
    public void OnPDFInvalidate(boolean post) {
        if (post) postInvalidate();
        else invalidate();
    }
}
