/*
 * Binds ProfileActivity's annotated view fields by finding each id under a root view and casting
 * it to the field's type, and unbind clears them again. The one-argument constructor uses the
 * activity window's decor view as that root. findRequiredViewAsType fails when a view is missing
 * or of another type, and the quoted field name is used in that failure's message. unbind works
 * once; a second call throws because target was cleared.
 */
package com.sellavia.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sellavia.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its null value is what makes a repeated unbind
   * fail.
   */
  private ProfileActivity target;

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required, so a layout lacking any of these ids stops binding at that
   * field.
   */
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    // Uses the id fistname_edittxt exactly as the layout names it.
    target.firstnameTxt = Utils.findRequiredViewAsType(source, R.id.fistname_edittxt, "field 'firstnameTxt'", EditText.class);
    target.lastnameTxt = Utils.findRequiredViewAsType(source, R.id.lastname_edittxt, "field 'lastnameTxt'", EditText.class);
    target.emailTxt = Utils.findRequiredViewAsType(source, R.id.email_edittxt, "field 'emailTxt'", EditText.class);
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_edittxt, "field 'phoneTxt'", EditText.class);
    target.dateOfBirthTxt = Utils.findRequiredViewAsType(source, R.id.dateofbirth_edittxt, "field 'dateOfBirthTxt'", EditText.class);
    target.genderTxt = Utils.findRequiredViewAsType(source, R.id.gender_edittxt, "field 'genderTxt'", EditText.class);
    target.calenderButton = Utils.findRequiredViewAsType(source, R.id.calenderButton, "field 'calenderButton'", ImageButton.class);
    target.userImageFloatButton = Utils.findRequiredViewAsType(source, R.id.userImageFloatButton, "field 'userImageFloatButton'", SimpleDraweeView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.profileFullName = Utils.findRequiredViewAsType(source, R.id.full_name_profile, "field 'profileFullName'", TextView.class);
    target.emailProfile = Utils.findRequiredViewAsType(source, R.id.email_profile, "field 'emailProfile'", TextView.class);
    target.genderRadioGrp = Utils.findRequiredViewAsType(source, R.id.gender_group, "field 'genderRadioGrp'", RadioGroup.class);
    target.maleRadioBtn = Utils.findRequiredViewAsType(source, R.id.male, "field 'maleRadioBtn'", RadioButton.class);
    target.femaleRadioBtn = Utils.findRequiredViewAsType(source, R.id.female, "field 'femaleRadioBtn'", RadioButton.class);
    target.verify_number = Utils.findRequiredViewAsType(source, R.id.verify_number, "field 'verify_number'", TextView.class);
    target.readingIndicator = Utils.findRequiredViewAsType(source, R.id.readingIndicator, "field 'readingIndicator'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // Rejects a second unbind, since the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity keeps no references to its views after unbinding.
    target.firstnameTxt = null;
    target.lastnameTxt = null;
    target.emailTxt = null;
    target.phoneTxt = null;
    target.dateOfBirthTxt = null;
    target.genderTxt = null;
    target.calenderButton = null;
    target.userImageFloatButton = null;
    target.toolbar = null;
    target.profileFullName = null;
    target.emailProfile = null;
    target.genderRadioGrp = null;
    target.maleRadioBtn = null;
    target.femaleRadioBtn = null;
    target.verify_number = null;
    target.readingIndicator = null;
    target.progress_bar = null;
  }
}
