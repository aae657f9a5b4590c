/*
 * Customer profile reply looked up by token. It holds ids, phone, name, avatar, the current token,
 * and authedCredit and usedCredit as ints. It also carries int flags such as certificationStatus,
 * mobileStatus, cardBindStatus, zfbStatus, addrbookStatus and isBlack.
 */
package cn.galbetec.data.vo;

public class GetCustInfoByTokenVo extends BaseVo {
    public Body body;

    public class Body {
        public String custId;
        public String phoneNo;
        public String headimgUrl;
        public int certificationStatus;
        public String token;
        public int status;
        public String subAgentId;
        /**
         * agentId is a String here, whereas RegisterAppCusterParam sends it as an Integer.
         */
        public String agentId;
        public int mobileStatus;
        public String custName;
        public String activeDate;
        public int authedCredit;
        public int usedCredit;
        public int isBlack;
        public int cardBindStatus;
        public int zfbStatus;
        public String custNumber;
        public int hasElinkman;
        public int addrbookStatus;
    }
}
