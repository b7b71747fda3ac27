/*
 * Binds MainFragment4's views from its inflated layout. The constructor stores the eleven required
 * views in the fragment's fields. It also routes taps on nineteen ids to the fragment's
 * onViewClicked through debouncing listeners. unbind undoes both and may run only once; after it,
 * the fragment's bound fields are null.
 */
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
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MainFragment4 target;

  /** The views of MainFragment4's onViewClicked, by the ids its @OnClick names. */
  private final View[] clickViews = new View[19];

  @UiThread
  public MainFragment4_ViewBinding(final MainFragment4 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent from the layout or
    // the view has another type. A layout change that drops one of these ids therefore fails at
    // bind time.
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
    // click_upgrade is both a stored field and one of the click ids below, so it appears twice in
    // this constructor.
    target.click_upgrade = Utils.findRequiredViewAsType(source, R.id.click_upgrade, "field 'click_upgrade'", ImageView.class);
    // There are 19 ids here, matching the length of clickViews. Adding an id without enlarging the
    // array throws ArrayIndexOutOfBoundsException, and unbind walks the whole array.
    int[] ids = {R.id.click_allorder, R.id.click_aftersales, R.id.click_myaccount, R.id.titleright, R.id.click_signin, R.id.click_myscore, R.id.click_upgrade, R.id.click_nopay, R.id.click_nodispatch, R.id.click_noput, R.id.click_nocomment, R.id.click_mycollect, R.id.click_myfootprint, R.id.click_evaluate, R.id.click_mydistribution, R.id.click_share, R.id.click_service, R.id.click_feedback, R.id.click_persondata};
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      // The debouncing listener ignores a second tap that arrives before the first one has been
      // handled, so a double tap opens a screen once.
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
    // A second unbind throws instead of passing silently.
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
      // Removing the listeners drops their references to the fragment, so the views no longer keep
      // it reachable.
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
