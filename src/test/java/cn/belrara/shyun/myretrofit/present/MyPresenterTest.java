package cn.belrara.shyun.myretrofit.present;

import static org.junit.Assert.assertEquals;

import cn.belrara.shyun.AppTestCase;
import cn.belrara.shyun.Constant;
import cn.belrara.shyun.myretrofit.bean.LoginBean;

import org.junit.Test;

public class MyPresenterTest extends AppTestCase {

    private static LoginBean login() {
        return (LoginBean) call(p -> p.Login(map("phone", PHONE, "pwd", md5(PASSWORD))));
    }

    @Test
    public void aSignedCallIsAnsweredAndAMismatchedSignatureRefused() {
        LoginBean answered = login();
        assertEquals("200", answered.getCode());
        assertEquals("1", answered.getData().getId());

        String key = Constant.RequestKey;
        Constant.RequestKey = "another key";
        try {
            assertEquals("401", login().getCode());
        } finally {
            Constant.RequestKey = key;
        }
    }
}
