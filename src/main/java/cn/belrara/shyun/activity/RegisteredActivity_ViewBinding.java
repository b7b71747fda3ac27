/*
 * Connects RegisteredActivity's annotated fields to the views in its layout and sends clicks on
 * four views to its onViewClicked handler. The constructor looks up each view by id and casts it
 * to the field's type. For each clickable view it also keeps the view in a field of its own, so
 * unbind can later remove that view's listener. unbind is meant to run once, after binding, and it
 * clears the activity's fields as well as these stored views.
 */
package cn.belrara.shyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belrara.shyun.R;

public class RegisteredActivity_ViewBinding implements Unbinder {
  private RegisteredActivity target;

  private View view2131231406;
  private View view2131231408;
  private View view2131230886;
  private View view2131231409;

  @UiThread
  public RegisteredActivity_ViewBinding(RegisteredActivity target) {
    // With no root given, views are looked up under the activity window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisteredActivity_ViewBinding(final RegisteredActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is not in the layout, and the quoted description
    // names the field in that error.
    target.et_usertel = Utils.findRequiredViewAsType(source, R.id.et_usertel, "field 'et_usertel'", EditText.class);
    target.et_verificationcode = Utils.findRequiredViewAsType(source, R.id.et_verificationcode, "field 'et_verificationcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verificationcode, "field 'tv_verificationcode' and method 'onViewClicked'");
    target.tv_verificationcode = Utils.castView(view, R.id.tv_verificationcode, "field 'tv_verificationcode'", TextView.class);
    view2131231408 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_userpwd = Utils.findRequiredViewAsType(source, R.id.et_userpwd, "field 'et_userpwd'", EditText.class);
    target.et_recommendedcode = Utils.findRequiredViewAsType(source, R.id.et_recommendedcode, "field 'et_recommendedcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.click_registered, "field 'click_registered' and method 'onViewClicked'");
    target.click_registered = Utils.castView(view, R.id.click_registered, "field 'click_registered'", LinearLayout.class);
    view2131230886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'checkBox'", CheckBox.class);
    // These two views only have a click handler and no field, so only the stored view reference is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_useragreement, "method 'onViewClicked'");
    view2131231406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'onViewClicked'");
    view2131231409 = view;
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
    RegisteredActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release its views after unbinding.
    target.et_usertel = null;
    target.et_verificationcode = null;
    target.tv_verificationcode = null;
    target.et_userpwd = null;
    target.et_recommendedcode = null;
    target.click_registered = null;
    target.checkBox = null;

    // Removing each listener drops its reference to the activity, so the views no longer keep the
    // activity alive.
    view2131231408.setOnClickListener(null);
    view2131231408 = null;
    view2131230886.setOnClickListener(null);
    view2131230886 = null;
    view2131231406.setOnClickListener(null);
    view2131231406 = null;
    view2131231409.setOnClickListener(null);
    view2131231409 = null;
  }
}
