/*
 * Carries a message string and a URL string, both set in the constructor and returned unchanged by
 * their two getters.
 */
package cn.belrara.shyun.event;

public class MainSendMoreEvent {

    protected String mstrMsg;

    protected String urlMsg;

    public MainSendMoreEvent(String aStrMsg, String aStrUrl)
    {
        mstrMsg = aStrMsg;
        urlMsg= aStrUrl;
    }

    public String getStringMsgData() {
        return mstrMsg;
    }
    public String getStringUrlData() {
        return urlMsg;
    }
}
