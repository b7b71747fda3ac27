/*
 * Carries one message string, set in the constructor and returned unchanged by its getter.
 */
package cn.belrara.shyun.event;

public class MainSendEvent {

    protected String mstrMsg;


    public MainSendEvent(String aStrMsg)
    {
        mstrMsg = aStrMsg;
    }

    public String getStringMsgData() {
        return mstrMsg;
    }
}
