package cn.galbetec.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stub backend's handlers for loans, bills, repayment and renewal. Amounts are in
 * cents, rates per day in 1/10000 of the principal. A loan is paid out at once (status 3) and is
 * due {@link #DAYS} days later; from the day after its due date it is overdue (status 6, lateFlag
 * 1) and a late fee accrues each day; repaid it is finished (status 5).
 */
public final class LoanApi {
    static final int DAYS = 7;
    static final int INTEREST_DAY = 10;
    static final int MAG_FEE_DAY = 20;
    static final int LATE_FEE_DAY = 50;
    private static final int MIN_LOAN = 50000;
    private static final int MAX_LOAN = 500000;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final AtomicInteger ids = new AtomicInteger(1000);
    /** Each customer's loans, oldest first. */
    private static final Map<StubBackend.Customer, List<Loan>> loans = new WeakHashMap<>();

    private static final class Loan {
        final int id = ids.incrementAndGet();
        final String orderNo;
        final int reqMoney;
        final int handleFee;
        final LocalDateTime reqTime = LocalDateTime.now().withNano(0);
        LocalDateTime endTime = reqTime.plusDays(DAYS);
        boolean finished;

        Loan(int reqMoney, int handleFee) {
            this.reqMoney = reqMoney;
            this.handleFee = handleFee;
            orderNo = "JK" + reqTime.format(DateTimeFormatter.BASIC_ISO_DATE) + id;
        }

        int lateDays() {
            return finished ? 0 : (int) Math.max(0, ChronoUnit.DAYS.between(endTime.toLocalDate(), LocalDate.now()));
        }

        int remainDays() {
            return (int) Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), endTime.toLocalDate()));
        }

        int dayLateFee() {
            return fee(reqMoney, LATE_FEE_DAY, 1);
        }

        int lateFee() {
            return dayLateFee() * lateDays();
        }

        int status() {
            return finished ? 5 : lateDays() > 0 ? 6 : 3;
        }
    }

    private LoanApi() {
    }

    static void install(StubBackend backend) {
        backend.handlers.put("toa.getConfig", call -> {
            JSONObject body = new JSONObject(true);
            body.put("days", DAYS);
            body.put("interestDay", INTEREST_DAY);
            body.put("magFeeDay", MAG_FEE_DAY);
            body.put("lateFeeDay", LATE_FEE_DAY);
            return body;
        });
        backend.handlers.put("toa.submitLoan", call -> {
            StubBackend.Customer c = customer(call);
            int reqMoney = call.req.getIntValue("reqMoney");
            if (c.body.certificationStatus != 2 || c.body.cardBindStatus != 2 || c.body.mobileStatus != 2
                    || c.body.hasElinkman != 1) {
                throw new StubBackend.Fail(1, "请先完成认证");
            }
            if (reqMoney < MIN_LOAN || reqMoney > MAX_LOAN || reqMoney % 10000 != 0) {
                throw new StubBackend.Fail(1, "借款金额须为500至5000元的整百数");
            }
            if (reqMoney > c.body.authedCredit - c.body.usedCredit) {
                throw new StubBackend.Fail(1, "可用额度不足");
            }
            if (call.req.getIntValue("handleFee") != fee(reqMoney, INTEREST_DAY + MAG_FEE_DAY, DAYS)) {
                throw new StubBackend.Fail(1, "手续费有误");
            }
            lend(c, reqMoney);
            return null;
        });
        backend.handlers.put("toa.getLoans", call -> {
            List<Loan> list = loansOf(customer(call));
            int size = Math.max(1, call.req.getIntValue("pageSize"));
            int from = (Math.max(1, call.req.getIntValue("pageNo")) - 1) * size;
            JSONArray page = new JSONArray();
            for (int i = list.size() - 1 - from; i >= 0 && page.size() < size; i--) {
                Loan loan = list.get(i);
                JSONObject row = new JSONObject(true);
                row.put("loanid", loan.id);
                row.put("orderNo", loan.orderNo);
                row.put("reqMoney", loan.reqMoney);
                row.put("reqTime", loan.reqTime.format(TIME));
                row.put("endTime", loan.endTime.format(TIME));
                row.put("loanStatus", loan.status());
                row.put("lateFlag", loan.lateDays() > 0 ? 1 : 0);
                page.add(row);
            }
            return page;
        });
        backend.handlers.put("toa.getLoanDetail", call -> {
            Loan loan = loan(customer(call), call.req.getString("loanId"));
            JSONObject body = new JSONObject(true);
            body.put("loanId", loan.id);
            body.put("orderNo", loan.orderNo);
            body.put("reqMoney", loan.reqMoney);
            body.put("handleFee", loan.handleFee);
            body.put("lateFee", loan.lateFee());
            body.put("reqTime", loan.reqTime.format(TIME));
            body.put("startTime", loan.reqTime.format(TIME));
            body.put("endTime", loan.endTime.format(TIME));
            body.put("loanStatus", loan.status());
            body.put("lateFlag", loan.lateDays() > 0 ? 1 : 0);
            JSONArray fees = new JSONArray();
            for (int day = 1; day <= loan.lateDays(); day++) { // one charge per overdue day
                JSONObject fee = new JSONObject(true);
                fee.put("money", loan.dayLateFee());
                fee.put("createTime", loan.endTime.plusDays(day).toLocalDate() + " 00:00:00");
                fee.put("type", 1);
                fees.add(fee);
            }
            body.put("latefees", fees);
            return body;
        });
        backend.handlers.put("toa.getNeedPayLoans", call -> {
            List<Loan> open = new ArrayList<>();
            for (Loan loan : loansOf(customer(call))) {
                if (!loan.finished) {
                    open.add(loan);
                }
            }
            open.sort(Comparator.comparing(loan -> loan.endTime));
            int sum = 0;
            int overdue = 0;
            JSONArray rows = new JSONArray();
            for (Loan loan : open) {
                sum += loan.reqMoney + loan.lateFee();
                overdue += loan.lateDays() > 0 ? 1 : 0;
                JSONObject row = new JSONObject(true);
                row.put("loanId", loan.id);
                row.put("orderNo", loan.orderNo);
                row.put("reqMoney", loan.reqMoney);
                row.put("lateFee", loan.lateFee());
                row.put("lateFlag", loan.lateDays() > 0 ? 1 : 0);
                row.put("lateDays", loan.lateDays());
                row.put("remainDays", loan.remainDays());
                rows.add(row);
            }
            JSONObject body = new JSONObject(true);
            body.put("payBackNum", open.size());
            body.put("sumMoney", sum);
            body.put("overDueNumber", overdue);
            body.put("recentPayDay", open.isEmpty() ? null : open.get(0).endTime.format(TIME));
            body.put("loans", rows);
            return body;
        });
        backend.handlers.put("toa.bindCardPay", call -> {
            StubBackend.Customer c = call.customer();
            Loan loan = loan(c, call.req.getString("loanId"));
            if (loan.finished) {
                throw new StubBackend.Fail(1, "该借款已结清");
            }
            boolean renew = "1".equals(call.req.getString("type"));
            int due = loan.lateFee() + (renew ? fee(loan.reqMoney, INTEREST_DAY + MAG_FEE_DAY, DAYS) : loan.reqMoney);
            if (!String.valueOf(due).equals(call.req.getString("payMoney"))
                    || !String.valueOf(loan.lateFee()).equals(call.req.getString("latefee"))) {
                throw new StubBackend.Fail(1, "支付金额有误");
            }
            if (renew) { // a new term of DAYS days, from today when overdue
                loan.endTime = loan.endTime.plusDays(loan.lateDays() + DAYS);
            } else {
                loan.finished = true;
                c.body.usedCredit -= loan.reqMoney;
            }
            return null;
        });
    }

    /** Pays a loan out to the customer at once, as toa.submitLoan does once its checks pass. */
    public static void lend(StubBackend.Customer c, int reqMoney) {
        synchronized (loans) {
            loansOf(c).add(new Loan(reqMoney, fee(reqMoney, INTEREST_DAY + MAG_FEE_DAY, DAYS)));
            c.body.usedCredit += reqMoney;
        }
    }

    /** Moves the due date of the customer's unfinished loans by the days given (negative: earlier). */
    public static void moveDue(StubBackend.Customer c, int days) {
        synchronized (loans) {
            for (Loan loan : loansOf(c)) {
                if (!loan.finished) {
                    loan.endTime = loan.endTime.plusDays(days);
                }
            }
        }
    }

    /** The fee in cents on an amount at a daily rate in 1/10000, over the days given, rounded. */
    static int fee(int cents, int rate, int days) {
        return (int) Math.round(cents * (double) rate * days / 10000);
    }

    private static StubBackend.Customer customer(StubBackend.Call call) {
        StubBackend.Customer c = call.customer();
        if (!c.body.custId.equals(call.req.getString("custId"))) {
            throw new StubBackend.Fail(1, "客户信息有误");
        }
        return c;
    }

    private static List<Loan> loansOf(StubBackend.Customer c) {
        synchronized (loans) {
            return loans.computeIfAbsent(c, k -> Collections.synchronizedList(new ArrayList<>()));
        }
    }

    private static Loan loan(StubBackend.Customer c, String id) {
        for (Loan loan : loansOf(c)) {
            if (String.valueOf(loan.id).equals(id)) {
                return loan;
            }
        }
        throw new StubBackend.Fail(1, "借款不存在");
    }
}
