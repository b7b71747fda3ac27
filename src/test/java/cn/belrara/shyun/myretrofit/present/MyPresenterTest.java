/*
 * Calls the presenter's Login with a phone and the md5 of a password, and expects code "200" with
 * user id "1" in the LoginBean it gets back.
 */
package cn.belrara.shyun.myretrofit.present;

import static org.junit.Assert.assertEquals;

import cn.belrara.shyun.AppTestCase;
import cn.belrara.shyun.myretrofit.bean.LoginBean;

import org.junit.Test;

public class MyPresenterTest extends AppTestCase {

    @Test
    public void aSignedCallIsAnswered() {
        LoginBean answered = (LoginBean) call(p -> p.Login(map("phone", PHONE, "pwd", md5(PASSWORD))));
        assertEquals("200", answered.getCode());
        assertEquals("1", answered.getData().getId());
    }
}
