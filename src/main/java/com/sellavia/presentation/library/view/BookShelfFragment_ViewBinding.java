/*
 * Finds the shelf screen's list, refresh container and loading-status views under a given root,
 * assigns them to the fragment, and nulls them on unbind. All four lookups are required, so
 * construction throws if the layout lacks any of these ids or holds one as a view of another
 * class. Calling unbind twice throws because the target is already cleared.
 */
package com.sellavia.presentation.library.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavia.R;
import com.sellavia.widget.views.SwipeDownToRefresh;

public class BookShelfFragment_ViewBinding implements Unbinder {
    private BookShelfFragment target;

    public BookShelfFragment_ViewBinding(BookShelfFragment target, View source) {
        this.target = target;

        // source is the root view the caller passes in. There is no constructor here that finds a
        // root on its own, unlike a window-based lookup.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeDownToRefresh.class);
        target.bookShelfLoadingStatusRelativeLayout = Utils.findRequiredViewAsType(source, R.id.bookShelfLoadingStatusRelativeLayout, "field 'bookShelfLoadingStatusRelativeLayout'", RelativeLayout.class);
        target.bookShelfLoadingStatusImageView = Utils.findRequiredViewAsType(source, R.id.bookShelfLoadingStatusImageView, "field 'bookShelfLoadingStatusImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        BookShelfFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.bookShelfLoadingStatusRelativeLayout = null;
        target.bookShelfLoadingStatusImageView = null;
    }
}
