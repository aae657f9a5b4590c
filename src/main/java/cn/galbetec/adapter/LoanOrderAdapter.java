/*
 * Renders a RecyclerView of loan orders from LoanOrderVo.Load items. Each loanlist_item_layout row
 * shows the requested amount, the request and end times, and a status label whose text and color
 * come from loanStatus and lateFlag. Tapping a row opens BMdetailActivity for that loan. The
 * adapter keeps a reference to the caller's list, so removeAllDataList empties that same list.
 */
package cn.galbetec.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galbetec.R;
import cn.galbetec.activity.BMdetailActivity;
import cn.galbetec.data.vo.LoanOrderVo;
import cn.galbetec.utils.MoneyDecimal;

import java.util.List;

public class LoanOrderAdapter extends RecyclerView.Adapter<LoanOrderAdapter.ViewHolder> {
    private List<LoanOrderVo.Load> dataList;
    private Context mContext;
    private int limit;
    private String reqTime;
    private String endTime;

    public LoanOrderAdapter(Context context, List<LoanOrderVo.Load> dataList) {
        this.dataList = dataList;
        this.mContext = context;
    }

    public List<LoanOrderVo.Load> getDataList() {
        return dataList;
    }

    public void removeAllDataList() {
        dataList.removeAll(dataList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.loanlist_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // reqMoney is formatted by MoneyDecimal's twoDecimal with "元" appended, and null times
        // become empty strings.
        holder.loanLimit.setText(MoneyDecimal.getNewInStance().twoDecimal(dataList.get(position).reqMoney) + "元");
        holder.applyTxt.setText(dataList.get(position).reqTime == null ? "" : dataList.get(position).reqTime);
        holder.repaymentTxt.setText(dataList.get(position).endTime == null ? "" : dataList.get(position).endTime);
        // lateFlag 1 colors the end time with e7372d, the same color the failed and overdue labels
        // use; any other keeps the apply date's color, also on a row recycled from a late loan.
        if (dataList.get(position).lateFlag == 1) {
            holder.repaymentTxt.setTextColor(mContext.getResources().getColor(R.color.e7372d));
        } else {
            holder.repaymentTxt.setTextColor(holder.applyTxt.getTextColors());
        }
        // Status mapping: 0 审核中, 1 借款失败, 2 and 4 both 放款中, 3 已放款, 5 正常结束, and 6 splits on
        // lateFlag. A status outside 0 to 6 sets no label text or color here.
        switch (dataList.get(position).loanStatus) {
            case 0:
                holder.labelTxt.setText("审核中");
                holder.labelTxt.setTextColor(mContext.getResources().getColor(R.color.color_4c9eff));
                break;
            case 1:
                holder.labelTxt.setText("借款失败");
                holder.labelTxt.setTextColor(mContext.getResources().getColor(R.color.e7372d));
                break;
            case 2:
                holder.labelTxt.setText("放款中");
                holder.labelTxt.setTextColor(mContext.getResources().getColor(R.color.color_19ad69));
                break;
            case 3:
                holder.labelTxt.setText("已放款");
                holder.labelTxt.setTextColor(mContext.getResources().getColor(R.color.color_19ad69));
                break;
            case 4:
                holder.labelTxt.setText("放款中");
                holder.labelTxt.setTextColor(mContext.getResources().getColor(R.color.color_19ad69));
                break;
            case 5:
                holder.labelTxt.setText("正常结束");
                holder.labelTxt.setTextColor(mContext.getResources().getColor(R.color.repay_content));
                break;
            case 6:
                // For status 6, lateFlag 0 shows 已放款 like status 3 and lateFlag 1 shows 已逾期; any
                // other lateFlag leaves the label as it was.
                if (dataList.get(position).lateFlag == 0) {
                    holder.labelTxt.setText("已放款");
                    holder.labelTxt.setTextColor(mContext.getResources().getColor(R.color.color_19ad69));
                }
                if (dataList.get(position).lateFlag == 1) {
                    holder.labelTxt.setText("已逾期");
                    holder.labelTxt.setTextColor(mContext.getResources().getColor(R.color.e7372d));
                }
                break;
        }

        // position is captured at bind time, so the tap opens the loan that sat at that index when
        // the row was bound.
        holder.loanItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, BMdetailActivity.class);
                // loanid is turned into a String by concatenation, so an id of 123 arrives as
                // "123" under the key "loanid".
                intent.putExtra("loanid", dataList.get(position).loanid + "");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView loanLimit;
        public TextView applyTxt;
        public TextView repaymentTxt;
        public RelativeLayout loanLabel;
        public RelativeLayout loanItem;
        private TextView labelTxt;

        public ViewHolder(View view) {
            super(view);
            loanLimit = (TextView) view.findViewById(R.id.loan_limit);
            applyTxt = (TextView) view.findViewById(R.id.apply_datetxt);
            repaymentTxt = (TextView) view.findViewById(R.id.repayment_datetxt);
            loanLabel = (RelativeLayout) view.findViewById(R.id.loan_label);
            loanItem = (RelativeLayout) view.findViewById(R.id.loan_item);
            labelTxt = (TextView) view.findViewById(R.id.label_txt);
        }
    }
}
