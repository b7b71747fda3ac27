/*
 * Binds MyCollectListActivity's views with ButterKnife. It fills the tv_right, rl_bottom,
 * click_all and titleRight fields and routes clicks on rl_bottom, click_all, titleRight and
 * click_delete to onViewClicked. Each clickable view is kept in its own field so unbind can detach
 * its listener. Binding runs in the constructor after the superclass binding, and unbind undoes it
 * before calling the superclass.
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

public class MyCollectListActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private MyCollectListActivity target;

  private View view2131231210;

  private View view2131230847;

  private View view2131231319;

  private View view2131230856;

  @UiThread
  public MyCollectListActivity_ViewBinding(MyCollectListActivity target) {
    // With no explicit root view, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectListActivity_ViewBinding(final MyCollectListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    // rl_bottom is both a field and a click source, so it is found once, cast to RelativeLayout
    // and given a listener. castView fails if the view has a different type.
    view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom' and method 'onViewClicked'");
    target.rl_bottom = Utils.castView(view, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    view2131231210 = view;
    // Debounced listeners drop rapid repeat taps, so a quick double tap reaches onViewClicked
    // once.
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
    // Reading target into a local before nulling the field lets the method still clear the
    // activity's view fields. A second call finds the field null and throws.
    MyCollectListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_right = null;
    target.rl_bottom = null;
    target.click_all = null;
    target.titleRight = null;

    // Each listener is removed and its reference dropped so the views no longer call into the
    // activity after unbind.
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
