/*
 * Connects ForgetPwdActivity's annotated fields to the views with matching ids in its layout. It
 * routes clicks on the code button and the submit button to the activity's single onViewClicked,
 * which tells them apart by id. Clicks pass through ButterKnife's DebouncingOnClickListener, which
 * drops rapid repeat clicks. unbind undoes all of this exactly once.
 */
package cn.belrara.shyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belrara.shyun.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks for null to detect a second call.
   */
  private ForgetPwdActivity target;

  /**
   * Keeps the clickable views so that unbind can remove their listeners. click_login has no field
   * on the activity, so this is its only reference.
   */
  private View viewTvVerificationcode;
  private View viewClickLogin;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail at bind time when an id is missing from the layout or the view has
    // the wrong type.
    target.et_usertel = Utils.findRequiredViewAsType(source, R.id.et_usertel, "field 'et_usertel'", EditText.class);
    target.et_verificationcode = Utils.findRequiredViewAsType(source, R.id.et_verificationcode, "field 'et_verificationcode'", EditText.class);
    target.et_userpwd = Utils.findRequiredViewAsType(source, R.id.et_userpwd, "field 'et_userpwd'", EditText.class);
    // One lookup feeds both the field and the click listener, so both refer to the same view
    // instance.
    view = Utils.findRequiredView(source, R.id.tv_verificationcode, "field 'tv_verificationcode' and method 'onViewClicked'");
    target.tv_verificationcode = Utils.castView(view, R.id.tv_verificationcode, "field 'tv_verificationcode'", TextView.class);
    viewTvVerificationcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_login, "method 'onViewClicked'");
    viewClickLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_usertel = null;
    target.et_verificationcode = null;
    target.et_userpwd = null;
    target.tv_verificationcode = null;

    // Each listener captures the activity, so clearing the listeners drops the views' references
    // to it.
    viewTvVerificationcode.setOnClickListener(null);
    viewTvVerificationcode = null;
    viewClickLogin.setOnClickListener(null);
    viewClickLogin = null;
  }
}
