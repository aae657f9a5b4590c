/*
 * Event object that records whether a refresh should be delayed. The Boolean may be null, so
 * unboxing getNeedDelay() straight into a boolean can throw.
 */
package cn.galbetec.data.vo;

public class AuthRefreshEvent {

    private Boolean mNeedDelay;

    public AuthRefreshEvent(Boolean needDelay) {
        mNeedDelay = needDelay;
    }

    public Boolean getNeedDelay() {
        return mNeedDelay;
    }
}
