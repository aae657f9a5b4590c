package cn.galbetec.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.galbetec.R;
import cn.galbetec.adapter.BMDetailAdapter;
import cn.galbetec.data.param.GetLoanDetailParam;
import cn.galbetec.data.vo.GetLoanDetailVo;
import cn.galbetec.services.BaseService;
import cn.galbetec.services.https.NetReq;
import cn.galbetec.utils.MoneyDecimal;

import java.util.ArrayList;
import java.util.List;

/**
 * 借款详情: 订单信息和滞纳金明细 (最后一行为总额)
 */
public class BMdetailActivity extends BaseActivity {
    private TextView tvOrderNo;
    private TextView tvReqMoney;
    private TextView tvHandleFee;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvStatus;
    private TextView tvLateFee;
    private RecyclerView recyclerView;
    private List<GetLoanDetailVo.Latefees> latefees = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bm_detail);
        Window window = getWindow();
        FlymeSetStatusBarLightMode(window, true);
        MIUISetStatusBarLightMode(window, true);
        ((TextView) findViewById(R.id._title_et)).setText("借款详情");
        findViewById(R.id._title_left).setOnClickListener(this);
        tvOrderNo = (TextView) findViewById(R.id.tv_order_no);
        tvReqMoney = (TextView) findViewById(R.id.tv_req_money);
        tvHandleFee = (TextView) findViewById(R.id.tv_handle_fee);
        tvStartTime = (TextView) findViewById(R.id.tv_start_time);
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvLateFee = (TextView) findViewById(R.id.tv_late_fee);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RowsAdapter(new BMDetailAdapter(this, latefees)));
        getLoanDetail(getIntent().getStringExtra("loanid"));
    }

    private void getLoanDetail(String loanId) {
        GetLoanDetailParam param = new GetLoanDetailParam();
        param.loanId = loanId;
        if (BaseService.getInstance().body != null) {
            param.custId = BaseService.getInstance().body.custId;
        }
        param.data = new GetLoanDetailVo();
        new NetReq(this).req(param, new NetReq.NetCall<GetLoanDetailParam>() {
            @Override
            public void back(GetLoanDetailParam result) {
                GetLoanDetailVo.Body body = result.data.body;
                if (body != null) {
                    show(body);
                }
            }
        });
    }

    private void show(GetLoanDetailVo.Body body) {
        MoneyDecimal money = MoneyDecimal.getNewInStance();
        tvOrderNo.setText(body.orderNo == null ? "" : body.orderNo);
        tvReqMoney.setText(money.twoDecimal(body.reqMoney) + "元");
        tvHandleFee.setText(money.twoDecimal(body.handleFee) + "元");
        tvLateFee.setText(money.twoDecimal(body.lateFee) + "元");
        tvStartTime.setText(body.startTime == null ? "" : body.startTime);
        tvEndTime.setText(body.endTime == null ? "" : body.endTime);
        showStatus(body.loanStatus, body.lateFlag);

        latefees.clear();
        if (body.latefees != null && body.latefees.size() > 0) {
            // 合计: 类型 1 为加收, 类型 2 为减免
            int total = 0;
            for (GetLoanDetailVo.Latefees fee : body.latefees) {
                total += fee.type == 2 ? -fee.money : fee.money;
            }
            latefees.addAll(body.latefees);
            GetLoanDetailVo.Latefees sum = new GetLoanDetailVo.Latefees();
            sum.createTime = "总额";
            sum.money = total;
            sum.type = 1;
            latefees.add(sum);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * 状态文字, 与借款订单列表相同
     */
    private void showStatus(int loanStatus, int lateFlag) {
        switch (loanStatus) {
            case 0:
                setStatus("审核中", R.color.color_4c9eff);
                break;
            case 1:
                setStatus("借款失败", R.color.e7372d);
                break;
            case 2:
            case 4:
                setStatus("放款中", R.color.color_19ad69);
                break;
            case 3:
                setStatus("已放款", R.color.color_19ad69);
                break;
            case 5:
                setStatus("正常结束", R.color.repay_content);
                break;
            case 6:
                if (lateFlag == 1) {
                    setStatus("已逾期", R.color.e7372d);
                } else {
                    setStatus("已放款", R.color.color_19ad69);
                }
                break;
        }
    }

    private void setStatus(String text, int color) {
        tvStatus.setText(text);
        tvStatus.setTextColor(getResources().getColor(color));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id._title_left) {
            finish();
        }
    }

    /**
     * Shows the rows of a list adapter (BMDetailAdapter) in the RecyclerView, each in a frame
     * that hands its row back to the list adapter for reuse.
     */
    private static class RowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final BaseAdapter rows;

        RowsAdapter(BaseAdapter rows) {
            this.rows = rows;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(frame) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            View old = frame.getChildCount() > 0 ? frame.getChildAt(0) : null;
            View row = rows.getView(position, old, frame);
            if (row != old) {
                frame.removeAllViews();
                frame.addView(row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        @Override
        public int getItemCount() {
            return rows.getCount();
        }
    }
}
