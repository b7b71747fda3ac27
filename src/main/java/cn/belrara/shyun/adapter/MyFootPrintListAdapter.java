/*
 * Binds browsing-history rows from GoodsFootprintListBean items. Each row has the same goods
 * fields as the collection list, plus a date header. A row with an empty date hides the header;
 * otherwise the date is parsed and printed again as yyyy-MM-dd. setShow turns the radio buttons on
 * or off for edit mode, and each item's isSelect flag sets its check state. Row, radio-button and
 * delete clicks are registered for the child-click listener.
 */
package cn.belrara.shyun.adapter;

import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belrara.shyun.R;
import cn.belrara.shyun.myretrofit.bean.GoodsFootprintListBean;
import cn.belrara.shyun.util.EmptyUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyFootPrintListAdapter extends BaseQuickAdapter<GoodsFootprintListBean.Data, MyFootPrintListAdapter.MyFootPrintListAdapterHolder> {
    /**
     * Read inside convert, so the rows on screen only follow a setShow call after the adapter
     * rebinds them.
     */
    private int isShow = 0;//0不显示单选按钮，1显示单选按钮

    public void setShow(int i) {
        isShow = i;
    }

    public MyFootPrintListAdapter() {
        super(R.layout.item_myfootprintlist, new ArrayList<GoodsFootprintListBean.Data>());
    }

    @Override
    protected void convert(MyFootPrintListAdapterHolder helper, GoodsFootprintListBean.Data item) {
        helper.addOnClickListener(R.id.click_item);
        //日期为空时，隐藏日期
        if (EmptyUtil.isEmpty(item.date)) {
            // The header is shown or hidden on every bind because rows are recycled between dated
            // and undated items.
            helper.setVisible(R.id.ll_date, false);
        } else {
            helper.setVisible(R.id.ll_date, true);
            //格式化时间
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String strDate = item.date;
            Date date = null;
            try {
                // parse reads only the leading yyyy-MM-dd part, so a value with a time after the
                // date is cut down to the date when it is formatted again.
                date = sdf.parse(strDate);
                strDate = sdf.format(date);
            } catch (ParseException ex) {
                ex.printStackTrace();
                // A string that does not start with a date in this pattern shows as empty text,
                // while the header stays visible.
                strDate = "";
            }
            helper.setText(R.id.tv_date, strDate);
        }

        helper.addOnClickListener(R.id.radioButton);//按钮
        helper.addOnClickListener(R.id.btnDelete);//删除

        Glide.with(mContext).load(item.img).into((ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, Uri.decode(item.title));
        helper.setText(R.id.tv_countryname, Uri.decode(item.countryname));
        Glide.with(mContext).load(item.countryicon).into((ImageView) helper.getView(R.id.iv_countryicon));
        helper.setText(R.id.tv_presentprice, "¥ " + Uri.decode(item.price));
        // Set through the cached holder view so the same TextView's Paint can get the
        // strike-through below.
        helper.tv_originalprice.setText("¥ " + Uri.decode(item.oldprice));
        helper.tv_originalprice.getPaint().setAntiAlias(true);
        helper.tv_originalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Visibility is set in both branches so a recycled row never keeps the button from its
        // previous state.
        if (isShow == 1) {
            helper.setVisible(R.id.radioButton, true);
        } else {
            helper.setVisible(R.id.radioButton, false);
        }
        // The check state is taken from the item, so it stays correct after scrolling as long as
        // isSelect is updated.
        if (item.isSelect) {
            helper.setChecked(R.id.radioButton, true);
        } else {
            helper.setChecked(R.id.radioButton, false);
        }
    }

    /**
     * Caches the old-price TextView because its Paint flags are changed on every bind.
     */
    public class MyFootPrintListAdapterHolder extends BaseViewHolder {
        private TextView tv_originalprice;

        public MyFootPrintListAdapterHolder(View view) {
            super(view);
            tv_originalprice = view.findViewById(R.id.tv_originalprice);
        }
    }
}
