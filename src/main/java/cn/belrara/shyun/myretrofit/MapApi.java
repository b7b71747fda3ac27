package cn.belrara.shyun.myretrofit;

import cn.belrara.shyun.myretrofit.bean.AddAddressBean;
import cn.belrara.shyun.myretrofit.bean.BalanceBean;
import cn.belrara.shyun.myretrofit.bean.BalanceRecordBean;
import cn.belrara.shyun.myretrofit.bean.BaseBean;
import cn.belrara.shyun.myretrofit.bean.BaseInfoBean;
import cn.belrara.shyun.myretrofit.bean.CanUseScoreBean;
import cn.belrara.shyun.myretrofit.bean.CityBean;
import cn.belrara.shyun.myretrofit.bean.ClassifyBean;
import cn.belrara.shyun.myretrofit.bean.CommentBean;
import cn.belrara.shyun.myretrofit.bean.CommentListBean;
import cn.belrara.shyun.myretrofit.bean.ConfirmInfoBean;
import cn.belrara.shyun.myretrofit.bean.ConfirmOrderBean;
import cn.belrara.shyun.myretrofit.bean.GoodsCollectRecordBean;
import cn.belrara.shyun.myretrofit.bean.GoodsDetialBean;
import cn.belrara.shyun.myretrofit.bean.GoodsFootprintListBean;
import cn.belrara.shyun.myretrofit.bean.GoodsNumsBean;
import cn.belrara.shyun.myretrofit.bean.HomeBean;
import cn.belrara.shyun.myretrofit.bean.IsMsgBean;
import cn.belrara.shyun.myretrofit.bean.IsSetBean;
import cn.belrara.shyun.myretrofit.bean.KuCunBean;
import cn.belrara.shyun.myretrofit.bean.LikeBean;
import cn.belrara.shyun.myretrofit.bean.LoginBean;
import cn.belrara.shyun.myretrofit.bean.MinRechargeBean;
import cn.belrara.shyun.myretrofit.bean.MinWithdrawBean;
import cn.belrara.shyun.myretrofit.bean.ModifyInfoBean;
import cn.belrara.shyun.myretrofit.bean.MyAddressListBean;
import cn.belrara.shyun.myretrofit.bean.OrderAlipaySignatureBean;
import cn.belrara.shyun.myretrofit.bean.OrderBalancePayBean;
import cn.belrara.shyun.myretrofit.bean.OrderListBean;
import cn.belrara.shyun.myretrofit.bean.OrderPayInfoBean;
import cn.belrara.shyun.myretrofit.bean.OrderWechatpaySignatureBean;
import cn.belrara.shyun.myretrofit.bean.PaypwdVerifyCodeBean;
import cn.belrara.shyun.myretrofit.bean.PaypwdVerifyPwdBean;
import cn.belrara.shyun.myretrofit.bean.RechargeAliSignatureBean;
import cn.belrara.shyun.myretrofit.bean.RechargeCheckBean;
import cn.belrara.shyun.myretrofit.bean.RechargeWechatSignatureBean;
import cn.belrara.shyun.myretrofit.bean.RecommendNumsBean;
import cn.belrara.shyun.myretrofit.bean.RecommendRecordBean;
import cn.belrara.shyun.myretrofit.bean.ScoreBean;
import cn.belrara.shyun.myretrofit.bean.ScoreRecordBean;
import cn.belrara.shyun.myretrofit.bean.ScreenBean;
import cn.belrara.shyun.myretrofit.bean.ShareImgBean;
import cn.belrara.shyun.myretrofit.bean.ShopCarGoodsListBean;
import cn.belrara.shyun.myretrofit.bean.TimeBean;
import cn.belrara.shyun.myretrofit.bean.UpgradeBean;
import cn.belrara.shyun.myretrofit.bean.UploadImageBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * Retrofit service for the shop backend. Every call takes a timeStamp header and a requestCheck
 * header; both must be computed for the same request, and changing one without the other changes
 * what the server sees. Form calls send their parameters through a FieldMap, so keys must match
 * the server's field names exactly. Each method returns an rx Observable, so no request is sent
 * until something subscribes, and a second subscription sends the request again.
 */
public interface MapApi {

    /**
     * 首页banner
     * @param timeStamp
     * @param requestCheck
     * @param mapparam
     * @return
     */
     @FormUrlEncoded
    @POST("api/home/Home.aspx")
    Observable<HomeBean> Home(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> mapparam);

    /**
     * 获取猜您喜欢
     * @param timeStamp
     * @param requestCheck
     * @param mapparam
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/Like.aspx")
    Observable<LikeBean> Like(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> mapparam);

    /**
     * 获取分类数据
     * @param timeStamp
     * @param requestCheck
     * @param mapparam
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/FirstCategory.aspx")
    Observable<TimeBean> FirstCategory(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> mapparam);


    /**
     * 获取其它分类
     * @param timeStamp
     * @param requestCheck
     * @param mapparam
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/OtherCategory.aspx")
    Observable<ClassifyBean> OtherCategory(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> mapparam);


    /**
     * 获取筛选数据
     * @param timeStamp
     * @param requestCheck
     * @param mapparam
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/FilterData.aspx")
    Observable<ScreenBean> FilterData(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> mapparam);

    /**
     * 商品列表(分类或搜索词)
     * @param timeStamp
     * @param requestCheck
     * @param mapparam
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/GoodsList.aspx")
    Observable<LikeBean> GoodsList(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> mapparam);

    /**
     * 获取首页秒杀的时间
     * @param timeStamp
     * @param requestCheck
     * @param mapparam
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/RushSection.aspx")
    Observable<TimeBean> RushSection(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> mapparam);

    /**
     * 获取首页秒杀的数据
     * @param timeStamp
     * @param requestCheck
     * @param mapparam
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/RushGoods.aspx")
    Observable<LikeBean> RushGoods(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> mapparam);

    /**
     * 获取热点
     * @param timeStamp
     * @param requestCheck
     * @param mapparam
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/Hot.aspx")
    Observable<LikeBean> Hot(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> mapparam);

    /**
     * 获取专场
     * @param timeStamp
     * @param requestCheck
     * @param mapparam
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/Special.aspx")
    Observable<LikeBean> Special(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> mapparam);

    /**
     * 获取套餐
     * @param timeStamp
     * @param requestCheck
     * @param mapparam
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/Package.aspx")
    Observable<LikeBean> Package(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> mapparam);


    /**
     * 获取开通城市列表
     * @param timeStamp
     * @param requestCheck
     * @param mapparam
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/OpenCityList.aspx")
    Observable<CityBean> OpenCityList(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> mapparam);


    /**
     * 获取注册验证码
     * @param timeStamp
     * @param requestCheck
     * @param mapparam
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/VerifyCode.aspx")
    Observable<BaseBean> VerifyCode(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> mapparam);

    /**
     * 注册
     * @param timeStamp
     * @param requestCheck
     * @param mapparam
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/Register.aspx")
    Observable<LoginBean> Register(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> mapparam);

    /**
     * 上传图片
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @param file
     * @return
     */
    @Multipart
    @POST("api/user/UploadImage.aspx")
    Observable<UploadImageBean> UploadImage(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part>  file);


    /**
     * 修改信息
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @param file
     * @return
     */
    @Multipart
    @POST("api/user/ModifyInfo.aspx")
    Observable<ModifyInfoBean> ModifyInfo(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part>  file);


    /**
     * 登录
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/Login.aspx")
    Observable<LoginBean> Login(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);


    /**
     * 获取验证码
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/paypwd/VerifyCode.aspx")
    Observable<PaypwdVerifyCodeBean> PaypwdVerifyCode(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);


    /**
     * 验证交易密码
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/paypwd/VerifyPwd.aspx")
    Observable<PaypwdVerifyPwdBean> PaypwdVerifyPwd(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);


    /**
     * 设置交易密码
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/paypwd/Set.aspx")
    Observable<BaseBean> PaypwdSet(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);

    /**
     * 修改交易密码
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/paypwd/Modify.aspx")
    Observable<BaseBean> PaypwdModify(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);

    /**
     * 是否设置交易密码
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/paypwd/IsSet.aspx")
    Observable<IsSetBean> IsSet(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);

    /**
     * 获取用户基本信息
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/BaseInfo.aspx")
    Observable<BaseInfoBean> BaseInfo(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);

    /**
     * 获取商品详情
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/GoodsDetail.aspx")
    Observable<GoodsDetialBean> GoodsDetail(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);


    /**
     * 判断商品详情是否已收藏
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/GoodsCollect.aspx")
    Observable<BaseBean> GoodsCollect(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);


    /**
     * 获取商品评论
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/GoodsCommentList.aspx")
    Observable<CommentBean> GoodsCommentList(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);

    /**
     * 添加到购物车
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/shopcar/AddGoods.aspx")
    Observable<BaseBean> AddGoods(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);


    /**
     * 获取商品规格
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/GoodsSku.aspx")
    Observable<KuCunBean> GoodsSku(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);


    /**
     * 立即购买
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/shopcar/ConfirmOrder.aspx")
    Observable<ConfirmOrderBean> ConfirmOrder(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);


    /**
     * 获取购物车商品列表
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/shopcar/GoodsList.aspx")
    Observable<ShopCarGoodsListBean> ShopCarGoodsList(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);



    /**
     * 修改购物车商品数量
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/shopcar/ModifyCount.aspx")
    Observable<BaseBean> ModifyCount(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);


    /**
     * 删除购物车
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/shopcar/RemoveGoods.aspx")
    Observable<BaseBean> RemoveGoods(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);



    /**
     * 获取购物车商品数量
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/shopcar/GoodsNums.aspx")
    Observable<GoodsNumsBean> GoodsNums(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);


    /**
     * 确认账户信息
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/shopcar/ConfirmInfo.aspx")
    Observable<ConfirmInfoBean> ConfirmInfo(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);



    /**
     * 下单
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/Operate.aspx")
    Observable<BaseBean> OrderOperate(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);


    /**
     * 查询可抵扣积分
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/canUseScore.aspx")
    Observable<CanUseScoreBean> CanUseScore(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);


    /**
     * 获取支付信息
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/PayInfo.aspx")
    Observable<OrderPayInfoBean> OrderPayInfo(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);


    /**
     * 获取吱付宝支付签名
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/alipay/Signature.aspx")
    Observable<OrderAlipaySignatureBean> OrderAlipaySignature(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);


    /**
     * 获取微信支付签名
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/wechatpay/Signature.aspx")
    Observable<OrderWechatpaySignatureBean> OrderWechatpaySignature(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);

    /**
     * 订单列表
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/List.aspx")
    Observable<OrderListBean> OrderList(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);

    /**
     * 查询支付接口是否可用
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/PayCheck.aspx")
    Observable<OrderBalancePayBean> OrderPayCheck(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);



    /**
     * 余额支付
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/BalancePay.aspx")
    Observable<OrderBalancePayBean> OrderBalancePay(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);

    /**
     * 评论订单
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/Comment.aspx")
    Observable<BaseBean> OrderComment(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);


    /**
     * 收藏夹
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/GoodsCollectRecord.aspx")
    Observable<GoodsCollectRecordBean> GoodsCollectRecord(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);



    /**
     * 获取足迹
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/GoodsFootprintList.aspx")
    Observable<GoodsFootprintListBean> GoodsFootprintList(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);


    /**
     * 获取是否有未读消息
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/IsMsg.aspx")
    Observable<IsMsgBean> IsMsg(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);


    /**
     * 查询余额
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/Balance.aspx")
    Observable<BalanceBean> Balance(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);


    /**
     * 查询提现最小金额
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/MinWithdraw.aspx")
    Observable<MinWithdrawBean> MinWithdraw(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);


    /**
     * 查询充值最小金额
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/MinRecharge.aspx")
    Observable<MinRechargeBean> MinRecharge(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);



    /**
     * 申请提现
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/ApplyWithdraw.aspx")
    Observable<BaseBean> ApplyWithdraw(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);

    /**
     * 获取支付宝支付签名
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/rechargeAli/Signature.aspx")
    Observable<RechargeAliSignatureBean> RechargeAliSignature(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);


    /**
     * 查询是否充值成功
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/RechargeCheck.aspx")
    Observable<RechargeCheckBean> RechargeCheck(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);


    /**
     * 微信充值签名
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/rechargeWechat/Signature.aspx")
    Observable<RechargeWechatSignatureBean> RechargeWechatSignature(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);


    /**
     * 获取推荐人数
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/RecommendNums.aspx")
    Observable<RecommendNumsBean> RecommendNums(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);


    /**
     * 推荐记录
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/RecommendRecord.aspx")
    Observable<RecommendRecordBean> RecommendRecord(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);

    /**
     * 获取分享图链接
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/shareImg.aspx")
    Observable<ShareImgBean> shareImg(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);


    /**
     * 我的积分
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/Score.aspx")
    Observable<ScoreBean> Score(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);


    /**
     * 积分记录
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/ScoreRecord.aspx")
    Observable<ScoreRecordBean> ScoreRecord(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);


    /**
     * 余额明细
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/BalanceRecord.aspx")
    Observable<BalanceRecordBean> BalanceRecord(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);


    /**
     * 删除商品收藏
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/GoodsCancelCollect.aspx")
    Observable<BaseBean> GoodsCancelCollect(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);

    /**
     * 清空足迹
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/ClearGoodsFootprint.aspx")
    Observable<BaseBean> ClearGoodsFootprint(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);


    /**
     * 获取商品评论列表，详细
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/CommentList.aspx")
    Observable<CommentListBean> CommentList(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);

    /**
     * 退出登录
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/Logout.aspx")
    Observable<BaseBean> Logout(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);


    /**
     * 获取收货地址列表
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/MyAddressList.aspx")
    Observable<MyAddressListBean> MyAddressList(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);

    /**
     * 修改收货地址
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/EditAddress.aspx")
    Observable<BaseBean> EditAddress(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);


    /**
     * 新增收货地址
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/AddAddress.aspx")
    Observable<AddAddressBean> AddAddress(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);

    /**
     * 用户提交反馈信息
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @param file
     * @return
     */
    @Multipart
    @POST("api/user/Feedback.aspx")
    Observable<BaseBean> Feedback(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part>  file);



    /**
     * 找回密码
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/FindPwd.aspx")
    Observable<BaseBean> FindPwd(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);


    /**
     * 修改密码
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/ModifyPwd.aspx")
    Observable<BaseBean> ModifyPwd(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);


    /**
     * app 更新
     * @param timeStamp
     * @param requestCheck
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("AppData/User/Upgrade.aspx")
    Observable<UpgradeBean> Upgrade(@Header("timeStamp")String timeStamp, @Header("requestCheck")String requestCheck, @FieldMap Map<String,Object> map);


}
