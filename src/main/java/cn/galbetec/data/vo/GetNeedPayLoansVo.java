/*
 * Outstanding bills reply. It gives totals payBackNum, sumMoney and overDueNumber, the
 * recentPayDay string, and a Loans list with each loan's amount, late fee, lateFlag, order number
 * and day counts.
 */
package cn.galbetec.data.vo;

import java.util.List;

/**
 * 待还款账单
 */
public class GetNeedPayLoansVo extends BaseVo {
    public Body body;

    public class Body {
        public int payBackNum;
        public int sumMoney;
        public int overDueNumber;
        public String recentPayDay;
        public List<Loans> loans;
    }

    public static class Loans {
        public int reqMoney;
        public int lateFee;
        /**
         * Boxed Integer, so it can be null, unlike the int fields beside it.
         */
        public Integer loanId;
        public int lateFlag;
        public String orderNo;
        public int lateDays;
        public int remainDays;
    }
}
