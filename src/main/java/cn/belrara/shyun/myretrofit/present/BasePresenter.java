/*
 * Base for presenters that keep one view reference and one Retrofit-made MapApi client. Both are
 * set together in attachView, so subclasses must call it before building requests from mMapApi.
 * Requests are handed to addSubscription, which gathers every subscription into one lazily created
 * CompositeSubscription.
 */
package cn.belrara.shyun.myretrofit.present;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.myretrofit.MapApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 公共present基类: builds the MapApi client on Constant.Base_Url; each request runs on a background
 * thread and answers on the main thread.
 */
public class BasePresenter<V> {
    public V mvpView;
    /**
     * Null until attachView runs; a fresh client replaces it on every call.
     */
    protected MapApi mMapApi;
    private CompositeSubscription mCompositeSubscription;

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
        mMapApi = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(MapApi.class);
    }

    /**
     * Schedules the observable for the IO scheduler and delivers results on the Android main
     * thread, so the subscriber may touch views. Each subscription is kept in the shared
     * composite.
     */
    public <T> void addSubscription(Observable<T> observable, Subscriber<? super T> subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
