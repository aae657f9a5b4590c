/*
 * Loan order list reply. Body, capitalised as in ImageVo, holds Load entries with id, order
 * number, amount, request and end times, status and late flag.
 */
package cn.galbetec.data.vo;

import java.util.ArrayList;

public class LoanOrderVo extends BaseVo {


    public ArrayList<Load> Body;

    public class Load {
        /**
         * Spelled loanid in lower case, unlike loanId in the other loan replies; it is a boxed
         * Integer.
         */
        public Integer loanid;
        public String orderNo;
        public int reqMoney;
        public String reqTime;
        public String endTime;
        public int loanStatus;
        public int lateFlag;

        /**
         * Prints every field for logging, quoting the string ones.
         */
        @Override
        public String toString() {
            return "Load{" +
                    "loanid=" + loanid +
                    ", orderNo='" + orderNo + '\'' +
                    ", reqMoney=" + reqMoney +
                    ", reqTime='" + reqTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", loanStatus=" + loanStatus +
                    ", lateFlag=" + lateFlag +
                    '}';
        }
    }
}
