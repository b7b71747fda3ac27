/*
 * Binds MainFragment2's views and click handlers from its inflated layout and clears them again.
 * The constructor looks up each required view by id, assigns it to the fragment's field and
 * attaches debouncing click listeners that forward to onViewClicked. unbind nulls those fields,
 * removes the listeners and clears target first, so a second call throws.
 */
package cn.belrara.shyun.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belrara.shyun.R;

import com.youth.banner.Banner;

public class MainFragment2_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which marks the bindings as released.
   */
  private MainFragment2 target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View etSearchView;
  private View contentView;

  @UiThread
  public MainFragment2_ViewBinding(final MainFragment2 target, View source) {
    this.target = target;

    View view;
    target.loadIcon = Utils.findRequiredViewAsType(source, R.id.load_icon, "field 'loadIcon'", LinearLayout.class);
    // Looked up once and used both for the et_search field and for its click handler.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'onViewClicked'");
    target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", EditText.class);
    etSearchView = view;
    // The debouncing listener drops clicks that follow too quickly after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerViewOne = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewOne, "field 'mRecyclerViewOne'", RecyclerView.class);
    target.mRecyclerViewTwo = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewTwo, "field 'mRecyclerViewTwo'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // The content view has no field; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.content, "method 'onViewClicked'");
    contentView = view;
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
    MainFragment2 target = this.target;
    // Throws on a second call, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadIcon = null;
    target.et_search = null;
    target.mRecyclerViewOne = null;
    target.mRecyclerViewTwo = null;
    target.banner = null;

    etSearchView.setOnClickListener(null);
    etSearchView = null;
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
