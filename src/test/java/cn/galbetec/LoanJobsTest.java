package cn.galbetec;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import cn.galbetec.activity.AuthCenterActivity;
import cn.galbetec.activity.BMdetailActivity;
import cn.galbetec.activity.ContractActivity;
import cn.galbetec.activity.LoanNextActivity;
import cn.galbetec.activity.LoanOrderActivity;
import cn.galbetec.activity.MainActivity;
import cn.galbetec.activity.RenewActivity;
import cn.galbetec.activity.RepaymentActivity;
import cn.galbetec.activity.RepaymentTotalActivity;
import cn.galbetec.backend.LoanApi;
import cn.galbetec.backend.StubBackend;
import cn.galbetec.data.vo.LoginByPhoneVo;
import cn.galbetec.framework.App;
import cn.galbetec.phone.Phone;
import cn.galbetec.services.BaseService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The loan jobs as a logged-in, verified customer taps them, against the stub backend:
 * rates per day 10 and 20 (1/10000), late fee 50 per day, a 7-day term, 5000.00 of credit.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanJobsTest {
    private static final int RED = 0xFFE7372D;
    private static final int GREEN = 0xFF19AD69;
    private final StubBackend backend = new StubBackend();
    private StubBackend.Customer customer;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        String base = backend.start();
        App.setApiAddress(base + "/appservice");
        App.setH5Address(base + "/");
        String token = backend.register("13800138000", "abc12345");
        customer = backend.customer("13800138000");
        customer.body.certificationStatus = 2;
        customer.body.cardBindStatus = 2;
        customer.body.mobileStatus = 2;
        customer.body.hasElinkman = 1;
        customer.body.bankName = "招商银行";
        customer.body.cardNumber = "6225880112345678";
        phone = new Phone();
        phone.app.getSharedPreferences("token", 0).edit().putString("token", token).commit();
        BaseService.getInstance().TOKEN = token;
        BaseService.getInstance().body = JSON.parseObject("{\"body\":" + JSON.toJSONString(customer.body) + "}",
                LoginByPhoneVo.class).body;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void borrowAsksForVerificationUntilEveryCheckIsDone() {
        customer.body.cardBindStatus = 1;
        phone.launch(MainActivity.class);
        phone.tap("rl_loan");
        assertTrue(phone.texts().contains("立即认证"));
        assertEquals(AuthCenterActivity.class, phone.tap("tv_authentication_now").getClass());
        phone.back();
        customer.body.cardBindStatus = 2;
        assertEquals(LoanNextActivity.class, phone.tap("rl_loan").getClass());
    }

    @Test
    public void amountAndFeesAreWorkedOutFromTheConfigRates() {
        phone.launch(MainActivity.class);
        phone.tap("rl_loan");
        assertEquals(Arrays.asList("5000", "35.00元", "70.00元", "4895.00元", "招商银行 （5678）"),
                texts("loanamount", "interest_txt", "magfee_txt", "arrival_money", "bank_card"));
        phone.drag("rangebar_money", 20);
        assertEquals(Arrays.asList("1,200", "8.40元", "16.80元", "1174.80元"),
                texts("loanamount", "interest_txt", "magfee_txt", "arrival_money"));
        Intent contract = phone.tap("loannext").getIntent();
        assertEquals(ContractActivity.class, phone.current().getClass());
        assertEquals(120000, contract.getIntExtra("reqMoney", 0));
        assertEquals(2520, contract.getIntExtra("handleFee", 0));
    }

    @Test
    public void theContractSubmitsTheLoanAndCountsBackHome() {
        List<String> countdown = new ArrayList<>();
        phone.app.registerActivityLifecycleCallbacks(new Callbacks() {
            @Override
            public void onActivityPostCreated(Activity activity, Bundle state) {
                View time = activity.findViewById(R.id.time_tv);
                if (time != null) {
                    ((TextView) time).addTextChangedListener(new Watcher(countdown));
                }
            }
        });
        phone.start(new Intent(phone.app, ContractActivity.class).putExtra("reqMoney", 120000).putExtra("handleFee", 2520));
        assertTrue(shadowOf((WebView) phone.view("contract_webview"))
                .getLastLoadedUrl().endsWith("/mobile/third-party-loan-protocol"));
        assertEquals(MainActivity.class, phone.tap("contract_btn").getClass());
        assertEquals(Arrays.asList("3秒后自动跳转回首页", "2秒后自动跳转回首页", "1秒后自动跳转回首页"), countdown);
        assertEquals(120000, customer.body.usedCredit);
        assertEquals(Arrays.asList("5000.00", "1200.00元", "3800.00元"), texts("position_txt", "quota_used", "surplus_txt"));
    }

    @Test
    public void aSecondTapWhileTheLoanIsAskedForSendsNothing() {
        CountDownLatch reply = new CountDownLatch(1);
        AtomicInteger asked = count("toa.submitLoan", reply);
        phone.start(new Intent(phone.app, ContractActivity.class).putExtra("reqMoney", 120000).putExtra("handleFee", 2520));
        press(phone.view("contract_btn"));
        press(phone.view("contract_btn")); // the first reply is still on its way
        reply.countDown();
        assertEquals(MainActivity.class, phone.settle().getClass());
        assertEquals(1, asked.get());
        assertEquals(120000, customer.body.usedCredit);
        assertEquals(120000, BaseService.getInstance().body.usedCredit);
    }

    @Test
    public void ordersComeFiveToAPageNewestFirst() {
        LoanApi.lend(customer, 50000);
        LoanApi.moveDue(customer, -10);
        for (int yuan = 600; yuan <= 1000; yuan += 100) {
            LoanApi.lend(customer, yuan * 100);
        }
        phone.launch(MainActivity.class);
        phone.tap("loan_order_rl");
        RecyclerView list = list();
        assertEquals(5, list.getAdapter().getItemCount());
        checkRow(list.getChildAt(0), "1000.00元", "已放款", GREEN, false);
        phone.scroll("pullLoadMoreRecyclerView");
        assertEquals(6, list.getAdapter().getItemCount());
        phone.scroll("pullLoadMoreRecyclerView"); // the sixth came in below the end
        assertTrue(phone.texts().contains("500.00元"));
        assertEquals("没有更多订单了～", phone.toast());
        checkRow(list.findViewHolderForAdapterPosition(5).itemView, "500.00元", "已逾期", RED, true);

        LoanApi.lend(customer, 50000);
        phone.pull("pullLoadMoreRecyclerView");
        assertEquals(5, list.getAdapter().getItemCount());
        checkRow(list.findViewHolderForAdapterPosition(0).itemView, "500.00元", "已放款", GREEN, false);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(BMdetailActivity.class, phone.settle().getClass());
    }

    @Test
    public void scrollingWhileARefreshIsOnItsWayShowsTheNewPage() {
        for (int yuan = 500; yuan <= 1000; yuan += 100) {
            LoanApi.lend(customer, yuan * 100);
        }
        phone.launch(MainActivity.class);
        phone.tap("loan_order_rl");
        phone.scroll("pullLoadMoreRecyclerView"); // the sixth comes in below the end
        LoanApi.lend(customer, 110000);
        ((LoanOrderActivity) phone.current()).onRefresh(); // what the pull starts
        phone.scroll("pullLoadMoreRecyclerView"); // before page 1 is back
        phone.pull("pullLoadMoreRecyclerView");
        checkRow(list().findViewHolderForAdapterPosition(0).itemView, "1100.00元", "已放款", GREEN, false);
    }

    @Test
    public void theLoanDetailListsTheFeesAndTheirTotal() {
        LoanApi.lend(customer, 100000);
        LoanApi.moveDue(customer, -10);
        phone.launch(MainActivity.class);
        assertEquals(BMdetailActivity.class, phone.tap("ll_loan_repay").getClass());
        assertEquals(Arrays.asList("1000.00元", "21.00元", "已逾期", "15.00元"),
                texts("tv_req_money", "tv_handle_fee", "tv_status", "tv_late_fee"));
        assertTrue(((TextView) phone.view("tv_order_no")).getText().toString().startsWith("JK"));
        assertEquals(RED, ((TextView) phone.view("tv_status")).getCurrentTextColor());
        phone.scroll("lv_bm_detail"); // the fee rows come after the order rows
        List<String> rows = phone.texts();
        assertEquals(rows.toString(), 3, rows.stream().filter("5.00 元"::equals).count());
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("总额", "=15.00 元")));
    }

    @Test
    public void billsDueShowTheTotalAndARowPerLoan() {
        LoanApi.lend(customer, 100000);
        LoanApi.moveDue(customer, -9);
        LoanApi.lend(customer, 50000);
        String due = LocalDate.now().minusDays(2).toString().substring(5);
        phone.launch(MainActivity.class);
        assertEquals(RepaymentTotalActivity.class, phone.tap("repayment_rl").getClass());
        assertEquals(Arrays.asList("1510.00", due, "2", "1"), texts("borrow_money", "repay_date", "borrow_num", "delay_num"));
        assertTrue(phone.view("borrow_money").isShown());
        List<String> rows = phone.texts();
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("1010.00", "1000.00", "10.00", "2")));
        ListView list = phone.view("lv_repay");
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_renew_money).getVisibility());
        assertEquals(RepaymentActivity.class, phone.tap("tv_repay").getClass());
        phone.back();
        assertEquals(RenewActivity.class, phone.tap("tv_renew_money").getClass());
        phone.back();
        assertEquals(BMdetailActivity.class, phone.tap("payment_money_ll").getClass());
        phone.back();
        phone.scroll("lv_repay"); // the second bill is under the summary and the first
        rows = phone.texts();
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("500.00", "7")));
        assertEquals(View.GONE, list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_renew_money).getVisibility());
    }

    @Test
    public void repayingFinishesTheLoanAndFreesItsCredit() {
        LoanApi.lend(customer, 100000);
        LoanApi.moveDue(customer, -9);
        phone.launch(MainActivity.class);
        phone.tap("repayment_rl");
        phone.tap("tv_repay");
        assertEquals(Arrays.asList("1000.00 元", "0.00 元", "10.00 元", "1010.00 元"),
                texts("fixed_cycle", "commission", "payment_money", "pay_total_money"));
        assertEquals(LoanOrderActivity.class, phone.tap("sure_repayment").getClass());
        assertEquals("还款成功", phone.toast());
        checkRow(list().getChildAt(0), "1000.00元", "正常结束", phone.app.getResources().getColor(R.color.repay_content), false);
        assertEquals(0, customer.body.usedCredit);
    }

    @Test
    public void aQuickSecondTapOnRepayPaysOnce() {
        LoanApi.lend(customer, 100000);
        CountDownLatch reply = new CountDownLatch(1);
        AtomicInteger paid = count("toa.bindCardPay", reply);
        phone.launch(MainActivity.class);
        phone.tap("repayment_rl");
        phone.tap("tv_repay");
        press(phone.view("sure_repayment"));
        press(phone.view("sure_repayment"));
        reply.countDown();
        assertEquals(LoanOrderActivity.class, phone.settle().getClass());
        assertEquals(1, paid.get());
        assertEquals("还款成功", phone.toast());
    }

    @Test
    public void renewingMovesTheDueDateSevenDaysOn() {
        LoanApi.lend(customer, 100000);
        LoanApi.moveDue(customer, -7);
        phone.launch(MainActivity.class);
        phone.tap("repayment_rl");
        assertEquals(View.VISIBLE, phone.view("tv_renew_money").getVisibility());
        phone.tap("tv_renew_money");
        assertEquals(Arrays.asList("1000.00元", "21.00 元", "0.00 元", "=21.00 元"),
                texts("borrow_money", "handlefee", "payment_money", "should_money"));
        assertEquals(LoanOrderActivity.class, phone.tap("sure_repayment").getClass());
        assertEquals("续借成功", phone.toast());
        TextView end = list().getChildAt(0).findViewById(R.id.repayment_datetxt);
        assertTrue(end.getText().toString().startsWith(LocalDate.now().plusDays(7).toString()));
    }

    @Test
    public void homeShowsTheNextRepaymentAndWhenItIsOverdue() {
        LoanApi.lend(customer, 100000);
        phone.launch(MainActivity.class);
        assertEquals(Arrays.asList("近日待还", "1000.00", LocalDate.now().plusDays(7).toString(), "1笔"),
                texts("describe_txt", "repayment_num", "repayment_date", "repayment_size"));
        LoanApi.moveDue(customer, -8);
        phone.launch(MainActivity.class);
        assertEquals("已逾期", ((TextView) phone.view("describe_txt")).getText().toString());
    }

    @Test
    public void aLoanStaysWithinTheCreditLeft() {
        LoanApi.lend(customer, 420000);
        phone.launch(MainActivity.class);
        phone.tap("rl_loan");
        phone.drag("rangebar_money", 100);
        assertEquals("800", ((TextView) phone.view("loanamount")).getText().toString());
        phone.back();
        phone.tap("rl_loan");
        LoanApi.lend(customer, 50000); // meanwhile, 300.00 are left
        phone.tap("loannext");
        ShadowToast.reset();
        assertEquals(ContractActivity.class, phone.tap("contract_btn").getClass());
        assertTrue(ShadowToast.showedToast("可用额度不足"));
        assertEquals(470000, customer.body.usedCredit);
        phone.back();
        phone.back();
        phone.tap("rl_loan");
        assertEquals("500", ((TextView) phone.view("loanamount")).getText().toString());
        // 300.00 left, less than the smallest loan: the button gives no click
        assertEquals(LoanNextActivity.class, phone.tap("loannext").getClass());
    }

    /** Counts the calls of that interId; each waits for the latch before it is answered. */
    private AtomicInteger count(String interId, CountDownLatch reply) {
        AtomicInteger calls = new AtomicInteger();
        StubBackend.Handler handler = backend.handlers.get(interId);
        backend.handlers.put(interId, call -> {
            calls.incrementAndGet();
            try {
                reply.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return handler.handle(call);
        });
        return calls;
    }

    /**
     * A finger taps the middle of the view, scrolled into sight first; unlike phone.tap it does not
     * wait for the app's reply, so a second tap can come while the first request is on its way.
     */
    private static void press(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        Phone.finger(view, 0, x, y, x, y);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> texts(String... ids) {
        List<String> texts = new ArrayList<>();
        for (String id : ids) {
            texts.add(((TextView) phone.view(id)).getText().toString());
        }
        return texts;
    }

    private RecyclerView list() {
        return Phone.find(phone.view("pullLoadMoreRecyclerView"), v -> v instanceof RecyclerView);
    }

    private void checkRow(View row, String amount, String label, int color, boolean endRed) {
        TextView status = row.findViewById(R.id.label_txt);
        TextView end = row.findViewById(R.id.repayment_datetxt);
        assertEquals(amount, ((TextView) row.findViewById(R.id.loan_limit)).getText().toString());
        assertFalse(((TextView) row.findViewById(R.id.apply_datetxt)).getText().toString().isEmpty());
        assertFalse(end.getText().toString().isEmpty());
        assertEquals(label, status.getText().toString());
        assertEquals(color, status.getCurrentTextColor());
        assertEquals(endRed, end.getCurrentTextColor() == RED);
    }

    private static class Watcher implements TextWatcher {
        private final List<String> texts;

        Watcher(List<String> texts) {
            this.texts = texts;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            texts.add(s.toString());
        }
    }

    private abstract static class Callbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
