/*
 * Binds the cover layout, the cover image and the subscribed marker of a subscribed-bundle item to
 * the holder's fields by view id, and clears those fields again in unbind.
 */
package com.sellavia.presentation.bundles.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sellavia.R;

public class SubscribedBundlesAdapter$CollectionViewHolderLayout_ViewBinding implements Unbinder {
    private SubscribedBundlesAdapter.CollectionViewHolderLayout target;

    public SubscribedBundlesAdapter$CollectionViewHolderLayout_ViewBinding(SubscribedBundlesAdapter.CollectionViewHolderLayout target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or of the wrong type, naming the
        // field in the message.
        target.book_cover_image_layout = Utils.findRequiredViewAsType(source, R.id.book_cover_image_layout, "field 'book_cover_image_layout'", RelativeLayout.class);
        target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.book_cover_image, "field 'simpleDraweeView'", SimpleDraweeView.class);
        target.check_subscribed = Utils.findRequiredViewAsType(source, R.id.check_subscribed, "field 'check_subscribed'", FrameLayout.class);
    }

    @Override public void unbind() {
        SubscribedBundlesAdapter.CollectionViewHolderLayout target = this.target;
        // target is nulled below, so a second unbind call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.book_cover_image_layout = null;
        target.simpleDraweeView = null;
        target.check_subscribed = null;
    }
}
