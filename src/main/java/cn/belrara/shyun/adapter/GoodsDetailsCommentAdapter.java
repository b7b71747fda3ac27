/*
 * Shows evaluations on the goods-detail screen with exactly the rows and binding of
 * EvaluationAdapter.
 */
package cn.belrara.shyun.adapter;

import android.content.Context;

import cn.belrara.shyun.myretrofit.bean.CommentBean;

import java.util.List;

/**
 * 商品详情页的评价，与评价列表同一种行
 */
public class GoodsDetailsCommentAdapter extends EvaluationAdapter {

    public GoodsDetailsCommentAdapter(List<CommentBean.Data> data, Context mContext) {
        super(data, mContext);
    }
}
