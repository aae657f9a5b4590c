/*
 * Login reply with the customer profile, also returned by registration. It has mostly the fields
 * of GetCustInfoByTokenVo.Body, adds cardNumber, oldStatus and bankName, and lacks agentId,
 * subAgentId and activeDate.
 */
package cn.galbetec.data.vo;

/**
 * Login返回实体
 */
public class LoginByPhoneVo extends BaseVo {

    public Body body;

    public class Body {
        public String cardNumber;
        public int isBlack;
        public String custId;
        public String custName;
        public int certificationStatus;
        public int authedCredit;
        public int mobileStatus;
        public int usedCredit;
        public int status;
        public String phoneNo;
        public String custNumber;
        public String token;
        public String headimgUrl;
        public int zfbStatus;
        public int cardBindStatus;
        public int addrbookStatus;
        public int oldStatus;
        public String bankName;
        public int hasElinkman;
    }
}
