/*
 * Assigns the WebView and the progress bar of the store layout to a StoreWebViewActivity, and
 * nulls both fields in unbind(). There are no click listeners here, so unbinding only clears
 * fields.
 */
package com.sellavia.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavia.R;

public class StoreWebViewActivity_ViewBinding implements Unbinder {
  private StoreWebViewActivity target;

  public StoreWebViewActivity_ViewBinding(StoreWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreWebViewActivity_ViewBinding(StoreWebViewActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws IllegalStateException during binding.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'loadingProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    StoreWebViewActivity target = this.target;
    // Guards against a second unbind(), which would find the target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.loadingProgressBar = null;
  }
}
