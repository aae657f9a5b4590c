/*
 * Lets the user pick a loan amount with a slider and shows the interest, the management fee, the
 * sum paid out and the payout bank card for that amount. onCreate requests the daily interest and
 * fee figures from the server and reads the credit limit and used credit from BaseService. It then
 * clamps the spare credit into the 500 to 5000 range and sets the slider to it. Each slider change
 * rounds the amount down to a hundred, shows it and calls calculationMoney, and the config reply
 * recomputes the figures as well. The next button passes the chosen amount and fee to
 * ContractActivity.
 */
package cn.galbetec.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galbetec.R;
import cn.galbetec.data.param.ConfigParam;
import cn.galbetec.data.vo.ConfigVo;
import cn.galbetec.services.BaseService;
import cn.galbetec.services.https.NetReq;
import cn.galbetec.utils.CaculateMoney;
import cn.galbetec.utils.MoneyDecimal;
import cn.galbetec.view.SliderRuler;
import cn.galbetec.view.rangebar.OnRangeChangedListener;
import cn.galbetec.view.rangebar.RangeSeekBar;

import java.math.BigDecimal;

public class LoanNextActivity extends BaseActivity {
    @Bind(R.id._title_left)
    ImageView TitleLeft;
    @Bind(R.id._title_et)
    TextView TitleEt;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.loanamount)
    TextView loanamount;
    @Bind(R.id.rangebar_money)
    RangeSeekBar rangebarMoney;
    @Bind(R.id.weight_ruler)
    SliderRuler weightRuler;
    @Bind(R.id.interest_tv)
    TextView interestTv;
    @Bind(R.id.interest_txt)
    TextView interestTxt;
    @Bind(R.id.magfee_tv)
    TextView magfeeTv;
    @Bind(R.id.magfee_btn)
    ImageView magfeeBtn;
    @Bind(R.id.magfee_txt)
    TextView magfeeTxt;
    @Bind(R.id.mannage_detial)
    RelativeLayout mannageDetial;
    @Bind(R.id.arrival_money)
    TextView arrivalMoney;
    @Bind(R.id.bank_card)
    TextView bankCard;
    @Bind(R.id.loannext)
    Button loannext;

    private NetReq netReq = new NetReq(this);
    private float InterestMoney;
    private float managerMoney;
    private int interest;//日利息
    private int magfee;//日管理费
    /**
     * Together with minLoanMoney this sets the slider's range and the bounds that surplusCredit is
     * clamped to in onCreate.
     */
    private int allLoanMoney = 5000;//最大借款金额
    private int minLoanMoney = 500;//最小借款金额
    private int authedCredit;//授信额度
    private int usedCredit;//已用额度
    private int surplusCredit;//可用额度
    private Drawable mHigh;
    private Drawable mShort;
    private Drawable mMask;
    private MoneyDecimal moneyDecimal = new MoneyDecimal();
    /**
     * Amount chosen on the slider, in the reduced units that initView produces by dividing the
     * service values by 100; calculationMoney and the next button both read it.
     */
    private int amount;//借款总金额
    private float interestDa;//日利率
    private float magFeeDay;//日管理费
    private float handleFee;//手续费
    private int handleFees;
    private float interestDas;//日利率
    private float magFeeDays;//日管理费
    private String cardNumber;//卡号
    private String bankName;//银行名称
    /**
     * Fee returned by MoneyDecimal.getHandlFee for the current amount; it is passed on to the
     * contract screen as handleFee.
     */
    private int shouxufei;//手续费

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_next_two);
        ButterKnife.bind(this);
        // 设置状态栏字体
        Window mWindow = getWindow();
        FlymeSetStatusBarLightMode(mWindow, true);
        MIUISetStatusBarLightMode(mWindow, true);
        TitleEt.setText("我要借款");
        //请求比例
        initProportion();
        // initView has to run before the clamps below, because it is what sets surplusCredit from
        // the service data.
        initView();
        //是否超过最大额度
        if (surplusCredit > allLoanMoney) {
            surplusCredit = allLoanMoney;
        }
        // Less credit left than the smallest loan: the slider stays at that loan, and the next
        // button is off, since no loan fits.
        if (surplusCredit < minLoanMoney) {
            surplusCredit = minLoanMoney;
            loannext.setEnabled(false);
        }
        //设置借款范围
        rangebarMoney.setRange(minLoanMoney, allLoanMoney, 1);
        rangebarMoney.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // The cast applies before the division, so the value is truncated to a whole
                // number and then rounded down to a hundred: 1875.6 becomes 1875, then 18, then
                // 1800.
                int am = (int) leftValue / 100 * 100;
                // Without this, 4999 would round down to 4900; values at or above 4999 snap to
                // 5000 so the top of the range can be reached.
                if (leftValue >= allLoanMoney - 1) {//大于最大值-1
                    am = allLoanMoney;
                }

                // A drag past the spare credit moves the slider back to surplusCredit and skips
                // the update: with 2000 spare, a drag to 3000 ends at 2000. Changes that do not
                // come from the user are not checked here.
                if (am > surplusCredit && isFromUser) {//左滑大于剩余额度
                    rangebarMoney.setValue(surplusCredit);
                    return;
                }
                String str = am + "";
                // Adds one thousands comma, which is enough for amounts up to 5000: 1800 becomes
                // 1,800 and 500 stays 500.
                if (str.length() > 3) {
                    str = str.substring(0, str.length() - 3) + "," + str.substring(str.length() - 3, str.length());
                }
                loanamount.setText(str);
                //改变字体大小
                String strs = am + "";
                String strss = strs + ".00";
                SpannableStringBuilder ssb = new SpannableStringBuilder(strss);
                AbsoluteSizeSpan redSpan = new AbsoluteSizeSpan(24, true);//转化24sp大小
                ssb.setSpan(redSpan, 0, strs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                AbsoluteSizeSpan redSpans = new AbsoluteSizeSpan(20, true);//转化20sp大小
                ssb.setSpan(redSpans, strs.length(), strss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // amount is stored only after rounding and the credit check, so calculationMoney
                // works with the value shown.
                amount = am;
                calculationMoney();
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        //设置初始借款金额
        rangebarMoney.setValue(surplusCredit);
    }

    /**
     * 初始化额度
     */
    private void initView() {
        mHigh = getResources().getDrawable(R.drawable.gradations_high);
        mShort = getResources().getDrawable(R.drawable.gradations_short);
        mMask = getResources().getDrawable(R.drawable.gradations_highlight);

        BaseService baseService = BaseService.getInstance();
        // Integer division by 100 drops any remainder, so 123456 becomes 1234. The slider, amount
        // and clamps all work in these reduced values.
        authedCredit = baseService.body.authedCredit / 100;//授信额度
        usedCredit = baseService.body.usedCredit / 100;//已用额度
        surplusCredit = authedCredit - usedCredit;//剩余额度
    }


    /**
     * 获取比例
     */
    private void initProportion() {
        ConfigParam param = new ConfigParam();
        ConfigVo configVo = new ConfigVo();
        param.data = configVo;
        // The figures arrive in back. Until then interest and magfee keep their default of 0, so
        // anything calculationMoney shows before the reply uses zero rates.
        netReq.req(param, new NetReq.NetCall<ConfigParam>() {
            @Override
            public void back(ConfigParam param) {
                ConfigVo configVo = param.data;
                ConfigVo.Body body = configVo.body;
                interest = body.interestDay;
                magfee = body.magFeeDay;
                interestDa = moneyDecimal.interestRate(interest);
                interestTv.setText("借款利息");
                magFeeDay = moneyDecimal.interestRate(magfee);
                magfeeTv.setText("管理费");
                // Reads the amount the slider last wrote and removes the comma the listener added
                // so Integer.parseInt accepts it (1,800 becomes 1800). It then recomputes the
                // figures with the rates just received, and the label stays without a comma until
                // the slider moves again.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String str = loanamount.getText().toString();
                        str = str.replaceAll(",", "");
                        loanamount.setText(str);
                        //改变字体大小
                        String strs = str + ".00";
                        SpannableStringBuilder ssb = new SpannableStringBuilder(strs);
                        AbsoluteSizeSpan redSpan = new AbsoluteSizeSpan(24, true);//转化24sp大小
                        ssb.setSpan(redSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        AbsoluteSizeSpan redSpans = new AbsoluteSizeSpan(20, true);//转化20sp大小
                        ssb.setSpan(redSpans, str.length(), strs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        amount = Integer.parseInt(str);
                        calculationMoney();
                    }
                });
            }
        });
    }

    /**
     * 计算金额
     */
    private void calculationMoney() {
        // Interest, fee and payout are all computed from the same amount, interest and magfee, so
        // the three labels always describe one loan.
        CaculateMoney caculateMoney = new CaculateMoney();
        //利息
        BigDecimal rateFee = caculateMoney.getRateFee(amount, interest);
        String local = caculateMoney.getLocal(rateFee);
        interestTxt.setText(local + "元");
        //管理费
        BigDecimal managers = caculateMoney.getMangeFee(amount, magfee);
        String mannagerfee = caculateMoney.getLocal(managers);
        magfeeTxt.setText(mannagerfee + "元");
        //到账金额
        BigDecimal carryForward = caculateMoney.getFactValue(amount, interest, magfee);
        String carryForwards = caculateMoney.getLocal(carryForward);
        arrivalMoney.setText(carryForwards + "元");

        //手续费
        shouxufei = moneyDecimal.getHandlFee(amount * 100, interest, magfee);

        //银行卡信息
        BaseService baseService = BaseService.getInstance();
        bankName = baseService.body.bankName;//银行卡名称
        cardNumber = baseService.body.cardNumber;//卡号
        // Shows only the last four characters of the card number, so the stored number needs at
        // least four characters.
        String substring = cardNumber.substring(cardNumber.length() - 4);
        bankCard.setText(bankName + " （" + substring + "）");
    }

    @OnClick({R.id._title_left, R.id.loannext, R.id.magfee_btn})
    public void onViewClicked(View view) {
        // The two screen changes use matching transitions: next slides the new screen in from the
        // right, and back slides this one out to the right.
        switch (view.getId()) {
            case R.id._title_left:
                onBackPressed();
                overridePendingTransition(R.anim.donot_move, R.anim.slide_out_from_right);
                break;
            case R.id.loannext:
                Intent intent = new Intent(LoanNextActivity.this, ContractActivity.class);
                // reqMoney is amount times 100, which puts it back in the units of the service
                // data; handleFee is the fee from the most recent calculationMoney call.
                intent.putExtra("reqMoney",amount * 100);
                intent.putExtra("handleFee",shouxufei);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                break;
            case R.id.magfee_btn:
                startActivity(new Intent(LoanNextActivity.this,RateInquiryActivity.class));
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                break;
        }
    }
}
