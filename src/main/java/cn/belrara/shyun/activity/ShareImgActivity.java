/*
 * Shows a single image, loaded by Glide from the "url" extra into the screen's image view under
 * the title 分享.
 */
package cn.belrara.shyun.activity;

import android.widget.ImageView;

import cn.belrara.shyun.R;
import cn.belrara.shyun.base.BaseActivty;

import com.bumptech.glide.Glide;

/**
 * 分享: shows the invitation image of the "url" extra.
 */
public class ShareImgActivity extends BaseActivty {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shareimg;
    }

    @Override
    protected String getContent() {
        return "分享";
    }

    @Override
    protected void initView() {
        // Glide.with(this) ties the load to this activity's lifecycle.
        Glide.with(this).load(getIntent().getStringExtra("url")).into((ImageView) findViewById(R.id.iv_share));
    }
}
