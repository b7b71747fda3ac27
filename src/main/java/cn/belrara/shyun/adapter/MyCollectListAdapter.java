/*
 * Binds saved-goods rows from GoodsCollectRecordBean items: picture, title, country, current price
 * and a struck-through old price. setShow turns an edit mode on or off that shows a radio button
 * on every row. Each item's isSelect flag decides whether its button is checked. Row, radio-button
 * and delete clicks are registered for the child-click listener.
 */
package cn.belrara.shyun.adapter;

import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belrara.shyun.R;
import cn.belrara.shyun.myretrofit.bean.GoodsCollectRecordBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class MyCollectListAdapter extends BaseQuickAdapter<GoodsCollectRecordBean.Data, MyCollectListAdapter.MyCollectListAdapterHolder> {

    /**
     * Read inside convert, so after setShow the rows already on screen only change once the
     * adapter is told to rebind them.
     */
    private int isShow = 0;//0不显示单选按钮，1显示单选按钮
    public void setShow(int i){
        isShow = i;
    }

    public MyCollectListAdapter() {
        super(R.layout.item_mycollectlist, new ArrayList<GoodsCollectRecordBean.Data>());
    }

    @Override
    protected void convert(MyCollectListAdapterHolder helper,  GoodsCollectRecordBean.Data item) {
        helper.addOnClickListener(R.id.click_item);
        helper.addOnClickListener(R.id.radioButton);//按钮
        helper.addOnClickListener(R.id.btnDelete);//删除

        Glide.with(mContext).load(item.img).into((ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, Uri.decode(item.title));
        helper.setText(R.id.tv_countryname, Uri.decode(item.countryname));
        Glide.with(mContext).load(item.countryicon).into((ImageView) helper.getView(R.id.iv_countryicon));
        helper.setText(R.id.tv_presentprice, "¥ " + Uri.decode(item.price));
        // Set through the cached holder view because its Paint must also get the strike-through
        // flag.
        helper.tv_originalprice.setText("¥ " +  Uri.decode(item.oldprice));
        helper.tv_originalprice.getPaint().setAntiAlias(true);
        helper.tv_originalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Visibility is set in both branches because rows are recycled; otherwise a row bound in
        // edit mode could keep its button.
        if(isShow == 1){
            helper.setVisible(R.id.radioButton, true);
        }else {
            helper.setVisible(R.id.radioButton, false);
        }
        // The checked state comes from the item rather than the view, so a selection survives
        // scrolling as long as isSelect is kept up to date.
        if(item.isSelect){
            helper.setChecked(R.id.radioButton, true);
        }else {
            helper.setChecked(R.id.radioButton, false);
        }
    }

    /**
     * Caches tv_originalprice because its Paint has to be changed, and the setText helpers do not
     * reach the Paint.
     */
    public class MyCollectListAdapterHolder extends   BaseViewHolder{
        private TextView tv_originalprice;
        public MyCollectListAdapterHolder(View view) {
            super(view);
            tv_originalprice = view.findViewById(R.id.tv_originalprice);
        }
    }
}
