/*
 * Connects EditAddressActivity's annotated fields and click handler to its layout views. The
 * constructor looks up the four input views and the two clickable views, and it routes both clicks
 * to onViewClicked. unbind releases them all again.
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

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  /**
   * Kept so that unbind can detach this view's click listener.
   */
  private View view7f0800a8;

  private View view7f080083;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // When no source view is given, the activity's decor view is searched, which covers its whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup throws if the id is absent from the layout or the view has the
    // wrong type, so a layout change breaks binding at startup rather than later.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.click_save, "method 'onViewClicked'");
    view7f0800a8 = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, which
    // keeps one tap from sending the save request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area, "method 'onViewClicked'");
    view7f080083 = view;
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
    EditAddressActivity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_phone = null;
    target.tv_area = null;
    target.et_address = null;

    // Listeners are removed so the views no longer keep the activity reachable through their click
    // handlers.
    view7f0800a8.setOnClickListener(null);
    view7f0800a8 = null;
    view7f080083.setOnClickListener(null);
    view7f080083 = null;
  }
}
