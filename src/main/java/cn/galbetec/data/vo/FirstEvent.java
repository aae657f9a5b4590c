/*
 * Event object carrying one message string, set once in the constructor.
 */
package cn.galbetec.data.vo;

public class FirstEvent {

    private String mMsg;

    public FirstEvent(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
