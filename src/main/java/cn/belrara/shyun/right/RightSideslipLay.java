/*
 * Builds a filter drawer panel with min and max price fields and one collapsible group per
 * ScreenBean.Data passed in. Expansion and chosen values are written straight into those beans:
 * isoPen by the title toggle and selectVals by tag taps. A caller therefore reads the choices from
 * the same list it supplied. The confirm and close buttons both report through CloseMenuCallBack,
 * which must be set before either is tapped because neither click checks it for null.
 */
package cn.belrara.shyun.right;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belrara.shyun.R;
import cn.belrara.shyun.myretrofit.bean.ScreenBean;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 右边筛选侧滑：价格区间和各属性分组，选中的值记进分组的 selectVals
 */
@SuppressLint("ViewConstructor")
public class RightSideslipLay extends LinearLayout {
    private LayoutInflater inflater;
    private EditText et_min_price, et_max_price;
    private CloseMenuCallBack closeMenuCallBack;

    /**
     * Builds every group once from data; later changes to the list are not reflected in the views.
     */
    public RightSideslipLay(Context context, List<ScreenBean.Data> data) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout's children join this LinearLayout and the
        // findViewById calls below search them.
        inflater.inflate(R.layout.right_sideslip_lay, this, true);
        et_min_price = findViewById(R.id.et_min_price);
        et_max_price = findViewById(R.id.et_max_price);
        LinearLayout ll_groups = findViewById(R.id.ll_groups);
        for (ScreenBean.Data group : data) {
            ll_groups.addView(groupView(group, ll_groups));
        }
        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments go in max, min order to match the interface. The texts are passed raw
                // and may be empty; no number parsing happens here.
                closeMenuCallBack.setupCloseMean("search", et_max_price.getText().toString(), et_min_price.getText().toString());
            }
        });
        findViewById(R.id.tv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close reports the same price texts as confirm; only the type string, "close",
                // differs.
                closeMenuCallBack.setupCloseMean("close", et_max_price.getText().toString(), et_min_price.getText().toString());
            }
        });
    }

    /**
     * 一个分组：点标题展开收起，点值选中或取消
     */
    private View groupView(final ScreenBean.Data group, LinearLayout parent) {
        // Created when absent so taps can add to it; values already present are kept.
        if (group.selectVals == null) {
            group.selectVals = new ArrayList<>();
        }
        View item = inflater.inflate(R.layout.item_right_sideslip, parent, false);
        ((TextView) item.findViewById(R.id.tv_group_name)).setText(group.title);
        final TextView tv_group_open = item.findViewById(R.id.tv_group_open);
        final TagFlowLayout tfl_vals = item.findViewById(R.id.tfl_vals);
        // The initial open or closed state comes from the bean, so it survives a rebuild of the
        // panel.
        showOpen(group, tv_group_open, tfl_vals);
        item.findViewById(R.id.ll_group_title).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the bean first, then redraws from it.
                group.setIsoPen(!group.isIsoPen());
                showOpen(group, tv_group_open, tfl_vals);
            }
        });
        tfl_vals.setAdapter(new TagAdapter<ScreenBean.Data.SelectVal>(group.vals) {
            @Override
            public View getView(FlowLayout flowLayout, int position, ScreenBean.Data.SelectVal val) {
                TextView tv = (TextView) inflater.inflate(R.layout.tv, flowLayout, false);
                tv.setText(val.title);
                // SelectVal declares no equals, so contains matches by identity; only objects
                // taken from group.vals count as selected.
                showSelect(tv, group.selectVals.contains(val));
                return tv;
            }
        });
        tfl_vals.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
                ScreenBean.Data.SelectVal val = group.vals.get(position);
                // remove returns false when the value is absent, so this one call toggles. A
                // selected value is removed; an unselected one is added.
                if (!group.selectVals.remove(val)) {
                    group.selectVals.add(val);
                }
                // Restyles only the tapped tag instead of rebuilding the adapter.
                showSelect((TextView) view, group.selectVals.contains(val));
                return true;
            }
        });
        return item;
    }

    private void showOpen(ScreenBean.Data group, TextView tv_group_open, View tfl_vals) {
        // The label reads collapse while open and expand while closed.
        tv_group_open.setText(group.isIsoPen() ? "收起" : "展开");
        tfl_vals.setVisibility(group.isIsoPen() ? VISIBLE : GONE);
    }

    private void showSelect(TextView tv, boolean select) {
        // Selected tags get the blue border and txt_color text; others get the gray border and
        // black text.
        tv.setBackgroundResource(select ? R.drawable.shape_border_blue01 : R.drawable.my_bordergray);
        tv.setTextColor(getResources().getColor(select ? R.color.txt_color : R.color.black));
    }

    public void setCloseMenuCallBack(CloseMenuCallBack closeMenuCallBack) {
        this.closeMenuCallBack = closeMenuCallBack;
    }

    /**
     * type is "search" from the confirm button or "close" from the close button.
     */
    public interface CloseMenuCallBack {
        void setupCloseMean(String type, String maxPrice, String minPrice);
    }
}
