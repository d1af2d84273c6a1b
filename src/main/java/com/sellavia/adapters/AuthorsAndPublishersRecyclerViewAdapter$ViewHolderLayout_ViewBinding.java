/*
 * Wires the five view fields of an author or publisher row holder to views found by id in the row
 * layout, and clears them again in unbind. Utils.findRequiredViewAsType fails when a view with
 * that id is absent or has another type. unbind may run once only: a second call finds target
 * already null and throws IllegalStateException.
 */
package com.sellavia.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sellavia.R;

public class AuthorsAndPublishersRecyclerViewAdapter$ViewHolderLayout_ViewBinding implements Unbinder {
  private AuthorsAndPublishersRecyclerViewAdapter.ViewHolderLayout target;

  public AuthorsAndPublishersRecyclerViewAdapter$ViewHolderLayout_ViewBinding(
      AuthorsAndPublishersRecyclerViewAdapter.ViewHolderLayout target, View source) {
    this.target = target;

    target.mainLinearLayout = Utils.findRequiredViewAsType(source, R.id.mainLinearLayout, "field 'mainLinearLayout'", LinearLayout.class);
    target.authorsAndPublishersSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.authors_and_publishers_simpleDraweeView, "field 'authorsAndPublishersSimpleDraweeView'", SimpleDraweeView.class);
    target.authorNameTextView = Utils.findRequiredViewAsType(source, R.id.authorName, "field 'authorNameTextView'", TextView.class);
    target.numberOfFollowersTextView = Utils.findRequiredViewAsType(source, R.id.numberOfFollowers, "field 'numberOfFollowersTextView'", TextView.class);
    target.numberOfBooksTextView = Utils.findRequiredViewAsType(source, R.id.numberOfBooks, "field 'numberOfBooksTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthorsAndPublishersRecyclerViewAdapter.ViewHolderLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the null check above catches a repeated unbind.
    this.target = null;

    target.mainLinearLayout = null;
    target.authorsAndPublishersSimpleDraweeView = null;
    target.authorNameTextView = null;
    target.numberOfFollowersTextView = null;
    target.numberOfBooksTextView = null;
  }
}
