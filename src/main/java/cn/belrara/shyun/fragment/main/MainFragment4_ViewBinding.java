package cn.belrara.shyun.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belrara.shyun.R;

public class MainFragment4_ViewBinding implements Unbinder {
  private MainFragment4 target;

  /** The views of MainFragment4's onViewClicked, by the raw ids its @OnClick names. */
  private final View[] clickViews = new View[19];

  @UiThread
  public MainFragment4_ViewBinding(final MainFragment4 target, View source) {
    this.target = target;

    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_seniormember = Utils.findRequiredViewAsType(source, R.id.tv_seniormember, "field 'tv_seniormember'", TextView.class);
    target.tv_regularmember = Utils.findRequiredViewAsType(source, R.id.tv_regularmember, "field 'tv_regularmember'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_nopay = Utils.findRequiredViewAsType(source, R.id.tv_nopay, "field 'tv_nopay'", TextView.class);
    target.tv_nodispatch = Utils.findRequiredViewAsType(source, R.id.tv_nodispatch, "field 'tv_nodispatch'", TextView.class);
    target.tv_noput = Utils.findRequiredViewAsType(source, R.id.tv_noput, "field 'tv_noput'", TextView.class);
    target.tv_nocomment = Utils.findRequiredViewAsType(source, R.id.tv_nocomment, "field 'tv_nocomment'", TextView.class);
    target.click_upgrade = Utils.findRequiredViewAsType(source, R.id.click_upgrade, "field 'click_upgrade'", ImageView.class);
    int[] ids = {2131230848, 2131230845, 2131230871, 2131231322, 2131230892, 2131230875, 2131230894, 2131230879, 2131230878, 2131230880, 2131230877, 2131230872, 2131230874, 2131230858, 2131230873, 2131230891, 2131230889, 2131230860, 2131230883};
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_nickname = null;
    target.tv_seniormember = null;
    target.tv_regularmember = null;
    target.tv_balance = null;
    target.tv_score = null;
    target.tv_nopay = null;
    target.tv_nodispatch = null;
    target.tv_noput = null;
    target.tv_nocomment = null;
    target.click_upgrade = null;

    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
