package cn.galbetec.bean;

/**
 * The last home pop-up shown: its ad id and when it was shown (millis), kept as JSON in SPUtils.
 */
public class HomeNotifySpModel {
    private long adID;
    private long timeHold;

    public long getAdID() {
        return adID;
    }

    public void setAdID(long adID) {
        this.adID = adID;
    }

    public long getTimeHold() {
        return timeHold;
    }

    public void setTimeHold(long timeHold) {
        this.timeHold = timeHold;
    }
}
