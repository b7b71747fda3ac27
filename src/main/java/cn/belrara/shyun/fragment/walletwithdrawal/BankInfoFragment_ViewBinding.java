/*
 * Attaches BankInfoFragment to its inflated view. The constructor resolves the six bound fields by
 * id and routes the confirm button's clicks to onViewClicked, and unbind clears the fields and the
 * listener. A second unbind throws.
 */
package cn.belrara.shyun.fragment.walletwithdrawal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belrara.shyun.R;

public class BankInfoFragment_ViewBinding implements Unbinder {
  private BankInfoFragment target;

  private View confirmView;

  @UiThread
  public BankInfoFragment_ViewBinding(final BankInfoFragment target, View source) {
    this.target = target;

    View view;
    target.et_withdrawalamount = Utils.findRequiredViewAsType(source, R.id.et_withdrawalamount, "field 'et_withdrawalamount'", EditText.class);
    target.tv_canwithdrawalamount = Utils.findRequiredViewAsType(source, R.id.tv_canwithdrawalamount, "field 'tv_canwithdrawalamount'", TextView.class);
    target.et_bankcardnumber = Utils.findRequiredViewAsType(source, R.id.et_bankcardnumber, "field 'et_bankcardnumber'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_bankname = Utils.findRequiredViewAsType(source, R.id.et_bankname, "field 'et_bankname'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.click_confirm, "method 'onViewClicked'");
    confirmView = view;
    // The debouncing listener ignores taps until its posted reset runs, so rapid double taps reach
    // onViewClicked once and submit a single request.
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
    BankInfoFragment target = this.target;
    // Clearing target first makes any repeat call stop here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_withdrawalamount = null;
    target.tv_canwithdrawalamount = null;
    target.et_bankcardnumber = null;
    target.et_name = null;
    target.et_bankname = null;
    target.et_phone = null;

    // Removing the listener drops the button's reference back to the fragment through the
    // anonymous class.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
