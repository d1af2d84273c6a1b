/*
 * Copies the description field and progress wheel from a root view into RequestBookActivity and
 * clears them on unbind. Lookups fail at bind time if an id is missing or has the wrong view
 * class; the one-argument constructor uses the window's decor view as that root.
 */
package com.sellavia.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavia.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class RequestBookActivity_ViewBinding implements Unbinder {
  private RequestBookActivity target;

  public RequestBookActivity_ViewBinding(RequestBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RequestBookActivity_ViewBinding(RequestBookActivity target, View source) {
    this.target = target;

    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", EditText.class);
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.request_progress, "field 'progressWheel'", ProgressWheel.class);
  }

  @Override
  public void unbind() {
    RequestBookActivity target = this.target;
    // A second unbind is rejected because `target` is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
    target.progressWheel = null;
  }
}
