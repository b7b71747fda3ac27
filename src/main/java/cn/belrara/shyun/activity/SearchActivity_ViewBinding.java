/*
 * Looks up the search page's input field, label, clear-history button, history and hot-term tag
 * layouts, history container and back button in the given view tree, and assigns them to
 * SearchActivity's fields. Every lookup is required and fails on a missing or wrongly typed view.
 * No listeners are attached here, so unbind only nulls the fields, and the activity must not touch
 * them afterwards.
 */
package cn.belrara.shyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belrara.shyun.R;

import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.mHistoryFlowLayout = Utils.findRequiredViewAsType(source, R.id.mHistoryFlowLayout, "field 'mHistoryFlowLayout'", TagFlowLayout.class);
    target.historyLay = Utils.findRequiredViewAsType(source, R.id.historyLay, "field 'historyLay'", LinearLayout.class);
    target.mHotFlowLayout = Utils.findRequiredViewAsType(source, R.id.mHotFlowLayout, "field 'mHotFlowLayout'", TagFlowLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.textView4 = null;
    target.delete = null;
    target.mHistoryFlowLayout = null;
    target.historyLay = null;
    target.mHotFlowLayout = null;
    target.back = null;
  }
}
