/*
 * Copies views from a root view into ReportProblem's annotated fields and clears them again on
 * unbind. Each lookup checks both presence and type, so a layout missing an id or holding the
 * wrong view class fails at bind time rather than on later use.
 */
package com.sellavia.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavia.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class ReportProblem_ViewBinding implements Unbinder {
  private ReportProblem target;

  public ReportProblem_ViewBinding(ReportProblem target) {
    // Uses the activity window's decor view as the root, so every id is searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ReportProblem_ViewBinding(ReportProblem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the given field description if the id is absent or the
    // view has another type.
    target.problemsRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_problems_group, "field 'problemsRadioGroup'", RadioGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", EditText.class);
    target.otherProblemText = Utils.findRequiredViewAsType(source, R.id.other_problem_txt, "field 'otherProblemText'", TextView.class);
    target.progressRequest = Utils.findRequiredViewAsType(source, R.id.request_progress, "field 'progressRequest'", ProgressWheel.class);
  }

  @Override
  public void unbind() {
    ReportProblem target = this.target;
    // Clearing `target` before nulling the fields makes a second unbind call detectable and
    // rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.problemsRadioGroup = null;
    target.toolbar = null;
    target.description = null;
    target.otherProblemText = null;
    target.progressRequest = null;
  }
}
