/*
 * Carries a message string and a URL string, both set in the constructor and returned unchanged by
 * their two getters.
 */
package cn.belrara.shyun.event;

public class MainSendMoreEvent {

    protected String mstrMsg;

    protected String urlMsg;

    public MainSendMoreEvent(String aStrMsg, String aStrUtll)
    {
        mstrMsg = aStrMsg;
        urlMsg= aStrUtll;
    }

    public String getStringMsgData() {
        return mstrMsg;
    }
    public String getStringUrlData() {
        return urlMsg;
    }
}
