package cn.belrara.shyun.myretrofit.present;

import static org.junit.Assert.assertEquals;

import cn.belrara.shyun.AppTestCase;
import cn.belrara.shyun.Constant;
import cn.belrara.shyun.myretrofit.bean.LoginBean;
import cn.belrara.shyun.myretrofit.view.BaseView;

import com.blankj.utilcode.util.EncryptUtils;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class MyPresenterTest extends AppTestCase {
    private Object reply;

    private LoginBean login() {
        reply = null;
        Map<String, Object> map = new HashMap<>();
        map.put("phone", "13800000000");
        map.put("pwd", EncryptUtils.encryptMD5ToString("123456" + Constant.RequestKey).toLowerCase());
        new MyPresenter(new BaseView() {
            @Override
            public void onSuccess(Object model) {
                reply = model;
            }

            @Override
            public void onFailed(String msg) {
                reply = msg;
            }
        }).Login(map);
        waitUntil(() -> reply != null);
        return (LoginBean) reply;
    }

    @Test
    public void aSignedCallIsAnsweredAndAMismatchedSignatureRefused() {
        LoginBean answered = login();
        assertEquals("200", answered.getCode());
        assertEquals("1", answered.getData().getId());

        String key = Constant.RequestKey;
        Constant.RequestKey = "another key";
        try {
            LoginBean refused = login();
            assertEquals("401", refused.getCode());
        } finally {
            Constant.RequestKey = key;
        }
    }
}
