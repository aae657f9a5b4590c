/*
 * Lists stored system notifications from the local greenDAO database, ten at a time, in a
 * pull-to-refresh, load-more list. loadMore reads the page for the current pageNo, writes each row
 * back, appends the rows to the adapter and then ends the list's loading state. onRefresh rewinds
 * to page 0 and clears the adapter first, while onLoadMore advances pageNo only while noMore says
 * another page may exist. On the first page an empty result swaps the list for the no-message
 * view.
 */
package cn.galbetec.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galbetec.R;
import cn.galbetec.adapter.SystemNotifyAdapter;
import cn.galbetec.bean.SystemNotify;
import cn.galbetec.bean.SystemNotifyDao;
import cn.galbetec.services.BaseService;
import cn.galbetec.services.InitService;
import cn.galbetec.view.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.Query;

public class SystemNotifyActivity extends BaseActivity implements View.OnClickListener, PullLoadMoreRecyclerView.PullLoadMoreListener {


    @Bind(R.id.no_message)
    ImageView noMessage;
    @Bind(R.id.no_message_rl)
    RelativeLayout noMessageRl;
    @Bind(R.id.system_notify_recyclerview)
    PullLoadMoreRecyclerView systemNotifyRecyclerview;
    @Bind(R.id._title_left)
    ImageView TitleLeft;
    @Bind(R.id._title_et)
    TextView TitleEt;

    private List<SystemNotify> systemNotifys;
    private SystemNotifyDao systemNotifyDao;
    private SystemNotifyAdapter adapter;

    private int pageNo = 0;  //列表的页号

    private int pageSize = 10; //每页记录数

    /**
     * 0 means the last page was full, so another may exist; 1 means it was short and no further
     * page is read.
     */
    private int noMore = 0;

    private Query<SystemNotify> systemNotifyQuery;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_notify);
        ButterKnife.bind(this);

        Window window = getWindow();
        FlymeSetStatusBarLightMode(window, true);
        MIUISetStatusBarLightMode(window, true);

        TitleEt.setText("系统通知");

        systemNotifyDao = InitService.getInstance(SystemNotifyActivity.this).getDaoSession().getSystemNotifyDao();

        systemNotifyRecyclerview = (PullLoadMoreRecyclerView) findViewById(R.id.system_notify_recyclerview);

        systemNotifyRecyclerview.setFooterViewText("loading");

        systemNotifyRecyclerview.setLinearLayout();

        systemNotifyRecyclerview.setOnPullLoadMoreListener(this);

        systemNotifys = new ArrayList<>();

        adapter = new SystemNotifyAdapter(SystemNotifyActivity.this, systemNotifys);
        systemNotifyRecyclerview.setAdapter(adapter);
        // Loads page 0 right away, which also decides whether the empty view or the list is shown.
        loadMore();
    }

    private void loadMore() {
        String phoneNo = BaseService.getInstance().body.phoneNo;
        // Picks rows whose Type is "1" or whose Phone equals the phoneNo held by BaseService,
        // newest Date first. The offset is pageNo * pageSize, so page 2 skips 20 rows and returns
        // rows 21 to 30.
        systemNotifyQuery = systemNotifyDao.queryBuilder()
                .whereOr(SystemNotifyDao.Properties.Type.eq("1"), SystemNotifyDao.Properties.Phone.eq(phoneNo))
                .orderDesc(SystemNotifyDao.Properties.Date)
                .offset(pageNo * pageSize).limit(pageSize).build();
        List<SystemNotify> list = systemNotifyQuery.list();

        // A full page counts as possibly more: with exactly 10 rows stored, page 0 sets noMore to
        // 0, and the next load returns 0 rows and sets it to 1.
        if (list.size() >= pageSize) {
            noMore = 0;
        } else {
            noMore = 1;
        }
        for (int i = 0; i < list.size(); i++) {
            SystemNotify notify = list.get(i);
            // Each row shown gets isread set to "0" and is written back, so loading a page changes
            // stored data as well as displaying it.
            notify.setIsread("0");
            systemNotifyDao.update(notify);
        }

        // Only the first page toggles the empty view; an empty later page leaves the list visible.
        if (pageNo == 0) {
            if (list.size() == 0) {
                noMessageRl.setVisibility(View.VISIBLE);
                systemNotifyRecyclerview.setVisibility(View.GONE);
            } else {
                noMessageRl.setVisibility(View.GONE);
                systemNotifyRecyclerview.setVisibility(View.VISIBLE);
            }
        }
        adapter.addSystemNotify(list);
        adapter.notifyDataSetChanged();
        postDelayedPullLoad();
    }

    private void postDelayedPullLoad() {
        // Every path that starts a pull ends here, including the no-more branch of onLoadMore, so
        // the list is always marked complete about 200 ms later.
        new Handler().postDelayed(new Runnable() {
            // 数据加载后通知刷新完成
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        systemNotifyRecyclerview.setPullLoadMoreCompleted();
                    }
                });
            }
        }, 200);
    }

    @Override
    public void onRefresh() {
        pageNo = 0;
        noMore = 0;
        // Clearing the adapter before reloading keeps page 0 from being appended after the old
        // rows.
        adapter.removeSystemNotify();
        adapter.notifyDataSetChanged();
        loadMore();
    }

    @Override
    public void onLoadMore() {

        if (noMore == 0) {
            pageNo += 1;
            loadMore();
        } else if (noMore == 1) {
            postDelayedPullLoad();
            Toast.makeText(SystemNotifyActivity.this, "没有更多消息了～", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id._title_left, R.id.no_message, R.id.no_message_rl})
    public void onViewClicked(View view) {
        // Clicks on no_message and no_message_rl also arrive here but match no case, so they do
        // nothing.
        switch (view.getId()) {
            case R.id._title_left:
                finish();
                break;
        }
    }

}
