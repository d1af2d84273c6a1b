/*
 * Stand-in for the RadaeePDF SDK (commercial, native; not served here): the dual-page view logic
 * that a PDFReader draws and feeds touches to. Pages are laid out side by side in one row, two to
 * a screen when the view is wider than tall, and drawn as plain numbered sheets; drags and flings
 * move a Scroller, pinches zoom.
 */
package com.radaee.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.Scroller;

import com.radaee.pdf.Document;

public class PDFViewDual {
    public interface PDFViewListener {
        void OnPDFInvalidate(boolean post);
    }

    /** A laid-out page: its place in the document in pixels and the page-to-pixel mapping. */
    public static class PDFPage {
        public int m_x, m_y, m_w, m_h;
        int m_pageno;
        float m_scale;

        public float ToDIBX(float x) {
            return x * m_scale;
        }

        public float ToDIBY(float y) {
            return (PAGE_H - y) * m_scale;
        }

        public int GetX() {
            return m_x;
        }

        public int GetY() {
            return m_y;
        }
    }

    /** The state of a text search; this stand-in has no text to search, so it never has a hit. */
    public static class PDFFinder {
        public int find_get_page() {
            return -1;
        }

        public float[] find_get_pos() {
            return null;
        }
    }

    static final float PAGE_W = 595, PAGE_H = 842; // an A4 sheet, in points
    static final int GAP = 8;
    /** 1 while a finger drags the pages, else 0 */
    protected int m_status;
    protected int m_w, m_h, m_docw, m_doch, m_pageno;
    protected Scroller m_scroller;
    protected Document m_doc;
    protected PDFViewListener m_listener;
    protected PDFFinder m_finder = new PDFFinder();
    protected PDFPage[] m_pages;
    private float m_scale, m_scale_min;
    private int m_per_screen = 1;
    private float m_holdx, m_holdy;
    private int m_hold_docx, m_hold_docy;
    private final GestureDetector m_gesture;
    private final ScaleGestureDetector m_zoom;
    private final Paint m_paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PDFViewDual(Context context) {
        m_scroller = new Scroller(context);
        m_gesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                return vOnFling(e2.getX(), e2.getY(), vx, vy);
            }
        });
        m_zoom = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                vZoom(m_scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void vOpen(Document doc, PDFViewListener listener) {
        m_doc = doc;
        m_listener = listener;
        m_pageno = 0;
        vLayout();
        vScrollTo(0, 0);
    }

    /** The view's size changed: the pages are fitted to it again. */
    public void vResize(int w, int h) {
        if (w == m_w && h == m_h) return;
        m_w = w;
        m_h = h;
        m_scale = 0;
        vLayout();
        vCenterPage(m_pageno);
    }

    public float vGetScale() {
        return m_scale;
    }

    public float vGetMinScale() {
        return m_scale_min;
    }

    /** Scrolls so the page shows: in the middle of the view, or on the left of the pair in dual mode. */
    public void vCenterPage(int pageno) {
        if (m_pages == null || pageno < 0 || pageno >= m_pages.length) return;
        PDFPage page = m_pages[pageno];
        int x = m_per_screen == 2 ? page.m_x - GAP : page.m_x + (page.m_w - m_w) / 2;
        vScrollTo(x, page.m_y + (page.m_h - m_h) / 2);
        m_pageno = pageno;
        if (m_listener != null) m_listener.OnPDFInvalidate(false);
    }

    public void vDraw(Canvas canvas) {
        boolean moving = m_scroller.computeScrollOffset();
        int x = m_scroller.getCurrX(), y = m_scroller.getCurrY();
        canvas.drawColor(Color.GRAY);
        if (m_pages == null) return;
        m_paint.setTextAlign(Paint.Align.CENTER);
        for (PDFPage page : m_pages) {
            if (page.m_x + page.m_w < x || page.m_x > x + m_w) continue;
            float left = page.m_x - x, top = page.m_y - y;
            m_paint.setColor(Color.WHITE);
            canvas.drawRect(left, top, left + page.m_w, top + page.m_h, m_paint);
            m_paint.setColor(Color.BLACK);
            m_paint.setTextSize(page.m_h / 10f);
            canvas.drawText(String.valueOf(page.m_pageno + 1), left + page.m_w / 2f, top + page.m_h / 2f, m_paint);
        }
        if (moving && m_listener != null) m_listener.OnPDFInvalidate(true);
    }

    public boolean vOnTouch(MotionEvent me) {
        m_zoom.onTouchEvent(me);
        if (m_zoom.isInProgress() || me.getPointerCount() > 1) {
            m_status = 0;
            return true;
        }
        m_gesture.onTouchEvent(me);
        motionNormal(me);
        int action = me.getActionMasked();
        // a subclass may end the drag itself on up; if it didn't, it ends here
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && m_status == 1) {
            m_status = 0;
            vOnMoveEnd(m_scroller.getFinalX(), m_scroller.getFinalY());
        }
        return true;
    }

    /** One-finger handling: a down starts a drag, a move drags the pages. */
    protected boolean motionNormal(MotionEvent me) {
        switch (me.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                vScrollTo(m_scroller.getCurrX(), m_scroller.getCurrY());
                m_holdx = me.getX();
                m_holdy = me.getY();
                m_hold_docx = m_scroller.getCurrX();
                m_hold_docy = m_scroller.getCurrY();
                m_status = 1;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (m_status == 1) {
                    m_scroller.setFinalX(clamp(m_hold_docx + (int) (m_holdx - me.getX()), m_docw - m_w));
                    m_scroller.setFinalY(clamp(m_hold_docy + (int) (m_holdy - me.getY()), m_doch - m_h));
                    if (m_listener != null) m_listener.OnPDFInvalidate(false);
                }
                return true;
        }
        return false;
    }

    /** A fling after a drag: the pages keep moving with the finger's velocity. */
    protected boolean vOnFling(float holdx, float holdy, float dx, float dy) {
        m_scroller.fling(m_scroller.getFinalX(), m_scroller.getFinalY(), (int) -dx, (int) -dy,
                0, Math.max(0, m_docw - m_w), 0, Math.max(0, m_doch - m_h));
        return true;
    }

    /** A drag or fling ended at x, y: the current page is the one shown there. */
    protected void vOnMoveEnd(int x, int y) {
        if (m_pages == null) return;
        int at = x + m_w / (2 * m_per_screen);
        m_pageno = m_pages.length - 1;
        for (int i = 0; i < m_pages.length; i++)
            if (at < m_pages[i].m_x + m_pages[i].m_w + GAP) {
                m_pageno = i;
                break;
            }
        if (m_listener != null) m_listener.OnPDFInvalidate(false);
    }

    /** Scrolls to the current find result, if there is one. */
    protected void vFindGoto() {
        int pageno = m_finder.find_get_page();
        if (pageno >= 0) vCenterPage(pageno);
    }

    private void vZoom(float scale, float focusx, float focusy) {
        if (m_pages == null) return;
        float old = m_scale;
        m_scale = Math.max(m_scale_min, Math.min(scale, m_scale_min * 4));
        float ratio = m_scale / old;
        int x = (int) ((m_scroller.getCurrX() + focusx) * ratio - focusx);
        int y = (int) ((m_scroller.getCurrY() + focusy) * ratio - focusy);
        vLayout();
        vScrollTo(x, y);
        if (m_listener != null) m_listener.OnPDFInvalidate(false);
    }

    private void vLayout() {
        if (m_doc == null || m_w <= 0 || m_h <= 0) return;
        m_per_screen = m_w > m_h ? 2 : 1;
        m_scale_min = Math.max(0.01f, Math.min((m_w - GAP * (m_per_screen + 1)) / (PAGE_W * m_per_screen),
                (m_h - GAP * 2) / PAGE_H));
        if (m_scale < m_scale_min) m_scale = m_scale_min;
        int pw = (int) (PAGE_W * m_scale), ph = (int) (PAGE_H * m_scale);
        m_doch = Math.max(m_h, ph + GAP * 2);
        m_pages = new PDFPage[m_doc.GetPageCount()];
        int x = GAP;
        for (int i = 0; i < m_pages.length; i++) {
            PDFPage page = m_pages[i] = new PDFPage();
            page.m_pageno = i;
            page.m_scale = m_scale;
            page.m_x = x;
            page.m_y = (m_doch - ph) / 2;
            page.m_w = pw;
            page.m_h = ph;
            x += pw + GAP;
        }
        m_docw = Math.max(m_w, x);
    }

    private void vScrollTo(int x, int y) {
        m_scroller.forceFinished(true);
        m_scroller.startScroll(clamp(x, m_docw - m_w), clamp(y, m_doch - m_h), 0, 0, 0);
        m_scroller.computeScrollOffset();
    }

    private static int clamp(int v, int max) {
        return Math.max(0, Math.min(v, max));
    }
}
