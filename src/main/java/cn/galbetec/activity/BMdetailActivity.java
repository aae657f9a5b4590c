package cn.galbetec.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import cn.galbetec.R;
import cn.galbetec.adapter.BMDetailAdapter;
import cn.galbetec.adapter.LoanOrderAdapter;
import cn.galbetec.data.param.GetLoanDetailParam;
import cn.galbetec.data.vo.GetLoanDetailVo;
import cn.galbetec.data.vo.LoanOrderVo;
import cn.galbetec.services.BaseService;
import cn.galbetec.services.https.NetReq;
import cn.galbetec.utils.MoneyDecimal;

import java.util.ArrayList;
import java.util.Collections;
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
    private BMDetailAdapter adapter;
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
        // 订单信息是滞纳金列表的表头, 随列表滚动
        ListView listView = (ListView) findViewById(R.id.lv_bm_detail);
        View header = getLayoutInflater().inflate(R.layout.bm_detail_header, listView, false);
        listView.addHeaderView(header, null, false);
        tvOrderNo = (TextView) header.findViewById(R.id.tv_order_no);
        tvReqMoney = (TextView) header.findViewById(R.id.tv_req_money);
        tvHandleFee = (TextView) header.findViewById(R.id.tv_handle_fee);
        tvStartTime = (TextView) header.findViewById(R.id.tv_start_time);
        tvEndTime = (TextView) header.findViewById(R.id.tv_end_time);
        tvStatus = (TextView) header.findViewById(R.id.tv_status);
        tvLateFee = (TextView) header.findViewById(R.id.tv_late_fee);
        adapter = new BMDetailAdapter(this, latefees);
        listView.setAdapter(adapter);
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
        adapter.notifyDataSetChanged();
    }

    /**
     * 状态文字和颜色: 借款订单列表 (LoanOrderAdapter) 为此状态绑定的一行所示
     */
    private void showStatus(int loanStatus, int lateFlag) {
        LoanOrderVo.Load load = new LoanOrderVo().new Load();
        load.loanStatus = loanStatus;
        load.lateFlag = lateFlag;
        LoanOrderAdapter orders = new LoanOrderAdapter(this, Collections.singletonList(load));
        LoanOrderAdapter.ViewHolder row = orders.onCreateViewHolder((ViewGroup) tvStatus.getParent(), 0);
        orders.onBindViewHolder(row, 0);
        TextView label = (TextView) row.itemView.findViewById(R.id.label_txt);
        tvStatus.setText(label.getText());
        tvStatus.setTextColor(label.getTextColors());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id._title_left) {
            finish();
        }
    }
}
