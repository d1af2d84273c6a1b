/*
 * Fills the dialog fragment's list view and progress bar fields with views found by id in the
 * inflated layout. It fails if either view is missing or has the wrong type. unbind clears both
 * fields and drops the target, so a second unbind call throws.
 */
package com.sellavia.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavia.R;

public class DownloadedBookDialogFragment_ViewBinding implements Unbinder {
  private DownloadedBookDialogFragment target;

  public DownloadedBookDialogFragment_ViewBinding(DownloadedBookDialogFragment target,
      View source) {
    this.target = target;

    target.downloadedBooksListview = Utils.findRequiredViewAsType(source, R.id.downloaded_book_list, "field 'downloadedBooksListview'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DownloadedBookDialogFragment target = this.target;
    // The target is nulled on the first unbind, which is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadedBooksListview = null;
    target.progressBar = null;
  }
}
