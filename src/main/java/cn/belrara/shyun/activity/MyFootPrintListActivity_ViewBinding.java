/*
 * Connects MyFootPrintListActivity's views and clicks through ButterKnife, on top of the base
 * recycler binding. Four views get an activity field, four views route their clicks to
 * onViewClicked, and unbind undoes both. Each clickable view is also kept in its own field so
 * unbind can detach its listener after the activity's fields are cleared. super.unbind runs last.
 */
package cn.belrara.shyun.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belrara.shyun.R;
import cn.belrara.shyun.base.BaseRecyclerActivity_ViewBinding;

public class MyFootPrintListActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private MyFootPrintListActivity target;

  private View view2131231210;

  private View view2131230847;

  private View view2131231319;

  private View view2131230856;

  @UiThread
  public MyFootPrintListActivity_ViewBinding(MyFootPrintListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFootPrintListActivity_ViewBinding(final MyFootPrintListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    // rl_bottom is both a field and a click source. It is looked up once, cast for the field, and
    // then given a listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom' and method 'onViewClicked'");
    target.rl_bottom = Utils.castView(view, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    view2131231210 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_all, "field 'click_all' and method 'onViewClicked'");
    target.click_all = Utils.castView(view, R.id.click_all, "field 'click_all'", CheckBox.class);
    view2131230847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleRight, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.titleRight, "field 'titleRight'", LinearLayout.class);
    view2131231319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // click_delete has no field in the activity. Only its click is bound, and its view is kept
    // solely so the listener can be removed later.
    view = Utils.findRequiredView(source, R.id.click_delete, "method 'onViewClicked'");
    view2131230856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFootPrintListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_right = null;
    target.rl_bottom = null;
    target.click_all = null;
    target.titleRight = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes after unbind.
    view2131231210.setOnClickListener(null);
    view2131231210 = null;
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
    view2131231319.setOnClickListener(null);
    view2131231319 = null;
    view2131230856.setOnClickListener(null);
    view2131230856 = null;

    super.unbind();
  }
}
