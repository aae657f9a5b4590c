/*
 * Feeds the loans still to be repaid into an AdapterView through BaseAdapter. getView reuses or
 * inflates a row and keeps its ButterKnife-bound holder in the row's tag. changeUi then writes the
 * amounts and day counts and switches sections on lateFlag and remainDays, and setListener wires
 * three taps to the detail, repayment and renewal screens. Both helpers work on the holder field,
 * which getView sets just before calling them, so they reach the right row only in that order.
 */
package cn.galbetec.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.galbetec.R;
import cn.galbetec.activity.BMdetailActivity;
import cn.galbetec.activity.RenewActivity;
import cn.galbetec.activity.RepaymentActivity;
import cn.galbetec.data.vo.GetNeedPayLoansVo;
import cn.galbetec.utils.MoneyDecimal;

import java.util.List;

/**
 * @ClassName: RepaymentTotalAdapter
 * @Description: $(还款中列表adapter)
 */
public class RepaymentTotalAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<GetNeedPayLoansVo.Loans> loans;
    /**
     * Shared by getView, changeUi and setListener. It points at the row most recently passed
     * through getView, so calling changeUi from outside writes into that row.
     */
    private ViewHolder holder;

    public RepaymentTotalAdapter(Context context, List<GetNeedPayLoansVo.Loans> loans) {
        this.context = context;
        this.loans = loans;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return loans == null ? 0 : loans.size();
    }

    @Override
    public Object getItem(int position) {
        return loans == null ? null : loans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.repay_total_item, null);
            // Binding by id happens only when a row is first inflated; the tag lets a reused row
            // skip it.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //数据
        final GetNeedPayLoansVo.Loans loan = this.loans.get(position);
        changeUi(loan);
        setListener(loan);
        // The divider is hidden for every row, whatever the list size.
        holder.vLine1.setVisibility(View.GONE);
        //只有一条借钱数据的条目
        if (this.loans.size() == 1 && position == 0) {
            holder.vLine1.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * 控制ui
     */
    public void changeUi(GetNeedPayLoansVo.Loans loan) {
        //应还金额
        holder.tvReqMoney.setText(MoneyDecimal.getNewInStance().
                                            twoDecimal(loan.reqMoney + loan.lateFee));
        //逾期天数
        holder.tvLateDays.setText(loan.lateDays + "");
        //滞纳金
        holder.tvFeeMoney.setText(MoneyDecimal.getNewInStance().twoDecimal(loan.lateFee));
        //剩余天数
        holder.tvRemainDays.setText(loan.remainDays + "");
        //欠款
        holder.tvRepayMoney.setText(MoneyDecimal.getNewInStance().twoDecimal(loan.reqMoney));

        //0,未逾期  1,已逾期
        if (loan.lateFlag == 1) {
            // For a late loan, show the renewal button and the late-days and date sections, and
            // hide remaining days. A lateFlag other than 0 or 1 changes none of these and leaves
            // what a reused row showed before.
            holder.tvRenewMoney.setVisibility(View.VISIBLE);
            holder.llLateDays.setVisibility(View.VISIBLE);
            holder.llDate.setVisibility(View.VISIBLE);
            holder.llRemainDays.setVisibility(View.GONE);
        } else if (loan.lateFlag == 0) {
            holder.tvRenewMoney.setVisibility(View.GONE);
            holder.llLateDays.setVisibility(View.GONE);
            holder.llRemainDays.setVisibility(View.VISIBLE);
            holder.llDate.setVisibility(View.GONE);
        }
        // Runs after the lateFlag branch, so a loan with 0 days remaining shows the renewal button
        // even where the not-late branch just hid it.
        if (loan.remainDays == 0) {
            holder.tvRenewMoney.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置监听
     */
    private void setListener(final GetNeedPayLoansVo.Loans loan) {
        // Listeners are replaced on every bind and capture this loan, so a tap on a reused row
        // acts on the loan bound last.
        holder.paymentMoneyLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BMdetailActivity.class);
                intent.putExtra("loanid", loan.loanId + "");
                context.startActivity(intent);
            }
        });
        holder.tvRepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RepaymentActivity.class);
                // Money values go as extras of their own field types, while the id is turned into
                // a string. The receiving screen must read them with matching types.
                intent.putExtra("borrowmoney", loan.reqMoney);
                intent.putExtra("loanid", loan.loanId + "");
                intent.putExtra("latefee", loan.lateFee);

                context.startActivity(intent);
            }
        });
        holder.tvRenewMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RenewActivity.class);
                // Same extras as the repayment screen, but the amount goes under the key reqmoney
                // rather than borrowmoney.
                intent.putExtra("reqmoney", loan.reqMoney);
                intent.putExtra("latefee", loan.lateFee);
                intent.putExtra("loanid", loan.loanId + "");
                context.startActivity(intent);
            }
        });
    }

    /**
     * Fields are left non-private because the ButterKnife binder assigns them directly.
     */
    static class ViewHolder {
        @Bind(R.id.v_line1)
        View vLine1;
        @Bind(R.id.tv_req_money)
        TextView tvReqMoney;
        @Bind(R.id.tv_late_days)
        TextView tvLateDays;
        @Bind(R.id.ll_date)
        LinearLayout llDate;
        @Bind(R.id.tv_remain_days)
        TextView tvRemainDays;
        @Bind(R.id.ll_remain_days)
        LinearLayout llRemainDays;
        @Bind(R.id.tv_repay)
        TextView tvRepay;
        @Bind(R.id.tv_renew_money)
        TextView tvRenewMoney;
        @Bind(R.id.tv_repay_money)
        TextView tvRepayMoney;
        @Bind(R.id.tv_fee_money)
        TextView tvFeeMoney;
        @Bind(R.id.ll_late_days)
        LinearLayout llLateDays;
        @Bind(R.id.payment_money_ll)
        LinearLayout paymentMoneyLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
