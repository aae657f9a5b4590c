/*
 * Fills the main screen's loan and credit views and starts the login and authentication flow,
 * using the customer body held in BaseService as shared state. getLoans sends a request through
 * NetReq; its callback stores the response in loansVo and then calls setDetailDate. setDetailDate
 * stores the first loan, and BMdetail later reads that loan to open the loan detail screen. upData
 * rebuilds the customer body from the saved token and then calls checkAythentication, which either
 * shows the authentication popup built by initAuthentication and popUpWin or opens the next loan
 * screen. When no customer body exists, each display method writes fixed placeholder texts.
 */
package cn.galbetec.data;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.galbetec.R;
import cn.galbetec.activity.AuthCenterActivity;
import cn.galbetec.activity.BMdetailActivity;
import cn.galbetec.activity.LoanNextActivity;
import cn.galbetec.activity.MainActivity;
import cn.galbetec.activity.MyLoanActivity;
import cn.galbetec.bean.SystemNotify;
import cn.galbetec.bean.SystemNotifyDao;
import cn.galbetec.data.param.GetCustInfoByTokenParam;
import cn.galbetec.data.param.GetNeedPayLoansParam;
import cn.galbetec.data.vo.GetNeedPayLoansVo;
import cn.galbetec.data.vo.LoginByPhoneVo;
import cn.galbetec.services.BaseService;
import cn.galbetec.services.CommonService;
import cn.galbetec.services.InitService;
import cn.galbetec.services.https.NetReq;
import cn.galbetec.utils.MoneyDecimal;

import java.util.List;

import org.greenrobot.greendao.query.Query;

public class MainData {
    /**
     * Null until a getLoans callback assigns it; setDetailDate shows placeholders while it is
     * null.
     */
    private GetNeedPayLoansVo.Body loansVo;
    /**
     * Assigned only when a response holds at least one loan; BMdetail checks it for null before
     * opening the detail screen.
     */
    private GetNeedPayLoansVo.Loans loan;
    private MainActivity mContext;
    private int payBackNum;
    private int overDueNumber;
    /**
     * The credit fields hold body values divided by 100 using integer division, so 123456 becomes
     * 1234 and the remainder is dropped.
     */
    private int authedCredit;
    private int usedCredit;
    private int surplusCredit;

    private String recentPayDay;
    private NetReq netReq;
    private TextView describe_txt;
    private TextView repayment_num;
    private TextView repayment_date;
    private TextView repayment_size;
    private SystemNotifyDao systemNotifyDao;
    private List<SystemNotify> systemNotifys;
    private Query<SystemNotify> systemNotifyQuery;

    public MainData(MainActivity mContext, TextView describe_txt, TextView repayment_num, TextView repayment_date, TextView repayment_size) {
        this.mContext = mContext;
        this.describe_txt = describe_txt;
        this.repayment_num = repayment_num;
        this.repayment_date = repayment_date;
        this.repayment_size = repayment_size;
    }

    /**
     * 获取最近还款信息
     */
    public void getLoans() {
        // Without a customer body there is no custId to send, so no request is made and the
        // placeholder texts are written directly.
        if (BaseService.getInstance().body != null) {
            GetNeedPayLoansParam param = new GetNeedPayLoansParam();
            param.data = new GetNeedPayLoansVo();
            param.custId = BaseService.getInstance().body.custId;
            netReq = new NetReq(mContext);
            // The response comes back in the same param object, inside the data instance set just
            // above, so the callback reads param.data.body.
            netReq.req(param, new NetReq.NetCall<GetNeedPayLoansParam>() {
                @Override
                public void back(final GetNeedPayLoansParam param) {
                    // This may be null; setDetailDate then falls back to the placeholder texts.
                    loansVo = param.data.body;
                    setDetailDate();
                }
            });
        } else {
            describe_txt.setText("近日待还");
            repayment_num.setText("0.00");
            repayment_date.setText("暂无还款");
            repayment_size.setText("0笔");
        }
    }

    public void setDetailDate() {
        if (loansVo != null) {
            overDueNumber = loansVo.overDueNumber;
            // Any overdue count above zero switches the label; zero or a negative count keeps the
            // default label.
            if (overDueNumber > 0) {
                describe_txt.setText("已逾期");

            } else {
                describe_txt.setText("近日待还");
            }

            payBackNum = loansVo.payBackNum;
            repayment_size.setText(payBackNum + "笔");
            recentPayDay = loansVo.recentPayDay;
            // A longer value is cut to its first 10 characters, so a 19-character value shows only
            // characters 0 to 9. A value of 10 characters or fewer is shown as it is, and null
            // shows "-".
            if (recentPayDay != null && recentPayDay.length() > 10) {
                repayment_date.setText(recentPayDay.substring(0, 10));
            } else if (recentPayDay == null) {
                repayment_date.setText("-");
            } else {
                repayment_date.setText(recentPayDay);
            }

            // Only the first loan in the list drives the amount shown; an empty list shows 0.00.
            if (loansVo.loans.size() > 0) {
                loan = loansVo.loans.get(0);
                setRepaymentNum(repayment_num, loan);
            } else {
                repayment_num.setText("0.00");
            }
        } else {
            describe_txt.setText("近日待还");
            repayment_num.setText("0.00");
            repayment_date.setText("暂无还款");
            repayment_size.setText("0笔");
        }
    }

    /**
     * 设置还款金额
     *
     * @param repaymentNum
     */
    private void setRepaymentNum(TextView repaymentNum, GetNeedPayLoansVo.Loans loan) {
        repaymentNum.setText(MoneyDecimal.getNewInStance().twoDecimal(loan.reqMoney));

    }

    /**
     * 设置额度信息和消息图标
     */
    public void setData(TextView authenticatedCredit, TextView actualCredit, TextView repaymentCredit, ImageView newsIcon) {
        if (BaseService.getInstance().body != null) {
            //查询本地数据库里面是否有未读的消息
            systemNotifyDao = InitService.getInstance(mContext).getDaoSession().getSystemNotifyDao();
            String phoneNo = BaseService.getInstance().body.phoneNo;
            // Matches rows where Type is "1" or Phone equals the customer's phone, and where
            // Isread is also "1". Any match switches the icon to icon_news_ok.
            systemNotifyQuery = systemNotifyDao.queryBuilder().whereOr(SystemNotifyDao.Properties.Type.eq("1"),
                    SystemNotifyDao.Properties.Phone.eq(phoneNo)).where(
                    SystemNotifyDao.Properties.Isread.eq("1")).build();

            systemNotifys = systemNotifyQuery.list();

            if (systemNotifys.size() > 0) {
                newsIcon.setImageDrawable(ContextCompat.getDrawable(newsIcon.getContext(), R.drawable.icon_news_ok));
            } else {
                newsIcon.setImageDrawable(ContextCompat.getDrawable(newsIcon.getContext(), R.drawable.icon_news));
            }
            // With authedCredit 500000 and usedCredit 120000, this gives 5000 and 1200, so the
            // views show "5000.00", "1200.00元" and "3800.00元". The ".00" suffix is a literal
            // string, so the fractional part is always shown as zero.
            authedCredit = BaseService.getInstance().body.authedCredit / 100;
            usedCredit = BaseService.getInstance().body.usedCredit / 100;
            surplusCredit = authedCredit - usedCredit;
            authenticatedCredit.setText(Integer.toString(authedCredit) + ".00");
            actualCredit.setText(Integer.toString(usedCredit) + ".00元");
            // If the used credit exceeds the granted credit the difference is negative, so 0.00元
            // is shown instead of a negative amount.
            if (surplusCredit <= 0) {
                repaymentCredit.setText("0.00元");
            } else {
                repaymentCredit.setText(Integer.toString(surplusCredit) + ".00元");
            }
        } else {
            // No customer body: a default icon and fixed credit texts are shown.
            newsIcon.setImageDrawable(ContextCompat.getDrawable(newsIcon.getContext(), R.drawable.ic_un_message));
            authenticatedCredit.setText("5000.00");
            actualCredit.setText("0.00元");
            repaymentCredit.setText("0.00元");
        }
    }


    //获取登录信息
    public void upData() {
        // The token is kept in the private preferences file "token" under the key "token". An
        // empty string means none is saved, and then the method does nothing.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("token", Context.MODE_PRIVATE);
        final String token = sharedPreferences.getString("token", "");
        if (!"".equals(token)) {
            GetCustInfoByTokenParam param = new GetCustInfoByTokenParam();
            // TOKEN is set before the request so that the request goes out with the saved token.
            BaseService.getInstance().TOKEN = token;
            param.data = new LoginByPhoneVo();
            netReq = new NetReq(mContext);
            netReq.req(param, new NetReq.NetCall<GetCustInfoByTokenParam>() {
                @Override
                public void back(final GetCustInfoByTokenParam param) {

                    if (param.data.body != null) {
                        LoginByPhoneVo.Body body = param.data.body;
                        CommonService.checkData(body);

                        // Storing the body in BaseService lets later calls to getLoans and setData
                        // see a customer. The refreshed token replaces the old one both in memory
                        // and in preferences.
                        BaseService.getInstance().body = body;
                        BaseService.getInstance().TOKEN = body.token;
                        SharedPreferences sharedPreferences = mContext.getSharedPreferences("token", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
                        editor.putString("token", body.token);
                        editor.apply();
                        // This runs only after a non-null body has been stored, which
                        // checkAythentication needs because it dereferences the body directly.
                        checkAythentication();
                    }
                }
            });
        }
    }

    /**
     * 判断 实名认证 绑定银行卡  紧急联系人
     */
    private void checkAythentication() {
        // Recomputes the same credit figures as setData, but updates no views.
        authedCredit = BaseService.getInstance().body.authedCredit / 100;
        usedCredit = BaseService.getInstance().body.usedCredit / 100;
        surplusCredit = authedCredit - usedCredit;
        Log.e("debugtag","body2:"+BaseService.getInstance().body.toString());
        // If certification, card binding or mobile status differs from 2, or hasElinkman differs
        // from 1, the authentication popup is shown instead of moving on.
        if (BaseService.getInstance().body.certificationStatus != 2 ||
                BaseService.getInstance().body.cardBindStatus != 2 ||
                BaseService.getInstance().body.mobileStatus != 2 ||BaseService.getInstance().body.hasElinkman != 1) {

            initAuthentication();

        } else {
            if (BaseService.getInstance().body.hasElinkman == 1) {
                // All four checks passed, so the next loan screen opens with a slide-in animation.
                Intent intent = new Intent(mContext, LoanNextActivity.class);
                mContext.startActivity(intent);
                mContext.overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
            } else {
                Intent intent = new Intent(mContext, MyLoanActivity.class);
                mContext.startActivity(intent);
                mContext.overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
            }
        }
    }

    public void initAuthentication() {
        //这个Window其实就是我们的手机屏幕

        WindowManager.LayoutParams ll = mContext.getWindow().getAttributes();

        // Dims the whole activity window while the popup is shown. The dismiss listener below sets
        // alpha back to 1.0, and both buttons dismiss the popup, so either choice restores full
        // brightness.
        ll.alpha = 0.5f;

        mContext.getWindow().setAttributes(ll);
        final View view = View.inflate(mContext, R.layout.item_authentication, null);
        final TextView tv_wait = (TextView) view.findViewById(R.id.tv_wait);
        final TextView tv_authentication_now = (TextView) view.findViewById(R.id.tv_authentication_now);
        // popUpWin already shows the popup, so the dismiss listener and click handlers are
        // attached to a popup that is on screen.
        final PopupWindow pop = popUpWin(view, Gravity.CENTER);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复原透明度值
                WindowManager.LayoutParams ll2 = mContext.getWindow().getAttributes();
                ll2.alpha = 1.0f;
                mContext.getWindow().setAttributes(ll2);
            }
        });


        tv_wait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        tv_authentication_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the authentication center and then dismisses the popup, which also
                // restores the window alpha.
                Intent intent = new Intent(mContext, AuthCenterActivity.class);
                mContext.startActivity(intent);
                pop.dismiss();
            }
        });
    }

    public void BMdetail() {
        // loan is set only by a getLoans response that holds loans; otherwise the user sees a
        // toast.
        if (loan != null) {
            int id = loan.loanId;
            Intent intent = new Intent(mContext, BMdetailActivity.class);
            // The id is passed as a String extra, built by concatenating it with an empty string,
            // under the key "loanid".
            intent.putExtra("loanid", id + "");
            mContext.startActivity(intent);
        } else {
            Toast.makeText(mContext, "您没有欠款!", Toast.LENGTH_SHORT).show();
        }

    }

    protected PopupWindow popUpWin(View view, int gravity) {
        // Creates a full-screen focusable popup. Outside touches are disabled, and the popup is
        // shown immediately at the given gravity with zero offsets.
        PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());   // 设置background不能为null
        popupWindow.showAtLocation(view, gravity, 0, 0);     //显示窗口
        return popupWindow;
    }
}
