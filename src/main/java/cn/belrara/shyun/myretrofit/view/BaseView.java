package cn.belrara.shyun.myretrofit.view;

/**
 * 公共view: MyPresenter hands every reply to onSuccess, a failed request's message to onFailed,
 * and shows and hides the screen's loading state around each request (by default nothing).
 */
public interface BaseView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    void onSuccess(Object model);

    void onFailed(String msg);
}
