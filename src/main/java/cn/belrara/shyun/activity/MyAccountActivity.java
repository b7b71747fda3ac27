/*
 * Shows the user's balance, buttons to recharge and withdraw, and a paged list of balance records.
 * The balance is fetched in onResume and the records page by page through initData. currentPage
 * and refreshState, shared with the base list, decide between replacing and appending. Both
 * responses arrive in onSuccess and are told apart by their bean type.
 */
package cn.belrara.shyun.activity;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.adapter.MyBalancerecordAdapter;
import cn.belrara.shyun.base.BaseRecyclerActivity;
import cn.belrara.shyun.myretrofit.bean.BalanceBean;
import cn.belrara.shyun.myretrofit.bean.BalanceRecordBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.OpenUtil;
import cn.belrara.shyun.util.ToolUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的账户: the balance, with 充值 and 提现, and a paged history of balance records.
 */
public class MyAccountActivity extends BaseRecyclerActivity implements BaseView {
    private MyPresenter myPresenter = new MyPresenter(this);
    private TextView tv_balance;

    @Override
    protected void initView() {
        super.initView();
        tv_balance = findViewById(R.id.tv_balance);
        findViewById(R.id.click_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenUtil.openActivity(MyAccountActivity.this, RechargeActivity.class);
            }
        });
        findViewById(R.id.click_withdraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenUtil.openActivity(MyAccountActivity.this, ApplyWithdrawActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is asked again on each return, so a recharge or withdrawal shows at once.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Constant.UserId);
        myPresenter.Balance(map);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from recharging or withdrawing: the history starts again at its first page.
        currentPage = 1;
        // Marks the load as a refresh, so onSuccess replaces the list rather than appending;
        // onRestart runs only on coming back to a stopped screen, not on the first start.
        refreshState = Constant.RefreshState.STATE_REFRESH;
        initData();
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Constant.UserId);
        map.put("page", currentPage);
        myPresenter.BalanceRecord(map);
    }

    /**
     * Record rows react to no child clicks.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new MyBalancerecordAdapter();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_myaccount;
    }

    @Override
    protected String getContent() {
        return "我的账户";
    }

    @Override
    public void onSuccess(Object bean) {
        if (bean instanceof BalanceRecordBean) {
            BalanceRecordBean record = (BalanceRecordBean) bean;
            if (record.getCode().equals("200")) {
                // A refresh replaces the shown records; a load-more appends to them.
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    mAdapter.setNewData(record.data);
                } else {
                    mAdapter.addData(record.data);
                }
                // A non-empty page advances currentPage, so page 1 returning records makes the
                // next request ask for page 2; an empty page ends loading more.
                if (record.data.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        } else if (bean instanceof BalanceBean) {
            BalanceBean balance = (BalanceBean) bean;
            if (balance.getCode().equals("200")) {
                // The balance text is URL-decoded before display.
                tv_balance.setText(Uri.decode(balance.getData().balance));
            } else {
                ToolUtil.showTip(balance.getMessage());
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        // Ends the load-more spinner so a failed page can be asked for again by scrolling; the
        // message is the same for any failure.
        mAdapter.loadMoreComplete();
        ToolUtil.showTip("网络链接超时");
    }

}
