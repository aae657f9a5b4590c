/*
 * Customer authentication reply. Body groups bank, real-name, Alipay and carrier records with a
 * certificationStatus string and an authFaildResult text. Each nested record is Serializable,
 * unlike the same-named classes in GetAuthDetailVo. Each toArray here returns five strings ending
 * in successTime.
 */
package cn.galbetec.data.vo;

import java.io.Serializable;

public class GetCustInfoVo extends BaseVo {
    public Body body;

    public static class Body {
        /**
         * A String here, while LoginByPhoneVo and GetCustInfoByTokenVo hold certificationStatus as
         * an int.
         */
        public String certificationStatus;
        public BankAuth bankAuth;
        public AlipayAuth alipayAuth;
        public CarrierAuth carrierAuth;
        public String authFaildResult;
        public RealAuth realAuth;

    }

    /**
     * Same fields as GetAuthDetailVo.BankAuth except auditRemark; SubmitCardBindVo reuses this
     * class as its body.
     */
    public static class BankAuth implements Serializable {
        public String bankName;
        public String cardNo;
        public int code;
        public String message;
        public String logoUrl;
        public int auditStatus;
        public String addTime;
        public String submitTime;
        public String commitTime;
    }

    public static class RealAuth implements Serializable {
        public String name;
        public String idCard;
        public String cardValid;
        public int auditStatus;
        public String commitTime;
        public String successTime;

        /**
         * Five entries: name, idCard, cardValid, a fixed approved text, successTime. commitTime is
         * left out, unlike the six-entry GetAuthDetailVo version.
         */
        public String[] toArray() {
            return new String[]{name, idCard, cardValid, "审核通过", successTime};
        }
    }

    public static class AlipayAuth implements Serializable {

        public int auditStatus;
        public String alipayAccount;
        public String commitTime;
        public String successTime;

        /**
         * Second entry is an empty string. The array keeps commitTime at index 3 with successTime
         * at index 4, and auditStatus is not consulted.
         */
        public String[] toArray() {
            return new String[]{alipayAccount, "", "认证通过", commitTime, successTime};
        }
    }

    public static class CarrierAuth implements Serializable {
        public int auditStatus;
        public String phoneNo;
        public String commitTime;
        public String successTime;

        /**
         * Same as GetAuthDetailVo's carrier array minus commitTime, so index 4 is successTime.
         */
        public String[] toArray() {
            return new String[]{phoneNo, "已上传", "认证通过", "审核通过", successTime};
        }
    }
}
