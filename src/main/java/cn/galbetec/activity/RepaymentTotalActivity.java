/*
 * Shows a summary of the current customer's loans that still need repayment and lists them.
 * onCreate requests them through NetReq with the customer id held by BaseService, and the callback
 * passes the reply body to init. init copies the totals into fields, formats the sum and the next
 * repayment day, and fills the count views. It then switches between the list and an empty-state
 * layout depending on whether any loans came back, and hands the loans to a RepaymentTotalAdapter.
 */
package cn.galbetec.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galbetec.R;
import cn.galbetec.adapter.RepaymentTotalAdapter;
import cn.galbetec.data.param.GetNeedPayLoansParam;
import cn.galbetec.data.vo.GetNeedPayLoansVo;
import cn.galbetec.services.BaseService;
import cn.galbetec.services.https.NetReq;
import cn.galbetec.utils.MoneyDecimal;

/**
 * 类描述：还款界面
 */
public class RepaymentTotalActivity extends AppCompatActivity {

    @Bind(R.id._title_left)
    ImageView TitleLeft;
    @Bind(R.id._title_et)
    TextView TitleEt;
    @Bind(R.id.borrow_money)
    TextView borrowMoney;
    @Bind(R.id.repay_date)
    TextView repayDate;
    @Bind(R.id.borrow_num)
    TextView borrowNum;
    @Bind(R.id.delay_num)
    TextView delayNum;
    @Bind(R.id.lv_repay)
    ListView lvRepay;
    @Bind(R.id.no_loan)
    ImageView noLoan;
    @Bind(R.id.no_loan_rl)
    RelativeLayout noLoanRl;
    @Bind(R.id.iv_back_repay)
    ImageView ivBackRepay;
    @Bind(R.id.rl_repayment_total)
    RelativeLayout rlRepaymentTotal;
    @Bind(R.id.rl_repay)
    RelativeLayout rlRepay;
    /**
     * Copied from the reply in init; they keep their defaults until the request answers.
     */
    private int sumMoney;
    private String recentPayDay;
    private int payBackNum;
    private int overDueNumber;
    private RepaymentTotalAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment_total);
        ButterKnife.bind(this);

        TitleEt.setText("还款");

        NetReq req=new NetReq(this);

        GetNeedPayLoansParam p=new GetNeedPayLoansParam();
        p.data=new GetNeedPayLoansVo();

        // Reads the id of the customer held by BaseService; the request is sent once, when the
        // screen is created.
        p.custId=BaseService.getInstance().body.custId;


        req.req(p, new NetReq.NetCall<GetNeedPayLoansParam>() {
            @Override
            public void back(GetNeedPayLoansParam baseParam) {


                GetNeedPayLoansVo.Body b=baseParam.data.body;

                init(b);

            }
        });
    }


    public void init(GetNeedPayLoansVo.Body b){


        sumMoney = b.sumMoney;
        recentPayDay = b.recentPayDay;
        payBackNum = b.payBackNum;
        overDueNumber = b.overDueNumber;

        // For a non-zero sum the last two characters, such as "56" in "1234.56", are drawn at 24
        // density-independent pixels. A bare "0" is shown without a span, which also keeps the
        // span start from falling below zero for a one-character string.
        String v = MoneyDecimal.getNewInStance().twoDecimal(sumMoney);

        if (v.equals("0")) {
            borrowMoney.setText(v);
        } else {
            //带小数点的金额
            SpannableStringBuilder spanString = new SpannableStringBuilder(v);
            spanString.setSpan(new AbsoluteSizeSpan(24, true), v.length() - 2,
                    v.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            borrowMoney.setText(spanString);
        }
        // A day string longer than ten characters is cut to indices 5 through 9, so "YYYY-MM-DD
        // hh:mm" becomes "MM-DD". A null value shows "-", and a string of ten characters or fewer
        // is shown unchanged.
        if (recentPayDay != null && recentPayDay.length() > 10){
            repayDate.setText(recentPayDay.substring(5, 10));
        }else if (recentPayDay == null){
            repayDate.setText("-");
        }else{
            repayDate.setText(recentPayDay);
        }
        borrowNum.setText(payBackNum + "");
        delayNum.setText(overDueNumber + "");


        // With at least one loan, the list and its header show and the empty-state layouts hide;
        // with none, it is the reverse. The adapter is set in both cases.
        if (b.loans.size() > 0) {
            rlRepay.setVisibility(View.VISIBLE);
            rlRepaymentTotal.setVisibility(View.GONE);
            lvRepay.setVisibility(View.VISIBLE);
            noLoanRl.setVisibility(View.GONE);
        } else {
            rlRepaymentTotal.setVisibility(View.VISIBLE);
            rlRepay.setVisibility(View.GONE);
            lvRepay.setVisibility(View.GONE);
            noLoanRl.setVisibility(View.VISIBLE);

        }


        adapter=new RepaymentTotalAdapter(this,b.loans);
        lvRepay.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }







    @OnClick({R.id._title_left, R.id.no_loan_rl, R.id.iv_back_repay})
    public void onViewClicked(View view) {
        // Both the title icon and the back icon close the screen.
        switch (view.getId()) {
            case R.id._title_left:
                finish();
                break;
            case R.id.iv_back_repay:
                finish();
                break;
        }
    }
}
