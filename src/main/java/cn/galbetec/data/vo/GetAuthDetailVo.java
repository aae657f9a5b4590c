/*
 * Authorization detail reply whose body is a plain Object, so callers must convert it into one of
 * the nested BankAuth, RealAuth, AlipayAuth or CarrierAuth classes themselves. The last three
 * offer toArray, which returns six display strings each. Each array starts with the record's own
 * values, mixes in fixed texts, and ends with commitTime then successTime.
 */
package cn.galbetec.data.vo;

public class GetAuthDetailVo extends BaseVo {
    public Object body;

    /**
     * BankAuth has no toArray. It keeps the card fields, a code and message, audit status and
     * remark, and three time strings.
     */
    public static class BankAuth {
        public String bankName;
        public String cardNo;
        public int code;
        public String message;
        public String logoUrl;
        public int auditStatus;
        public String addTime;
        public String auditRemark;
        public String submitTime;
        public String commitTime;
    }

    public static class RealAuth {
        public String name;
        public String idCard;
        public String cardValid;
        public int auditStatus;
        public String auditRemark;
        public String commitTime;
        public String successTime;

        /**
         * Order is name, idCard, cardValid, an approved text, commitTime, successTime. The status
         * text is fixed whatever auditStatus holds, and auditRemark is not included.
         */
        public String[] toArray() {
            return new String[]{name, idCard, cardValid, "审核通过", commitTime, successTime};
        }
    }

    public static class AlipayAuth {

        public int auditStatus;
        public String auditRemark;
        public String alipayAccount;
        public String commitTime;
        public String successTime;

        /**
         * Order is alipayAccount, "1", an approved text, "3", commitTime, successTime; auditStatus
         * and auditRemark are not consulted.
         */
        public String[] toArray() {
            return new String[]{alipayAccount, "1", "认证通过", "3", commitTime, successTime};
        }
    }

    public static class CarrierAuth {
        public String auditRemark;
        public int auditStatus;
        public String phoneNo;
        public String commitTime;
        public String successTime;

        /**
         * Order is phoneNo, an uploaded text, two approved texts, commitTime, successTime, fixed
         * regardless of auditStatus.
         */
        public String[] toArray() {
            return new String[]{phoneNo, "已上传", "认证通过", "审核通过", commitTime, successTime};
        }
    }
}
