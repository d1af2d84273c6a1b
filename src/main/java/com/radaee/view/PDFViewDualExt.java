/*
 * Extends the dual-page PDF view so that a drag which ends up zoomed in cannot scroll horizontally
 * past the neighbouring pages, and so that jumping to a search match keeps the match inside the
 * view. After the base class handles each touch event, the drag code takes the scroller's final X
 * and clamps it to the document width, to the edges of nearby pages, and to zero. On ACTION_MOVE
 * it then redraws. On ACTION_UP and ACTION_CANCEL it also ends the drag. The clamped bounds depend
 * on isRTL and, in landscape with Global.def_view 6, reach two pages ahead instead of one. While
 * zoomed in, flings are consumed so they cannot move the view.
 */
package com.radaee.view;

import android.content.Context;
import android.content.res.Configuration;
import android.view.MotionEvent;

import com.radaee.pdf.Global;

public class PDFViewDualExt extends PDFViewDual {


    /**
     * Kept only so isLandscape can read the current resource configuration.
     */
    Context context;
    /**
     * Reverses which page indices give the right and left scroll bounds; it is fixed at
     * construction.
     */
    protected boolean isRTL = false;
    public PDFViewDualExt(Context context, boolean isRTL) {
        super(context);
        this.context = context;
        this.isRTL = isRTL;
    }

    @Override
    protected boolean motionNormal(MotionEvent me)
    {
        // Runs the base handling first so the scroller and m_status are already updated; the code
        // below only corrects the final X that it produced.
        super.motionNormal(me);
        try {
            switch (me.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Clamping applies only while m_status is 1; in any other state the event is
                    // consumed unchanged.
                    if (m_status == 1) {
                        // Keeps the right edge of the view inside the document, for example m_docw
                        // 2000, m_w 800 and x 1500 give x 1200.
                        int x = m_scroller.getFinalX();
                        if (m_w + x > m_docw)
                            x = m_docw - m_w;
                        if (vGetScale() > vGetMinScale()) {
                            // when zoomed in, keep the scroll within the neighbouring pages
                            try {
                                // Needs both a view wider than tall and a landscape device
                                // configuration; otherwise the single-step bounds below are used.
                                if (Global.def_view == 6 && m_w > m_h && isLandscape()) {
                                    // In RTL layout page m_pageno-2 bounds the right side, so
                                    // higher indices lie to the left.
                                    if (isRTL) {
                                        if ((m_pageno - 2) >= 0 && (m_pageno - 2) < m_pages.length) {
                                            if (m_w + x > m_pages[m_pageno - 2].m_x)
                                                x = m_pages[m_pageno - 2].m_x - m_w;
                                        }
                                        // The view's left edge may not go further left than the
                                        // right edge of page m_pageno+1; "<=" also reassigns when
                                        // x already equals that edge, which does nothing.
                                        if (m_pageno >= 0 && m_pageno + 1 < m_pages.length) {
                                            if (x <= m_pages[m_pageno + 1].m_x + m_pages[m_pageno + 1].m_w)
                                                x = m_pages[m_pageno + 1].m_x + m_pages[m_pageno + 1].m_w;
                                        }
                                    } else {
                                        // With left-to-right pages the limit is the start of page
                                        // m_pageno+2. For example, if that page has m_x 3000, m_w
                                        // is 800 and x is 2500, then 3300 > 3000, so x becomes
                                        // 2200.
                                        if (m_pageno + 2 < m_pages.length)
                                        {
                                            if (m_w + x > m_pages[m_pageno + 2].m_x)
                                                x = m_pages[m_pageno + 2].m_x - m_w;
                                        }
                                        // For example, if page m_pageno-1 has m_x 1000 and m_w
                                        // 700, any x up to 1700 is raised to 1700.
                                        if (m_pageno > 0)
                                        {
                                            if (x <= m_pages[m_pageno - 1].m_x + m_pages[m_pageno - 1].m_w)
                                                x = m_pages[m_pageno - 1].m_x + m_pages[m_pageno - 1].m_w;
                                        }
                                    }
                                } else {
                                    // One-step layout: the same bounds as above, but using the
                                    // immediate neighbours on both sides.
                                    if (isRTL) {
                                        if ((m_pageno - 1) >= 0 && (m_pageno - 1) < m_pages.length) {
                                            if (m_w + x > m_pages[m_pageno - 1].m_x)
                                                x = m_pages[m_pageno - 1].m_x - m_w;
                                        }
                                        if (m_pageno >= 0 && m_pageno + 1 < m_pages.length) {
                                            if (x <= m_pages[m_pageno + 1].m_x + m_pages[m_pageno + 1].m_w)
                                                x = m_pages[m_pageno + 1].m_x + m_pages[m_pageno + 1].m_w;
                                        }
                                    } else {
                                        if (m_pageno + 1 < m_pages.length)
                                        {
                                            if (m_w + x > m_pages[m_pageno + 1].m_x)
                                                x = m_pages[m_pageno + 1].m_x - m_w;
                                        }
                                        if (m_pageno > 0)
                                        {
                                            if (x <= m_pages[m_pageno - 1].m_x + m_pages[m_pageno - 1].m_w)
                                                x = m_pages[m_pageno - 1].m_x + m_pages[m_pageno - 1].m_w;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // If indexing fails, x keeps whatever bounds were applied before
                                // the exception and the drag still continues.
                                e.printStackTrace();
                            }
                        }
                        // Applied last, so a negative value from "m_x - m_w" near the first page
                        // also ends at 0.
                        if (x < 0)
                            x = 0;
                        // Only the horizontal target is changed; the vertical scroll set by the
                        // base class is kept.
                        m_scroller.setFinalX(x);
                        if (m_listener != null)
                            m_listener.OnPDFInvalidate(false);
                    }
                    // Move events are always reported as handled.
                    return true;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Same clamping as for ACTION_MOVE, repeated so that the resting position also
                    // respects the page bounds.
                    if (m_status == 1) {
                        int x = m_scroller.getFinalX();
                        if (m_w + x > m_docw)
                            x = m_docw - m_w;
                        if (vGetScale() > vGetMinScale()) {
                            // when zoomed in, keep the scroll within the neighbouring pages
                            try {
                                if (Global.def_view == 6 && m_w > m_h && isLandscape()) {
                                    if (isRTL) {
                                        if ((m_pageno - 2) >= 0 && (m_pageno - 2) < m_pages.length) {
                                            if (m_w + x > m_pages[m_pageno - 2].m_x)
                                                x = m_pages[m_pageno - 2].m_x - m_w;
                                        }
                                        if (m_pageno >= 0 && m_pageno + 1 < m_pages.length) {
                                            if (x <= m_pages[m_pageno + 1].m_x + m_pages[m_pageno + 1].m_w)
                                                x = m_pages[m_pageno + 1].m_x + m_pages[m_pageno + 1].m_w;
                                        }
                                    } else {
                                        if (m_pageno + 2 < m_pages.length)
                                        {
                                            if (m_w + x > m_pages[m_pageno + 2].m_x)
                                                x = m_pages[m_pageno + 2].m_x - m_w;
                                        }
                                        if (m_pageno > 0)
                                        {
                                            if (x <= m_pages[m_pageno - 1].m_x + m_pages[m_pageno - 1].m_w)
                                                x = m_pages[m_pageno - 1].m_x + m_pages[m_pageno - 1].m_w;
                                        }
                                    }
                                } else {
                                    if (isRTL) {
                                        if ((m_pageno - 1) >= 0 && (m_pageno - 1) < m_pages.length) {
                                            if (m_w + x > m_pages[m_pageno - 1].m_x)
                                                x = m_pages[m_pageno - 1].m_x - m_w;
                                        }
                                        if (m_pageno >= 0 && m_pageno + 1 < m_pages.length) {
                                            if (x <= m_pages[m_pageno + 1].m_x + m_pages[m_pageno + 1].m_w)
                                                x = m_pages[m_pageno + 1].m_x + m_pages[m_pageno + 1].m_w;
                                        }
                                    } else {
                                        if (m_pageno + 1 < m_pages.length)
                                        {
                                            if (m_w + x > m_pages[m_pageno + 1].m_x)
                                                x = m_pages[m_pageno + 1].m_x - m_w;
                                        }
                                        if (m_pageno > 0)
                                        {
                                            if (x <= m_pages[m_pageno - 1].m_x + m_pages[m_pageno - 1].m_w)
                                                x = m_pages[m_pageno - 1].m_x + m_pages[m_pageno - 1].m_w;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (x < 0)
                            x = 0;
                        m_scroller.setFinalX(x);
                        // Resets the drag state before notifying, so later moves are not clamped
                        // again until a new drag sets the status to 1.
                        m_status = 0;
                        // Reports the clamped X, not the raw one, together with the unchanged
                        // final Y.
                        vOnMoveEnd(x, m_scroller.getFinalY());
                        if (m_listener != null)
                            m_listener.OnPDFInvalidate(false);
                    }
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Other actions, and events after a caught exception, are still reported as handled after
        // the base processing.
        return true;
    }

    /**
     * Reads the device configuration, not the view size; motionNormal also checks m_w > m_h
     * separately.
     */
    public boolean isLandscape() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    protected boolean vOnFling(float holdx, float holdy, float dx, float dy) {
        // When zoomed in, a fling is reported as handled without scrolling, so only the clamped
        // drag moves the view.
        if (vGetScale() > vGetMinScale()) {
            return true;
        }
        return super.vOnFling(holdx, holdy, dx, dy);
    }

    @Override
    protected void vFindGoto()
    {
        int pageno;
        float pos[];
        // No layout yet, so there are no page positions to convert the match into.
        if (m_pages == null) return;
        pageno = m_finder.find_get_page();
        // Rejects a missing or out-of-range page returned by the finder.
        if (pageno < 0 || pageno >= m_doc.GetPageCount()) return;
        pos = m_finder.find_get_pos();
        if (pos == null) return;
        // Converts the match rectangle from page coordinates to document coordinates by scaling it
        // to the page bitmap and adding the page's offset.
        pos[0] = m_pages[pageno].ToDIBX(pos[0]) + m_pages[pageno].GetX();
        pos[1] = m_pages[pageno].ToDIBY(pos[1]) + m_pages[pageno].GetY();
        pos[2] = m_pages[pageno].ToDIBX(pos[2]) + m_pages[pageno].GetX();
        pos[3] = m_pages[pageno].ToDIBY(pos[3]) + m_pages[pageno].GetY();
        float cx = m_scroller.getCurrX();
        float cy = m_scroller.getCurrY();
        // Scrolls only as far as needed to keep the match's near edge at least an eighth of the
        // view from the left. For example, with m_w 800, pos[0] 1000 and cx 1200, cx becomes 900.
        if (cx > pos[0] - m_w / 8) cx = pos[0] - m_w / 8;
        // Also keeps the far edge within seven eighths of the width. With pos[2] 1100 the limit is
        // 400, so cx 900 stays unchanged.
        if (cx < pos[2] - m_w * 7 / 8) cx = pos[2] - m_w * 7 / 8;
        if (cy > pos[1] - m_h / 8) cy = pos[1] - m_h / 8;
        if (cy < pos[3] - m_h * 7 / 8) cy = pos[3] - m_h * 7 / 8;
        // The document clamps come after the margin rules, so they take priority when the match
        // lies near an edge.
        if (cx > m_docw - m_w) cx = m_docw - m_w;
        if (cx < 0) cx = 0;
        if (cy > m_doch - m_h) cy = m_doch - m_h;
        if (cy < 0) cy = 0;
        // Stops any running animation so the new final position takes effect at once and is not
        // overwritten by the old scroll.
        m_scroller.forceFinished(true);
        m_scroller.setFinalX((int) cx);
        m_scroller.setFinalY((int) cy);
        if (m_listener != null) m_listener.OnPDFInvalidate(false);
        // At minimum zoom the whole page is centred instead, which replaces the margin-based
        // position set above.
        if (vGetScale() <= vGetMinScale()) vCenterPage(pageno);
    }

}
