/*
 * Binds SetPayPwdActivity's views into its fields and routes clicks on the verification-code view
 * and the confirm view to its onViewClicked, using Butter Knife's helpers; unbind undoes all of
 * it. Each required view is checked on lookup, so a missing id or a wrong type fails at bind time
 * with the quoted field name.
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

public class SetPayPwdActivity_ViewBinding implements Unbinder {
  private SetPayPwdActivity target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View viewTvVerificationcode;
  private View viewClickConfirm;

  @UiThread
  public SetPayPwdActivity_ViewBinding(SetPayPwdActivity target) {
    // Binding an activity searches its whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPayPwdActivity_ViewBinding(final SetPayPwdActivity target, View source) {
    this.target = target;

    View view;
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.et_verificationcode = Utils.findRequiredViewAsType(source, R.id.et_verificationcode, "field 'et_verificationcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verificationcode, "field 'tv_verificationcode' and method 'onViewClicked'");
    target.tv_verificationcode = Utils.castView(view, R.id.tv_verificationcode, "field 'tv_verificationcode'", TextView.class);
    viewTvVerificationcode = view;
    // The debouncing listener drops further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_paypwd = Utils.findRequiredViewAsType(source, R.id.et_paypwd, "field 'et_paypwd'", EditText.class);
    target.et_paypwdtwo = Utils.findRequiredViewAsType(source, R.id.et_paypwdtwo, "field 'et_paypwdtwo'", EditText.class);
    // The confirm view is only a click target and is stored in no field of the activity.
    view = Utils.findRequiredView(source, R.id.click_confirm, "method 'onViewClicked'");
    viewClickConfirm = view;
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
    SetPayPwdActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone = null;
    target.et_verificationcode = null;
    target.tv_verificationcode = null;
    target.et_paypwd = null;
    target.et_paypwdtwo = null;

    viewTvVerificationcode.setOnClickListener(null);
    viewTvVerificationcode = null;
    viewClickConfirm.setOnClickListener(null);
    viewClickConfirm = null;
  }
}
