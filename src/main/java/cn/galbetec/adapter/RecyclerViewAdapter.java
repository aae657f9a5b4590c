/*
 * Displays loan records as RecyclerView rows. Each bind writes the requested amount divided by
 * 100, the request and end dates cut to their date part, and a status badge picked from
 * loanStatus. It also makes a tap on the row open BMdetailActivity with the loan's id as a string
 * extra. The list given to the constructor is read on every bind and count, and neither
 * getDataList nor removeAllDataList notifies the RecyclerView of changes.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * @ClassName: RecyclerViewAdapter
 * @Description: $(借款列表Adapter)
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    /**
     * Assigned by reference, not copied, so changes the caller makes to this list appear on the
     * next bind or count.
     */
    private List<LoanOrderVo.Load> dataList;
    /**
     * reqTime and endTime are fields, not locals; each bind clears them first, so a date that fails
     * to parse shows empty rather than the value left by the last row bound.
     */
    private String reqTime;
    private String endTime;
    /**
     * Only a scratch value inside onBindViewHolder; it keeps the amount of the last row bound.
     */
    private int limit;
    private Context mContext;

    public RecyclerViewAdapter(Context context, List<LoanOrderVo.Load> list){
        this.dataList = list;
        this.mContext = context;
    }

    public List<LoanOrderVo.Load> getDataList(){
        return dataList;
    }

    /**
     * Removing the list from itself empties it but keeps the same list object, so the caller's
     * reference is emptied too; the adapter is not notified here.
     */
    public void removeAllDataList(){
    	dataList.removeAll(dataList);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView loanLimit;
        public TextView applyTxt;
        public TextView repaymentTxt;
        public RelativeLayout loanLabel;
        public RelativeLayout loanItem;

        public ViewHolder(View view){
            super(view);
            loanLimit = (TextView) view.findViewById(R.id.loan_limit);
            applyTxt = (TextView) view.findViewById(R.id.apply_datetxt);
            repaymentTxt = (TextView) view.findViewById(R.id.repayment_datetxt);
            loanLabel = (RelativeLayout) view.findViewById(R.id.loan_label);
            loanItem = (RelativeLayout) view.findViewById(R.id.loan_item);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loanlist_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Whole-number division drops the remainder: a reqMoney of 12345 shows as 123.
        limit = dataList.get(position).reqMoney/100;
        holder.loanLimit.setText(Integer.toString(limit));

        // Parsing and reformatting with the same pattern keeps only the date part, e.g.
        // "2016-05-03 10:20:00" becomes "2016-05-03".
        // A loan with no end time yet (e.g. still under review) shows no end date.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        reqTime = "";
        endTime = "";
        try {
            // If this parse throws, the end-time parse is skipped as well, so both dates stay
            // empty for the row.
            reqTime = simpleDateFormat.format(simpleDateFormat.parse(dataList.get(position).reqTime));
            if (dataList.get(position).endTime != null) {
                endTime = simpleDateFormat.format(simpleDateFormat.parse(dataList.get(position).endTime));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.applyTxt.setText(reqTime);
        holder.repaymentTxt.setText(endTime);

        // Codes 1 and 4 share one badge. A code outside 0 to 6 sets nothing, so a reused holder
        // keeps the badge of the row it showed before.
        switch (dataList.get(position).loanStatus){
            case 3:
                holder.loanLabel.setBackgroundResource(R.drawable.ic_one);
                break;
            case 0:
                holder.loanLabel.setBackgroundResource(R.drawable.ic_two);
                break;
            case 1:
            case 4:
                holder.loanLabel.setBackgroundResource(R.drawable.ic_three);
                break;
            case 5:
                holder.loanLabel.setBackgroundResource(R.drawable.ic_four);
                break;
            case 6:
                holder.loanLabel.setBackgroundResource(R.drawable.ic_five);
                break;
            case 2:
                holder.loanLabel.setBackgroundResource(R.drawable.ic_six);
                break;
            default:
                break;
        }

        // The listener is set again on every bind and reads dataList at click time through the
        // bound position, so it opens whichever loan is at that index when tapped. Adding an empty
        // string turns the id into text for the extra.
        holder.loanItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BMdetailActivity.class);
                intent.putExtra("loanid", dataList.get(position).loanid + "");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the constructor must be given a non-null list.
        return dataList.size();
    }
}
