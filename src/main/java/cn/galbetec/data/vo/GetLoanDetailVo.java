/*
 * Single-loan detail reply. Money fields are ints, and latefees lists the individual charges, each
 * with amount, creation time and an int type.
 */
package cn.galbetec.data.vo;

import java.util.List;

public class GetLoanDetailVo extends BaseVo {
    public Body body;

    public class Body {
        public int loanStatus;
        public String endTime;
        public String startTime;
        public int reqMoney;
        public int lateFlag;
        public String orderNo;
        /**
         * A primitive int here, while GetNeedPayLoansVo and LoanOrderVo use Integer and
         * LoanRepaymentBody uses Long.
         */
        public int loanId;
        public int lateFee; // 罚息
        public int handleFee; // 手续费
        public List<Latefees> latefees;
        public String reqTime;
    }

    public static class Latefees {
        public int money;
        public String createTime;
        public int type;
    }
}
