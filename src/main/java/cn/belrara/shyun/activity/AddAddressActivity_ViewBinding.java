/*
 * Connects AddAddressActivity's four form views and two click targets to views found under a root
 * view, and undoes that in unbind. Both clicks go to the same onViewClicked method, which tells
 * them apart by view id.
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

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View viewClickSave;

  private View viewClickArea;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // With no root given, the activity window's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    // Required lookups fail with an exception naming the field if the id is missing or the view
    // has a different type.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.click_save, "method 'onViewClicked'");
    // The view is kept so unbind can remove its listener later.
    viewClickSave = view;
    // A debouncing listener ignores rapid repeat clicks, so a double tap on save sends one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area, "method 'onViewClicked'");
    viewClickArea = view;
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
    AddAddressActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_phone = null;
    target.tv_area = null;
    target.et_address = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    viewClickSave.setOnClickListener(null);
    viewClickSave = null;
    viewClickArea.setOnClickListener(null);
    viewClickArea = null;
  }
}
