/*
 * Connects PersonDataActivity to its layout: it looks up the avatar image, name field and phone
 * text, and routes clicks on the head, address and save views to onViewClicked. unbind undoes all
 * of this. Each lookup is required, so a missing view or a wrong type fails at construction, and
 * the quoted description names the field or method involved. The click views are kept only so
 * unbind can detach their listeners.
 */
package cn.belrara.shyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belrara.shyun.R;

public class PersonDataActivity_ViewBinding implements Unbinder {
  private PersonDataActivity target;

  /**
   * Held after construction solely so unbind can remove their listeners.
   */
  private View clickHeadView;
  private View clickAdressView;
  private View clickSaveView;

  @UiThread
  public PersonDataActivity_ViewBinding(PersonDataActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonDataActivity_ViewBinding(final PersonDataActivity target, View source) {
    this.target = target;

    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.click_head, "method 'onViewClicked'");
    clickHeadView = view;
    // DebouncingOnClickListener ignores clicks that come too quickly after another one, so rapid
    // double taps do not start two saves or open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_adress, "method 'onViewClicked'");
    clickAdressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_save, "method 'onViewClicked'");
    clickSaveView = view;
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
    PersonDataActivity target = this.target;
    // A second unbind throws because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.et_name = null;
    target.et_phone = null;

    // Detaching the listeners stops a late click from calling into an activity whose fields are
    // now null.
    clickHeadView.setOnClickListener(null);
    clickHeadView = null;
    clickAdressView.setOnClickListener(null);
    clickAdressView = null;
    clickSaveView.setOnClickListener(null);
    clickSaveView = null;
  }
}
