package cn.belrara.shyun.myretrofit;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Hands an rx request's result to its ApiCallback; a failure ends the request like a completion,
 * so the screen's loading state is hidden either way.
 */
public class MySubsriber<T> extends Subscriber<T> {
    private ApiCallback<T> apiCallback;

    public MySubsriber(ApiCallback<T> apiCallback) {
        this.apiCallback = apiCallback;
    }

    @Override
    public void onNext(T model) {
        apiCallback.onSuccess(model);
    }

    @Override
    public void onError(Throwable e) {
        int code = e instanceof HttpException ? ((HttpException) e).code() : -1;
        apiCallback.onFailure(code, e.getMessage());
        apiCallback.onCompleted();
    }

    @Override
    public void onCompleted() {
        apiCallback.onCompleted();
    }
}
