/*
 * Receives a request's result or an error code and message, and a completion signal.
 */
package cn.belrara.shyun.myretrofit;

/**
 * 请求回调类
 * @param <T>
 */
public interface ApiCallback<T> {
    void onSuccess(T model);
    void onFailure(int code,String msg);
    void onCompleted();
}
