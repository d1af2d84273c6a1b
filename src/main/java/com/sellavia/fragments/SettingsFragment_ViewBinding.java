/*
 * Connects a SettingsFragment to the views of its inflated layout. The constructor looks up each
 * required view by id, assigns it to the fragment's fields, and attaches click listeners that call
 * the fragment's handler methods. unbind reverses this by nulling the fragment's fields and
 * detaching every listener the constructor added. The constructor must run before any of those
 * fields are read. unbind may run only once per binding, and a second call throws
 * IllegalStateException.
 */
package com.sellavia.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.login.widget.LoginButton;
import com.sellavia.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  /**
   * Each of these seven View fields keeps a view that this binding gave a click listener, so
   * unbind can still remove the listener after it has nulled the fragment's own fields.
   * requestBookView and authorsAndPublishersView have no matching fragment field, so these are the
   * only references to those two views.
   */
  private View facebookLinkImageView;

  private View languageRelativeLayoutView;

  private View managePurchaseView;

  private View reportProblemView;

  private View switchUrlTestProdView;

  private View requestBookView;

  private View authorsAndPublishersView;

  /**
   * Each lookup throws IllegalStateException naming the quoted field or method if the id is absent
   * from source, and castView throws if the view is of another class. A layout that drops or
   * retypes one of these views therefore fails here at bind time rather than later with a null
   * field.
   */
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    target.userImageFloatButton = Utils.findRequiredViewAsType(source, R.id.userImageFloatButton, "field 'userImageFloatButton'", SimpleDraweeView.class);
    target.facebookImageButton = Utils.findRequiredViewAsType(source, R.id.facebook_link, "field 'facebookImageButton'", LoginButton.class);
    View view;
    // The view is fetched once untyped so that the same instance can be cast into the fragment
    // field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.facebook_link_button, "field 'facebookLinkImage' and method 'setFacebookLinkImage'");
    target.facebookLinkImage = Utils.castView(view, R.id.facebook_link_button, "field 'facebookLinkImage'", ImageView.class);
    facebookLinkImageView = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners and re-enables
    // it on the next main-thread pass, so a double tap runs setFacebookLinkImage once. castParam
    // casts the clicked view to ImageView, the type this handler takes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFacebookLinkImage(Utils.castParam(p0, "doClick", 0, "setFacebookLinkImage", 0, ImageView.class));
      }
    });
    target.intermediateProgressIndicator = Utils.findRequiredViewAsType(source, R.id.operationProgressbar, "field 'intermediateProgressIndicator'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.languageRelativeLayout, "field 'languageRelativeLayout' and method 'changeLanguageRelativeLayout'");
    target.languageRelativeLayout = Utils.castView(view, R.id.languageRelativeLayout, "field 'languageRelativeLayout'", RelativeLayout.class);
    languageRelativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLanguageRelativeLayout(Utils.castParam(p0, "doClick", 0, "changeLanguageRelativeLayout", 0, RelativeLayout.class));
      }
    });
    target.fullNameTxt = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'fullNameTxt'", TextView.class);
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'userEmail'", TextView.class);
    target.aboutTxt = Utils.findRequiredViewAsType(source, R.id.about_sellavia_txt, "field 'aboutTxt'", RelativeLayout.class);
    target.readingIndicator = Utils.findRequiredViewAsType(source, R.id.reading_indicator, "field 'readingIndicator'", TextView.class);
    target.manageCollection = Utils.findRequiredViewAsType(source, R.id.manage_collection, "field 'manageCollection'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.manage_purchase, "field 'managePurchase' and method 'openManagePurchasesTabbedActivity'");
    target.managePurchase = Utils.castView(view, R.id.manage_purchase, "field 'managePurchase'", RelativeLayout.class);
    managePurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openManagePurchasesTabbedActivity(Utils.castParam(p0, "doClick", 0, "openManagePurchasesTabbedActivity", 0, RelativeLayout.class));
      }
    });
    target.readingStatistics = Utils.findRequiredViewAsType(source, R.id.reading_statistics, "field 'readingStatistics'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.report_problem, "field 'reportProblrm' and method 'reportProblemClicked'");
    target.reportProblrm = Utils.castView(view, R.id.report_problem, "field 'reportProblrm'", RelativeLayout.class);
    reportProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view goes to reportProblemClicked without castParam, as it does for
        // setSwitchUrlTestProd below.
        target.reportProblemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_test, "field 'switchUrlTestProd' and method 'setSwitchUrlTestProd'");
    target.switchUrlTestProd = Utils.castView(view, R.id.switch_test, "field 'switchUrlTestProd'", RelativeLayout.class);
    switchUrlTestProdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSwitchUrlTestProd(p0);
      }
    });
    target.testModeTxt = Utils.findRequiredViewAsType(source, R.id.is_testing_txt, "field 'testModeTxt'", TextView.class);
    // request_book and authors_and_publishers are bound only for clicks, and the fragment gets no
    // field for either.
    view = Utils.findRequiredView(source, R.id.request_book, "method 'requestBookClicked'");
    requestBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestBookClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authors_and_publishers, "method 'authorsAndPublishers'");
    authorsAndPublishersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authorsAndPublishers(Utils.castParam(p0, "doClick", 0, "authorsAndPublishers", 0, RelativeLayout.class));
      }
    });
  }

  /**
   * The target is read and cleared first, so a repeated call reaches the null check and throws
   * before it can touch listener fields that are already null.
   */
  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, the fragment no longer holds the old view hierarchy, and any of its
    // code that reads these fields after unbind gets null.
    target.userImageFloatButton = null;
    target.facebookImageButton = null;
    target.facebookLinkImage = null;
    target.intermediateProgressIndicator = null;
    target.languageRelativeLayout = null;
    target.fullNameTxt = null;
    target.userEmail = null;
    target.aboutTxt = null;
    target.readingIndicator = null;
    target.manageCollection = null;
    target.managePurchase = null;
    target.readingStatistics = null;
    target.reportProblrm = null;
    target.switchUrlTestProd = null;
    target.testModeTxt = null;

    // Removing each listener drops the view's reference to the fragment through the anonymous
    // listener, and then the binding releases its own reference to the view.
    facebookLinkImageView.setOnClickListener(null);
    facebookLinkImageView = null;
    languageRelativeLayoutView.setOnClickListener(null);
    languageRelativeLayoutView = null;
    managePurchaseView.setOnClickListener(null);
    managePurchaseView = null;
    reportProblemView.setOnClickListener(null);
    reportProblemView = null;
    switchUrlTestProdView.setOnClickListener(null);
    switchUrlTestProdView = null;
    requestBookView.setOnClickListener(null);
    requestBookView = null;
    authorsAndPublishersView.setOnClickListener(null);
    authorsAndPublishersView = null;
  }
}
