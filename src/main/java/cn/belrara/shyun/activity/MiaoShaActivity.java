/*
 * Shows flash-sale sections as a row of radio tabs and lists the goods of the chosen one, reusing
 * the hot-sales list for paging and goods display. The first load asks for the sections. Their
 * response builds the tabs and clicks the one running now. Each tab click records its section id
 * and reloads, so initData then asks for that section's goods. Every other response falls through
 * to the parent's handling.
 */
package cn.belrara.shyun.activity;

import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.adapter.MiaoShaAdapter;
import cn.belrara.shyun.myretrofit.bean.TimeBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 限时抢购: the flash-sale sections as tabs and the goods of the chosen one; a goods opens as in
 * the hot-sales list.
 */
public class MiaoShaActivity extends HotMarketListActivity {
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Null until a tab is clicked; it decides whether initData asks for sections or for a
     * section's goods.
     */
    private String sectionId;

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new MiaoShaAdapter();
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("cid", Constant.CityId);
        if (sectionId == null) {
            myPresenter.RushSection(map);
        } else {
            map.put("id", sectionId);
            map.put("page", currentPage);
            myPresenter.RushGoods(map);
        }
    }

    @Override
    protected String getContent() {
        return "限时抢购";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_miaosha;
    }

    @Override
    public void onSuccess(Object t) {
        if (t instanceof TimeBean) {
            TimeBean bean = (TimeBean) t;
            if (bean.getCode().equals("200")) {
                RadioGroup rg_section = findViewById(R.id.rg_section);
                for (final TimeBean.Data section : bean.getData()) {
                    RadioButton radio = new RadioButton(this);
                    radio.setButtonDrawable(null);
                    radio.setGravity(Gravity.CENTER);
                    radio.setText(section.getTitle());
                    radio.setTextColor(getResources().getColorStateList(R.color.tab_text));
                    radio.setOnClickListener(v -> {
                        sectionId = section.getId();
                        // A new section starts again from its first page, as a refresh rather than
                        // appended to the previous section's goods.
                        currentPage = 1;
                        refreshState = Constant.RefreshState.STATE_REFRESH;
                        initData();
                    });
                    // Zero width with weight 1 splits the group's width equally among the tabs.
                    rg_section.addView(radio, new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1));
                }
                // The section on now is the last one that has begun; its title is its start, "HH:mm".
                String now = new SimpleDateFormat("HH:mm").format(new Date());
                int current = 0;
                for (int i = 0; i < bean.getData().size(); i++) {
                    // Titles compare as text; with 08:00, 12:00 and 20:00 at 13:05, index 1 is
                    // kept, and before 08:00 the first stays chosen.
                    if (bean.getData().get(i).getTitle().compareTo(now) <= 0) {
                        current = i;
                    }
                }
                // With no sections there is no tab to click.
                if (rg_section.getChildCount() > 0) {
                    rg_section.getChildAt(current).performClick();
                }
            }
        } else {
            super.onSuccess(t);
        }
    }
}
