/*
 * Notification advert reply holding a long adID, message text and an image URL.
 */
package cn.galbetec.data.vo;

public class NotifyAdVo extends BaseVo {
    public Body body;

    public class Body {
        public long adID;
        public String message;
        public String imgUrl;
    }
}
