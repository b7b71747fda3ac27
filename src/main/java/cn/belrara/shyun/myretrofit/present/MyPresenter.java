/*
 * Turns each screen request into a signed call on the inherited mMapApi service, and routes the
 * outcome back to one attached BaseView. Every request method takes the same path. It shows the
 * view's loading state and takes the current time in milliseconds as a string. It derives a
 * lowercase MD5 sign from the parameter map, that time and Constant.RequestKey. It wraps the
 * view's onSuccess, onFailed and hideLoading in an ApiCallback inside a MySubsriber, then hands
 * the service's result and that subscriber to addSubscription. The constructor must attach the
 * view before any request method runs, and all results arrive through the view's single onSuccess
 * entry.
 */
package cn.belrara.shyun.myretrofit.present;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.myretrofit.ApiCallback;
import cn.belrara.shyun.myretrofit.MySubsriber;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.StringUtil;

import com.blankj.utilcode.util.EncryptUtils;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 公共present
 */
public class MyPresenter extends BasePresenter<BaseView> {

    /**
     * Attaches the given view through the inherited attachView. Every request method below calls
     * mvpView at once, so the view has to be in place before the first request.
     */
    public MyPresenter(BaseView mvpView) {
        attachView(mvpView);
    }

    /**
     * Requests BaseInfo. The map is both signed and passed to the service, so the values the sign
     * covers are the same ones handed to the call.
     */
    public void BaseInfo(Map<String, Object> parmas) {
        // Loading is shown before the time and sign are computed, so it is visible while the
        // request is still being built. The matching hideLoading sits in onCompleted below.
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        // The sign depends on both the map and this exact time string, so the same local time goes
        // to the service call. Reading the clock a second time there could give a time that no
        // longer matches the sign.
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                // The model arrives untyped as Object and reaches the view unchanged, so the view
                // must cast it to whatever shape this endpoint returns.
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only the message reaches the view. The numeric code from ApiCallback is not
                // passed on, so a view cannot branch on it.
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                // hideLoading is tied only to onCompleted in this callback. Whether it also runs
                // after onFailure depends on how MySubsriber dispatches its callbacks.
                mvpView.hideLoading();
            }
        });
        // The service call is made first, and its result is registered with the inherited
        // addSubscription together with the subscriber. This is the one place where the response
        // is linked to the three callbacks above.
        addSubscription(mMapApi.BaseInfo(time, sign, parmas), subscriber);
    }

    /**
     * IsSet runs the same sequence as BaseInfo. The clock is read again on every call, so each
     * request carries its own time and a sign computed for that time only.
     */
    public void IsSet(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.IsSet(time, sign, parmas), subscriber);
    }

    /**
     * GoodsFootprintList hands its answer to the same mvpView.onSuccess as every other request
     * here. A view that starts this alongside another request can tell the results apart only by
     * the model object.
     */
    public void GoodsFootprintList(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.GoodsFootprintList(time, sign, parmas), subscriber);
    }

    /**
     * GoodsCollectRecord builds a fresh MySubsriber for this single call. A subscriber is not
     * shared between requests, so each request's callbacks belong to it alone.
     */
    public void GoodsCollectRecord(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.GoodsCollectRecord(time, sign, parmas), subscriber);
    }

    /**
     * EditAddress reads mvpView inside the callbacks when they fire, not when the request starts.
     * The callbacks therefore act on whichever view the presenter holds at that later moment.
     */
    public void EditAddress(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.EditAddress(time, sign, parmas), subscriber);
    }

    /**
     * AddAddress signs and sends the same map, so any entry added to parmas is both covered by the
     * sign and passed to mMapApi.AddAddress.
     */
    public void AddAddress(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.AddAddress(time, sign, parmas), subscriber);
    }

    /**
     * In MyAddressList the generic type is Object for both the subscriber and the callback, so
     * this presenter does no conversion into a model class before the view gets the result.
     */
    public void MyAddressList(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.MyAddressList(time, sign, parmas), subscriber);
    }

    /**
     * Feedback takes three inputs with separate roles. parmas only feeds encryptMD5ToString, while
     * mapRequest and parts are what mMapApi.Feedback receives. The sign therefore covers the
     * entries of parmas, and callers supply the signed values through that map.
     */
    public void Feedback(Map<String, Object> parmas, Map<String, RequestBody> mapRequest, List<MultipartBody.Part> parts) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.Feedback(time, sign, mapRequest, parts), subscriber);
    }

    /**
     * The three RecommendRecord callbacks forward straight to the view with no branching. Any
     * success or failure decision for this endpoint is made in MySubsriber or in the view, not
     * here.
     */
    public void RecommendRecord(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.RecommendRecord(time, sign, parmas), subscriber);
    }

    /**
     * In RecommendNums, showLoading is the first statement. If building the sign or the service
     * call then throws, addSubscription is never reached, so no onCompleted follows to hide the
     * loading state.
     */
    public void RecommendNums(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.RecommendNums(time, sign, parmas), subscriber);
    }

    /**
     * In CommentList the time is formed with String.valueOf on a long. It is plain decimal digits
     * with no padding or separator, and that exact text goes into both the salt and the request.
     */
    public void CommentList(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.CommentList(time, sign, parmas), subscriber);
    }

    /**
     * ClearGoodsFootprint follows the same flow. Because the failure callback passes only msg, a
     * view can tell a failed clear from other failures only by the message text.
     */
    public void ClearGoodsFootprint(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.ClearGoodsFootprint(time, sign, parmas), subscriber);
    }

    /**
     * In GoodsCancelCollect the sign is computed before the subscriber exists. The subscriber and
     * its callbacks play no part in signing; they only deliver the outcome.
     */
    public void GoodsCancelCollect(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.GoodsCancelCollect(time, sign, parmas), subscriber);
    }

    /**
     * In ScoreRecord, addSubscription receives the service result and the subscriber in one call.
     * The callbacks are handed over only there, so removing that line leaves them unconnected to
     * the response.
     */
    public void ScoreRecord(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.ScoreRecord(time, sign, parmas), subscriber);
    }

    /**
     * A traced example for Score: if getKeyValues turns the map into "k" and the time is "1000",
     * the digest input is "k1000" followed by Constant.RequestKey. The resulting hex is then
     * lowercased.
     */
    public void Score(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.Score(time, sign, parmas), subscriber);
    }

    /**
     * ApplyWithdraw does not check the map's contents, so an empty or incomplete map is still
     * signed and sent. Any checking of the fields is left to callers or the service.
     */
    public void ApplyWithdraw(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.ApplyWithdraw(time, sign, parmas), subscriber);
    }

    /**
     * The MinWithdraw callback is an anonymous ApiCallback that holds a reference to this
     * presenter. The presenter therefore stays reachable for as long as the subscriber is held.
     */
    public void MinWithdraw(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.MinWithdraw(time, sign, parmas), subscriber);
    }

    /**
     * RechargeCheck uses the same lowercase sign scheme as every request in the class. Changing
     * encryptMD5ToString changes the sign for this request and all the others at once.
     */
    public void RechargeCheck(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.RechargeCheck(time, sign, parmas), subscriber);
    }

    /**
     * RechargeWechatSignature does not interpret the returned model. Whatever the service produces
     * for this call is passed to the view's onSuccess as an Object.
     */
    public void RechargeWechatSignature(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.RechargeWechatSignature(time, sign, parmas), subscriber);
    }

    /**
     * RechargeAliSignature matches RechargeWechatSignature line for line apart from the service
     * method. An edit to the shared flow in one belongs in the other.
     */
    public void RechargeAliSignature(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.RechargeAliSignature(time, sign, parmas), subscriber);
    }

    /**
     * In MinRecharge, onCompleted ends the loading state shown at the start of this method.
     * showLoading and hideLoading are paired per request, so two overlapping requests each issue
     * their own pair.
     */
    public void MinRecharge(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.MinRecharge(time, sign, parmas), subscriber);
    }

    /**
     * BalanceRecord takes the map as Map<String, Object>, so values of any type reach
     * StringUtil.getKeyValues and the service. Their string form inside the sign is decided by
     * that helper.
     */
    public void BalanceRecord(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.BalanceRecord(time, sign, parmas), subscriber);
    }

    /**
     * Balance returns nothing. The balance reaches the caller only through the view callbacks
     * after addSubscription has been called.
     */
    public void Balance(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.Balance(time, sign, parmas), subscriber);
    }

    /**
     * ModifyInfo builds the sign from parmas, while mMapApi.ModifyInfo gets mapRequest and parts.
     * Callers put the signed fields in parmas, and the form fields and files in the multipart
     * arguments.
     */
    public void ModifyInfo(Map<String, Object> parmas, Map<String, RequestBody> mapRequest, List<MultipartBody.Part> parts) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.ModifyInfo(time, sign, mapRequest, parts), subscriber);
    }

    /**
     * The PaypwdModify sign includes the time, so an identical map sent a millisecond later yields
     * a different sign. A sign cannot be computed once and reused across calls.
     */
    public void PaypwdModify(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.PaypwdModify(time, sign, parmas), subscriber);
    }

    /**
     * PaypwdVerifyPwd hands the same map object to the service after hashing it with time and key.
     * The sign is sent alongside the entries and does not replace any of them.
     */
    public void PaypwdVerifyPwd(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.PaypwdVerifyPwd(time, sign, parmas), subscriber);
    }

    /**
     * This presenter keeps no login state. The Login model goes straight to the view, so saving
     * anything from the result is left to the view's onSuccess.
     */
    public void Login(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.Login(time, sign, parmas), subscriber);
    }

    /**
     * Register does no caching and returns nothing. Calling it twice sends two separate signed
     * requests, each with its own time and subscriber.
     */
    public void Register(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.Register(time, sign, parmas), subscriber);
    }

    /**
     * In FindPwd the callback object is built before mMapApi.FindPwd is called. If that call
     * throws, the subscriber is never registered and none of its callbacks run.
     */
    public void FindPwd(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.FindPwd(time, sign, parmas), subscriber);
    }

    /**
     * OpenCityList accepts an empty map. It is still passed to getKeyValues for signing and then
     * to the service, and the time digits keep the digest input from being empty.
     */
    public void OpenCityList(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.OpenCityList(time, sign, parmas), subscriber);
    }

    /**
     * Home passes the time string and sign to mMapApi.Home as its first two arguments, ahead of
     * the map. Every single-map request here uses that argument order.
     */
    public void Home(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.Home(time, sign, parmas), subscriber);
    }

    /**
     * PaypwdVerifyCode keeps no reference to the subscriber after handing it over. Ending the
     * request early depends on what addSubscription does with it.
     */
    public void PaypwdVerifyCode(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.PaypwdVerifyCode(time, sign, parmas), subscriber);
    }

    /**
     * Each IsMsg callback is a one-line forward. onSuccess passes the model, onFailure passes the
     * message and onCompleted passes nothing, so the view alone decides what the result means.
     */
    public void IsMsg(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.IsMsg(time, sign, parmas), subscriber);
    }

    /**
     * In ModifyPwd the anonymous ApiCallback is created inline. Like every request in this class,
     * it has no named callback class that could be shared or tested separately.
     */
    public void ModifyPwd(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.ModifyPwd(time, sign, parmas), subscriber);
    }

    /**
     * VerifyCode makes its own timestamp rather than taking one from the caller, so callers cannot
     * choose the time that goes into the sign.
     */
    public void VerifyCode(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.VerifyCode(time, sign, parmas), subscriber);
    }

    /**
     * The PaypwdSet sign is lowercase hex from encryptMD5ToString. The value sent is 32 characters
     * however large the map is.
     */
    public void PaypwdSet(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.PaypwdSet(time, sign, parmas), subscriber);
    }

    /**
     * Logout leaves the presenter attached to the same view. It neither detaches the view nor
     * clears anything here, so later requests still report to mvpView.
     */
    public void Logout(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.Logout(time, sign, parmas), subscriber);
    }

    /**
     * Like uses Object as its result type throughout. The view has to handle whatever shape this
     * endpoint returns, and a change in that shape shows up only in the view's cast.
     */
    public void Like(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.Like(time, sign, parmas), subscriber);
    }

    /**
     * Hot is one self-contained unit: show loading, sign, wire callbacks and subscribe. None of
     * its locals outlive the call except through the subscriber.
     */
    public void Hot(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.Hot(time, sign, parmas), subscriber);
    }

    /**
     * Special is independent of the other requests. Nothing here orders it relative to other
     * calls, so results from several requests can reach the view in whatever order they complete.
     */
    public void Special(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.Special(time, sign, parmas), subscriber);
    }

    /**
     * RushSection reads the time with System.currentTimeMillis, which follows the device clock. A
     * device clock that is off shifts the time sent and signed by the same amount.
     */
    public void RushSection(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.RushSection(time, sign, parmas), subscriber);
    }

    /**
     * RushGoods hands the model to onSuccess untouched. This presenter applies no mapping or
     * filtering to the result.
     */
    public void RushGoods(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.RushGoods(time, sign, parmas), subscriber);
    }


    /**
     * FilterData signs the filter map as a whole. Adding, removing or changing an entry changes
     * the sign to the extent that getKeyValues reflects it.
     */
    public void FilterData(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.FilterData(time, sign, parmas), subscriber);
    }

    /**
     * GoodsList has no paging logic of its own. Any paging values the caller puts in parmas are
     * signed and sent like any other entry.
     */
    public void GoodsList(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.GoodsList(time, sign, parmas), subscriber);
    }

    /**
     * GoodsCommentList does not check whether a request of the same kind is already running.
     * Repeated calls each start a new signed request with its own loading pair.
     */
    public void GoodsCommentList(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.GoodsCommentList(time, sign, parmas), subscriber);
    }

    /**
     * GoodsDetail drives the loading indicator per call: showLoading at entry and hideLoading only
     * from this call's onCompleted.
     */
    public void GoodsDetail(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.GoodsDetail(time, sign, parmas), subscriber);
    }

    /**
     * In GoodsSku, onSuccess is declared with Object to match MySubsriber<Object>. Narrowing the
     * type would require the subscriber and the callback to change together.
     */
    public void GoodsSku(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.GoodsSku(time, sign, parmas), subscriber);
    }

    /**
     * FirstCategory reads parmas in encryptMD5ToString before the service call is created. The map
     * must therefore be complete when this method is called.
     */
    public void FirstCategory(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.FirstCategory(time, sign, parmas), subscriber);
    }

    /**
     * OtherCategory differs from FirstCategory only in the service method. The sign carries no
     * marker of its endpoint, because it is built only from the map, the time and the key.
     */
    public void OtherCategory(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.OtherCategory(time, sign, parmas), subscriber);
    }

    /**
     * Package keeps no per-request state in fields. Only the locals time, sign and subscriber link
     * the steps of this call.
     */
    public void Package(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.Package(time, sign, parmas), subscriber);
    }

    /**
     * OrderList shows loading on every call, including repeated loads, because there is no flag to
     * skip the indicator.
     */
    public void OrderList(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.OrderList(time, sign, parmas), subscriber);
    }

    /**
     * OrderOperate does not read any entry of parmas. It only signs the map and forwards it, so
     * the map's contents alone decide what the service is asked to do.
     */
    public void OrderOperate(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.OrderOperate(time, sign, parmas), subscriber);
    }

    /**
     * AddGoods creates its subscriber with the callback as the only argument. MySubsriber is given
     * nothing that says which endpoint it serves.
     */
    public void AddGoods(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.AddGoods(time, sign, parmas), subscriber);
    }

    /**
     * GoodsNums reports its outcome through the view rather than as a return value. Code that
     * needs the count afterwards has to act in the view's onSuccess.
     */
    public void GoodsNums(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.GoodsNums(time, sign, parmas), subscriber);
    }

    /**
     * On a failed ShopCarGoodsList request the view gets onFailed with a message and no model.
     * Whatever the view already shows stays unless the view itself changes it.
     */
    public void ShopCarGoodsList(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.ShopCarGoodsList(time, sign, parmas), subscriber);
    }

    /**
     * Each ModifyCount call is a separate signed request. Several calls in quick succession create
     * several subscribers whose completions may interleave.
     */
    public void ModifyCount(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.ModifyCount(time, sign, parmas), subscriber);
    }

    /**
     * RemoveGoods uses the same map both to select what is removed and as the input to the sign.
     * The sign covers those entries together with this call's time.
     */
    public void RemoveGoods(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.RemoveGoods(time, sign, parmas), subscriber);
    }

    /**
     * ConfirmInfo only requests and forwards. The view side fills the map before the call and
     * reads the model afterwards.
     */
    public void ConfirmInfo(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.ConfirmInfo(time, sign, parmas), subscriber);
    }

    /**
     * CanUseScore signs with encryptMD5ToString rather than MD5ToString. Only the former puts the
     * time into the salt.
     */
    public void CanUseScore(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.CanUseScore(time, sign, parmas), subscriber);
    }

    /**
     * ConfirmOrder passes parmas by reference to both the sign helper and the service. The sign
     * reflects the map's content at the moment encryptMD5ToString runs.
     */
    public void ConfirmOrder(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.ConfirmOrder(time, sign, parmas), subscriber);
    }

    /**
     * UploadImage, like Feedback and ModifyInfo, signs parmas but sends mapRequest and parts.
     * parmas feeds only the sign and is not passed to mMapApi.UploadImage.
     */
    public void UploadImage(Map<String, Object> parmas, Map<String, RequestBody> mapRequest, List<MultipartBody.Part> parts) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.UploadImage(time, sign, mapRequest, parts), subscriber);
    }

    /**
     * GoodsCollect runs the same flow as GoodsCancelCollect. Nothing here stops both being called
     * in quick succession, and their results can reach the view in either order.
     */
    public void GoodsCollect(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.GoodsCollect(time, sign, parmas), subscriber);
    }

    /**
     * OrderBalancePay reports the outcome only through onSuccess with the raw model or onFailed
     * with a message. No payment status is stored in the presenter.
     */
    public void OrderBalancePay(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.OrderBalancePay(time, sign, parmas), subscriber);
    }

    /**
     * OrderPayCheck can be called again for a later check. Each call is signed with a new time, so
     * a repeated check never resends an earlier sign.
     */
    public void OrderPayCheck(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.OrderPayCheck(time, sign, parmas), subscriber);
    }

    /**
     * OrderWechatpaySignature only fetches. The returned Object is handed to the view as is, and
     * any further use of it happens there.
     */
    public void OrderWechatpaySignature(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.OrderWechatpaySignature(time, sign, parmas), subscriber);
    }

    /**
     * OrderAlipaySignature shares its body with OrderWechatpaySignature except for the service
     * method. Edits to the shared flow need to be made in both.
     */
    public void OrderAlipaySignature(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.OrderAlipaySignature(time, sign, parmas), subscriber);
    }

    /**
     * In OrderPayInfo the callback object created here belongs to this request alone. Other
     * requests' completions call the same view's hideLoading through their own callbacks.
     */
    public void OrderPayInfo(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.OrderPayInfo(time, sign, parmas), subscriber);
    }

    /**
     * Any text that OrderComment carries in parmas goes through getKeyValues into the sign. Its
     * characters affect the digest exactly as that helper renders them.
     */
    public void OrderComment(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.OrderComment(time, sign, parmas), subscriber);
    }

    /**
     * Upgrade follows the shared flow, so this request also shows the loading state. The class has
     * no variant that skips it.
     */
    public void Upgrade(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.Upgrade(time, sign, parmas), subscriber);
    }

    /**
     * shareImg has a lowercase name, unlike the rest, but is otherwise identical: parmas is signed
     * and sent to mMapApi.shareImg, and the result is forwarded to the view.
     */
    public void shareImg(Map<String, Object> parmas) {
        mvpView.showLoading();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = encryptMD5ToString(parmas, time);
        MySubsriber<Object> subscriber = new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
        addSubscription(mMapApi.shareImg(time, sign, parmas), subscriber);
    }


    /**
     * 加密为MD5的方法
     */
    public String encryptMD5ToString(Map<String, Object> params, String time) {
        // StringUtil.getKeyValues flattens the whole parameter map into one string. The sign
        // covers parmas as that helper renders it, including entries that the multipart methods
        // never send to the service.
        String data = StringUtil.getKeyValues(params);
        // The salt is the time string followed by Constant.RequestKey. The two-argument form of
        // the blankj EncryptUtils method hashes the data with the salt appended, so the digest
        // input is data, then time, then key. For data "x" and time "5" it is "x5" followed by the
        // key.
        String sign = EncryptUtils.encryptMD5ToString(data, time + Constant.RequestKey);
        // Whatever letter case the library emits, lowering here fixes the sign to lowercase hex.
        // MD5 gives 16 bytes, so the sign is 32 characters.
        return sign.toLowerCase();
    }

    /**
     * 加密为MD5的方法
     */
    public String MD5ToString(String params) {
        // Unlike encryptMD5ToString, no time enters here. The caller's string is joined directly
        // with Constant.RequestKey and hashed, so the same input always yields the same lowercase
        // sign.
        String sign = EncryptUtils.encryptMD5ToString(params + Constant.RequestKey);
        //小写
        return sign.toLowerCase();
    }
}
