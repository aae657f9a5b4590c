/*
 * Configuration reply with five integer settings. As primitives they can never be null.
 */
package cn.galbetec.data.vo;

public class ConfigVo extends BaseVo {
    public Body body;

    public class Body {
        public int days;
        public int lateFeeDay;
        public int lateFeeDay2;
        public int interestDay;
        public int magFeeDay;
    }
}
