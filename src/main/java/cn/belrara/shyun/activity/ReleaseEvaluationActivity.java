/*
 * Collects a score and review text for each goods item of an order, plus two order-wide scores,
 * lets the user attach pictures to each item, and posts everything as one order comment. Per-item
 * state is indexed by the item's position in goodsListBeans: orderCommentJsonBeans holds each
 * item's text, score and uploaded image URLs, and selectListmap holds its chosen media. Submitting
 * starts a chain that uploads one item's pictures at a time. Each UploadImageBean reply in
 * onSuccess moves on to the next item, and after the last item the comment JSON is sent; a
 * BaseBean reply to that request closes the screen. picposition carries the tapped item from the
 * adapter's add-picture callback to the popup handler and onActivityResult.
 */
package cn.belrara.shyun.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.adapter.ReleaseEvaluationAdapter;
import cn.belrara.shyun.base.BaseActivty;
import cn.belrara.shyun.dialog.AlertDialogUtil;
import cn.belrara.shyun.json.OrderCommentJsonBean;
import cn.belrara.shyun.myretrofit.bean.BaseBean;
import cn.belrara.shyun.myretrofit.bean.OrderListBean;
import cn.belrara.shyun.myretrofit.bean.UploadImageBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.popwindow.PhotoPopwindow;
import cn.belrara.shyun.util.PictureSelectorUtil;
import cn.belrara.shyun.util.ToolUtil;

import com.google.gson.Gson;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReleaseEvaluationActivity extends BaseActivty implements BaseView {

    @BindView(R.id.lv_evaluation)
    ListView lv_evaluation;
    @BindView(R.id.rb)
    SimpleRatingBar rb;
    @BindView(R.id.rb1)
    SimpleRatingBar rb1;
    @BindView(R.id.titleRight)
    LinearLayout titleRight;

    private MyPresenter myPresenter = new MyPresenter(this);

    private List<OrderCommentJsonBean> orderCommentJsonBeans = new ArrayList<>();

    private List<OrderListBean.GoodsListBean> goodsListBeans;

    private PictureSelectorUtil pictureSelectorUtil = new PictureSelectorUtil();

    private List<LocalMedia> selectList = new ArrayList<>();

    private ReleaseEvaluationAdapter releaseEvaluationAdapter;

    private AlertDialogUtil alertDialogUtil = new AlertDialogUtil(this);

    /**
     * Index of the item whose add-picture button was tapped last. The camera/album handler and
     * onActivityResult both read it, so it must be set before the popup opens.
     */
    private int picposition;

    private Map<Integer, List<LocalMedia>> selectListmap = new HashMap<>();

    /**
     * URL lists returned by the server, keyed by item index and filled as each item's upload
     * succeeds.
     */
    private Map<Integer, List<Map<String, String>>> uploadListmap = new HashMap<>();

    /**
     * The two order-wide scores start at "5" and are kept at "1" or above by the listeners in
     * initView.
     */
    private String WLScore = "5";

    private String FWScore = "5";

    /**
     * Index of the item whose pictures are uploading. It advances in onSuccess and UploadImage and
     * decides which orderCommentJsonBean receives the returned URLs.
     */
    private int upload_position;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_releaseevaluation;
    }

    @Override
    protected String getContent() {
        return "评价";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The popup gets mHandler, so the user's camera or album choice comes back as a message
        // handled at the end of this class.
        mPhotoPopwindow = new PhotoPopwindow(this, mHandler);
    }

    @Override
    protected void initView() {
        super.initView();
        rb.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                // A rating of 0 is reset to 1 so a zero score is never sent; other ratings are
                // floored, so 3.5 becomes "3". The second bar below follows the same rule.
                if(rating==0){
                    rb.setRating(1);
                    WLScore="1";
                }else{
                    WLScore= String.valueOf((int)Math.floor(rating));
                }
            }
        });
        rb1.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                if(rating==0){
                    rb1.setRating(1);
                    FWScore="1";
                }else{
                    FWScore= String.valueOf((int)Math.floor(rating));
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The caller must pass the item list as this serializable extra; without it goodsListBeans
        // is null and the loop below fails.
        goodsListBeans = (List<OrderListBean.GoodsListBean>) getIntent().getSerializableExtra("GoodsListBean");
        // Builds one comment entry per item, in the same order, so an adapter position indexes
        // orderCommentJsonBeans and selectListmap alike. Each entry starts with score "5", empty
        // text and the selectList, which is still empty here.
        for (int i = 0; i < goodsListBeans.size(); i++) {
            OrderCommentJsonBean orderCommentJsonBean = new OrderCommentJsonBean();
            orderCommentJsonBean.setId(goodsListBeans.get(i).id);
            orderCommentJsonBean.setSkuId(goodsListBeans.get(i).skuId);
            orderCommentJsonBean.setMSScore("5");
            orderCommentJsonBean.setJudgeContet("");
            orderCommentJsonBeans.add(orderCommentJsonBean);
            selectListmap.put(i, selectList);
        }
        releaseEvaluationAdapter = new ReleaseEvaluationAdapter(goodsListBeans, this);
        releaseEvaluationAdapter.setSelectList(selectListmap);
        lv_evaluation.setAdapter(releaseEvaluationAdapter);
        releaseEvaluationAdapter.setOnTextChangedListener(new ReleaseEvaluationAdapter.OnTextChangedListener() {
            @Override
            public void onTextChanged(int position, String s) {
                // Text and score changes are written straight into the entry at the row's
                // position, so nothing has to be read back from the list rows when submitting.
                orderCommentJsonBeans.get(position).setJudgeContet(s);
            }
        });
        releaseEvaluationAdapter.setOnRatingChangeListener(new ReleaseEvaluationAdapter.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int position, float rating) {
                // Item scores are floored like the order scores, so 4.5 is stored as "4".
                orderCommentJsonBeans.get(position).setMSScore(String.valueOf((int)Math.floor(rating)));
            }
        });
        releaseEvaluationAdapter.setOnItemClickListener(new ReleaseEvaluationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int id) {
                // id is the index of the tapped picture within that item's selection; its media
                // type picks an image, video or audio preview.
                if (selectListmap.get(position).size() > 0) {
                    LocalMedia media = selectListmap.get(position).get(id);
                    int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (pictureType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(ReleaseEvaluationActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(id, selectListmap.get(position));
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(ReleaseEvaluationActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(ReleaseEvaluationActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }

            }
        });
        releaseEvaluationAdapter.setmOnAddPicClickListener(new ReleaseEvaluationAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick(int position) {
                // Saved before the popup opens, because the picture choice comes back later
                // through mHandler and onActivityResult.
                picposition = position;
                photoPopwindow();
            }
        });
    }

    public void photoPopwindow() {// 底部弹出框
        // A tap while the popup is showing closes it instead of opening it a second time.
        if (mPhotoPopwindow != null) {
            if (!mPhotoPopwindow.isShowing()) {
                mPhotoPopwindow.showAtLocation(findViewById(R.id.fl_content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                mPhotoPopwindow.dismiss();
            }
        }
    }

    private PhotoPopwindow mPhotoPopwindow;

    @Override
    public void onSuccess(Object obj) {
        if (obj instanceof BaseBean) {
            // A BaseBean reply is treated as the answer to OrderComment, the last step of the
            // submit chain, so the progress dialog closes on either outcome.
            alertDialogUtil.hide();
            BaseBean bean = (BaseBean) obj;
            if (bean.getCode().equals("200")) {
                // The screen closes only on "200"; on other codes it stays open with everything
                // entered, so the user can submit again.
                finish();
                ToolUtil.showTip(bean.getMessage());
            } else {
                ToolUtil.showTip(bean.getMessage());
            }
        } else if (obj instanceof UploadImageBean) {
            UploadImageBean bean = (UploadImageBean) obj;
            if (bean.getCode().equals("200")) {
                // The returned URL list belongs to the item at upload_position, so that index must
                // not change while a request is pending.
                uploadListmap.put(upload_position, bean.getData());
                orderCommentJsonBeans.get(upload_position).setJudgeImgUrls(bean.getData());
                upload_position++;
                // Example with three items: the replies for 0 and 1 start the uploads for 1 and 2.
                // The reply for 2 moves upload_position to 3, which equals the map size, so the
                // comment is submitted.
                if (upload_position < selectListmap.size()) {
                    UploadImage(upload_position);
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("uid", Constant.UserId);
                    map.put("oid", getIntent().getStringExtra("id"));
                    map.put("WLScore", WLScore);
                    map.put("FWScore", FWScore);
                    // All item entries, with their scores, texts and URL lists, go as one JSON
                    // string under goodsJudge.
                    map.put("goodsJudge", new Gson().toJson(orderCommentJsonBeans));
                    myPresenter.OrderComment(map);
                }
            } else {
                // A rejected upload stops the chain: no later item is uploaded and no comment is
                // sent.
                alertDialogUtil.hide();
                ToolUtil.showTip(bean.getMessage());
            }
        }


    }

    @Override
    public void onFailed(String message) {
        alertDialogUtil.hide();
        // Every failure, during upload or submission, shows the same fixed timeout tip instead of
        // the message received.
        ToolUtil.showTip("网络链接超时");
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The picker returns the item's full new selection, which replaces the old one
                // rather than adding to it, and the adapter is redrawn to show it.
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    selectListmap.remove(picposition);
                    selectListmap.put(picposition, selectList);
                    releaseEvaluationAdapter.setSelectList(selectListmap);
                    releaseEvaluationAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }


    @OnClick(R.id.titleRight)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleRight:
                alertDialogUtil.show();
                // The chain always starts again at the first item, so a retry after a failure
                // uploads every item's pictures again. With no items, no request is sent.
                upload_position = 0;
                if (upload_position < selectListmap.size()) {
                    UploadImage(upload_position);
                }
                break;
        }
    }

    public void UploadImage(int position) {
        // keep the index of the item being processed in step with the upload callbacks
        upload_position = position;
        if (selectListmap.get(position).size() > 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("uid", Constant.UserId);
            // uid and count go both into the presenter's map and, below, into text/plain request
            // bodies.
            map.put("count", selectListmap.get(position).size());

            Map<String, RequestBody> fileBodyMap = new HashMap<>();
            RequestBody uid = RequestBody.create(MediaType.parse("text/plain"), Constant.UserId);
            RequestBody count = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(selectListmap.get(position).size()));

            fileBodyMap.put("uid", uid);
            fileBodyMap.put("count", count);

            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (selectListmap.get(position).size() > 0) {
                for (int i = 0; i < selectListmap.get(position).size(); i++) {
                    File file = new File(selectListmap.get(position).get(i).getPath());
                    // 创建RequestBody，其中file封装的就是我们需要上传的文件
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // 添加到构造器中
                    int num = i + 1;
                    // Parts are numbered from 1, so three pictures give fileName1, fileName2 and
                    // fileName3, each carrying the file's own name.
                    builder.addFormDataPart("fileName" + String.valueOf(num), file.getName(), requestBody);

                }
            }
            List<MultipartBody.Part> parts = new ArrayList<>();
            if (selectListmap.get(position).size() > 0) {
                parts = builder.build().parts();
            }
            myPresenter.UploadImage(map, fileBodyMap, parts);
        } else {
            // An item without pictures gets an empty URL list, and the chain moves straight to the
            // next item with no request and no onSuccess call.
            List<Map<String, String>> uploadList = new ArrayList<>();
            orderCommentJsonBeans.get(upload_position).setJudgeImgUrls(uploadList);
            // Example with three items and none at index 1: the reply for 0 calls UploadImage(1),
            // which calls UploadImage(2) here. If index 2 is empty too, 2 is not below 2, so that
            // call submits the comment.
            if (position < selectListmap.size() - 1) {
                UploadImage(position + 1);
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("uid", Constant.UserId);
                map.put("oid", getIntent().getStringExtra("id"));
                map.put("WLScore", WLScore);
                map.put("FWScore", FWScore);
                map.put("goodsJudge", new Gson().toJson(orderCommentJsonBeans));
                myPresenter.OrderComment(map);
            }
        }

    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 110:
                    //  相机
                    pictureSelectorUtil.TakePhoto(ReleaseEvaluationActivity.this, 5, selectListmap.get(picposition));
                    break;
                case 111:
                    //  相册
                    pictureSelectorUtil.PhotoAlbum(ReleaseEvaluationActivity.this, 5, selectListmap.get(picposition));
                    break;

            }
        }
    };
}
