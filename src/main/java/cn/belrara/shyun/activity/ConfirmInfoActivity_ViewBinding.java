/*
 * Connects the annotated fields and onClick of ConfirmInfoActivity to its layout. The constructor
 * looks up each view by id in the given root, casts it and stores it on the activity. The submit
 * button and both address rows also get a debouncing listener that forwards to target.onClick.
 * unbind reverses this by nulling every field and detaching the three listeners, and it may run
 * only once.
 */
package cn.belrara.shyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belrara.shyun.R;
import cn.belrara.shyun.widget.MyListView;

public class ConfirmInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private ConfirmInfoActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View view7f0802a5;

  private View view7f080033;

  private View view7f080035;

  @UiThread
  public ConfirmInfoActivity_ViewBinding(ConfirmInfoActivity target) {
    // Binds against the window's decor view, so the layout must already be set for the lookups to
    // find their ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmInfoActivity_ViewBinding(final ConfirmInfoActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when an id is missing or the view has another type; the
    // quoted description names the field in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cc = Utils.findRequiredViewAsType(source, R.id.cc, "field 'cc'", ImageView.class);
    target.myListView = Utils.findRequiredViewAsType(source, R.id.myListView, "field 'myListView'", MyListView.class);
    target.settingMsgBtn = Utils.findRequiredViewAsType(source, R.id.setting_msg_btn, "field 'settingMsgBtn'", ToggleButton.class);
    target.linew = Utils.findRequiredView(source, R.id.linew, "field 'linew'");
    target.totalprice = Utils.findRequiredViewAsType(source, R.id.totalprice, "field 'totalprice'", TextView.class);
    // Found once and used both as the field value and as the click source; the description names
    // the method too, so a failure message mentions both.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f0802a5 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been released
    // on the main thread, so a fast double tap submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addaddress_Layout, "field 'addaddress_Layout' and method 'onClick'");
    target.addaddress_Layout = Utils.castView(view, R.id.addaddress_Layout, "field 'addaddress_Layout'", RelativeLayout.class);
    view7f080033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_Layout, "field 'address_Layout' and method 'onClick'");
    target.address_Layout = Utils.castView(view, R.id.address_Layout, "field 'address_Layout'", RelativeLayout.class);
    view7f080035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.receiver_address = Utils.findRequiredViewAsType(source, R.id.receiver_address, "field 'receiver_address'", TextView.class);
    target.receiver_name = Utils.findRequiredViewAsType(source, R.id.receiver_name, "field 'receiver_name'", TextView.class);
    target.receiver_phone = Utils.findRequiredViewAsType(source, R.id.receiver_phone, "field 'receiver_phone'", TextView.class);
    target.tv_totalmoney = Utils.findRequiredViewAsType(source, R.id.tv_totalmoney, "field 'tv_totalmoney'", TextView.class);
    target.tv_totalfreight = Utils.findRequiredViewAsType(source, R.id.tv_totalfreight, "field 'tv_totalfreight'", TextView.class);
    target.tv_totaltax = Utils.findRequiredViewAsType(source, R.id.tv_totaltax, "field 'tv_totaltax'", TextView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.tv_gainscore = Utils.findRequiredViewAsType(source, R.id.tv_gainscore, "field 'tv_gainscore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmInfoActivity target = this.target;
    // A second unbind fails with an exception instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.cc = null;
    target.myListView = null;
    target.settingMsgBtn = null;
    target.linew = null;
    target.totalprice = null;
    target.tvSubmit = null;
    target.tv_score = null;
    target.addaddress_Layout = null;
    target.address_Layout = null;
    target.receiver_address = null;
    target.receiver_name = null;
    target.receiver_phone = null;
    target.tv_totalmoney = null;
    target.tv_totalfreight = null;
    target.tv_totaltax = null;
    target.tv_discount = null;
    target.tv_gainscore = null;

    // Removing the listeners drops the last references from these views back to the activity.
    view7f0802a5.setOnClickListener(null);
    view7f0802a5 = null;
    view7f080033.setOnClickListener(null);
    view7f080033 = null;
    view7f080035.setOnClickListener(null);
    view7f080035 = null;
  }
}
