/*
 * Shows the user's loan orders in a pull-to-refresh list that loads five orders per page from the
 * server. initView takes the customer id from the BaseService login body, builds the list over
 * loadlist and requests page 1 through loadMore. onRefresh and onNewIntent restart from page 1,
 * while onLoadMore requests the next page through loadMores. Both reply handlers append the rows
 * to loadlist, set pagingState from the page size and stop the list's loading indicators. Only
 * loadMore swaps the list for the no-order view when a page comes back empty.
 */
package cn.galbetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galbetec.R;
import cn.galbetec.adapter.LoanOrderAdapter;
import cn.galbetec.data.param.LoanOrderParam;
import cn.galbetec.data.vo.LoanOrderVo;
import cn.galbetec.data.vo.LoginByPhoneVo;
import cn.galbetec.services.BaseService;
import cn.galbetec.services.https.NetReq;
import cn.galbetec.view.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示借款订单
 */

public class LoanOrderActivity extends BaseActivity implements View.OnClickListener,
        PullLoadMoreRecyclerView.PullLoadMoreListener {
    private ImageView back_btn;
    private TextView title_et;
    private PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    private LoanOrderAdapter adapter;
    private List<LoanOrderVo.Load> loadlist = new ArrayList<>();
    private boolean isFirstIn = true;
    private RelativeLayout order_no_rl;
    private LoanOrderParam param;
    /**
     * Read once when the activity is created; if it is null, userId stays null and is sent as such
     * in every request.
     */
    private LoginByPhoneVo.Body body = BaseService.getInstance().body;
    private String userId;
    private int pageNo = 1;
    private int pageSize = 5;
    /**
     * 0 before any page has loaded, 1 when the last page was full so more may exist, and 2 when it
     * was short or empty so the end has been reached.
     */
    private int pagingState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan);
        initView();
        Window mWindow = getWindow();
        FlymeSetStatusBarLightMode(mWindow, true);
        MIUISetStatusBarLightMode(mWindow,true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Loads the list again from page 1, as a pull does.
        onRefresh();
    }

    private void initView() {
        if (body != null) {
            userId = body.custId;
        }
        back_btn = (ImageView) findViewById(R.id._title_left);
        back_btn.setOnClickListener(this);
        order_no_rl = (RelativeLayout) findViewById(R.id.order_no_rl);
        mPullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.pullLoadMoreRecyclerView);
        mPullLoadMoreRecyclerView.setFooterViewText("loading");
        mPullLoadMoreRecyclerView.setLinearLayout();
        adapter = new LoanOrderAdapter(this, loadlist);
        mPullLoadMoreRecyclerView.setAdapter(adapter);
        title_et = (TextView) findViewById(R.id._title_et);
        title_et.setText("借款订单");
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        // The first request is sent only after the adapter and the pull listener are in place, so
        // the reply has an adapter to notify.
        loadMore();

    }

    private void loadMore() {
        NetReq netReq = new NetReq(LoanOrderActivity.this);
        param = new LoanOrderParam();
        LoanOrderVo loanOrderVo = new LoanOrderVo();
        param.data = loanOrderVo;
        param.custId = userId;
        param.pageNo = pageNo;
        param.pageSize = pageSize;
        param.show = false;
        netReq.req(param, new NetReq.NetCall<LoanOrderParam>() {

            @Override
            public void back(LoanOrderParam param) {
                LoanOrderVo orderVo = param.data;
                final ArrayList<LoanOrderVo.Load> loadBody = orderVo.Body;
                // An empty page hides the list and shows the no-order view; in this case
                // pagingState keeps its previous value.
                if (loadBody.size() == 0) {
                    order_no_rl.setVisibility(View.VISIBLE);
                    mPullLoadMoreRecyclerView.setVisibility(View.GONE);
                } else {
                    order_no_rl.setVisibility(View.GONE);
                    mPullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
                    // With pageSize 5, a page of 5 rows sets pagingState to 1 and a page of 3 rows
                    // sets it to 2.
                    if (loadBody.size() != 0 && loadBody.size() >= 1) {
                        loadlist.addAll(loadBody);
                        adapter.notifyDataSetChanged();
                        if (loadBody.size() >= pageSize) {
                            pagingState = 1;
                        } else {
                            pagingState = 2;
                        }
                    }
                }
                // Stops both the pull spinner and the footer whether or not any rows arrived, so
                // neither indicator is left running.
                mPullLoadMoreRecyclerView.setRefreshing(false);
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Sends the same request as loadMore for the current pageNo, but an empty result keeps the
     * list visible and ends paging instead of showing the no-order view.
     */
    private void loadMores() {
        NetReq netReq = new NetReq(LoanOrderActivity.this);
        param = new LoanOrderParam();
        LoanOrderVo loanOrderVo = new LoanOrderVo();
        param.data = loanOrderVo;
        param.custId = userId;
        param.pageNo = pageNo;
        param.pageSize = pageSize;
        param.show = false;
        netReq.req(param, new NetReq.NetCall<LoanOrderParam>() {

            @Override
            public void back(LoanOrderParam param) {
                LoanOrderVo orderVo = param.data;
                final ArrayList<LoanOrderVo.Load> loadBody = orderVo.Body;
                if (loadBody.size() != 0 && loadBody.size() >= 1) {
                    loadlist.addAll(loadBody);
                    adapter.notifyDataSetChanged();
                    if (loadBody.size() >= pageSize) {
                        pagingState = 1;
                    } else {
                        pagingState = 2;
                    }
                } else {
                    // An empty page after a full one: the end has been reached.
                    pagingState = 2;
                }
                mPullLoadMoreRecyclerView.setRefreshing(false);
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id._title_left:
                onBackPressed();
                overridePendingTransition(R.anim.donot_move, R.anim.slide_out_from_right);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Clears the list before the request, so it stays empty until page 1 comes back; the
        // adapter is told, so the list shows no rows that are gone.
        pageNo = 1;
        loadlist.clear();
        adapter.notifyDataSetChanged();
        loadMore();
    }

    @Override
    public void onLoadMore() {
        // When pagingState is 0 because no page has loaded yet, nothing happens and the footer is
        // not reset.
        if (pagingState == 1) {
            // pageNo is raised before the request, so loadMores fetches the page after the last
            // one loaded: after page 1, it asks for page 2.
            pageNo++;
            loadMores();
        } else if (pagingState == 2) {
            mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            Toast.makeText(LoanOrderActivity.this, "没有更多订单了～", Toast.LENGTH_SHORT).show();
        }
    }
}
