/*
 * Renders stored system notifications in a RecyclerView. Each bind loads the logo through
 * PicassoLoader as a circle and fills the title, the content and a date of at most 16 characters.
 * It shows the bottom link only when that link has text, and a tap on it goes to one of three
 * activities chosen by keywords in appUrl. The list is shared with the caller: addSystemNotify and
 * removeSystemNotify change it without telling the RecyclerView. A confirmed delete from the
 * long-press dialog works through the DAO session given by InitService and then refreshes the list
 * itself.
 */
package cn.galbetec.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galbetec.R;
import cn.galbetec.activity.AuthCenterActivity;
import cn.galbetec.activity.MainActivity;
import cn.galbetec.activity.RepaymentTotalActivity;
import cn.galbetec.bean.DaoSession;
import cn.galbetec.bean.SystemNotify;
import cn.galbetec.bean.SystemNotifyDao;
import cn.galbetec.services.InitService;
import cn.galbetec.utils.Logs;
import cn.galbetec.view.PicassoLoader;

import java.util.List;

/**
 * RecyclerView adapter for system notifications. A long press deletes a notification from the
 * database and from the list shown.
 */
public class SystemNotifyAdapter extends RecyclerView.Adapter<SystemNotifyAdapter.ViewHolder> {

    private List<SystemNotify> itemList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until the first confirmed delete, when it is taken from the session.
     */
    private SystemNotifyDao systemNotifyDao; // 系统消息操作对象

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView tvNotifyDate;
        public TextView content;
        public TextView tvNotifyBottom;
        public ImageView image;
        public View division;

        /**
         * Views are not looked up here; onCreateViewHolder assigns each field right after
         * construction.
         */
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public SystemNotifyAdapter(Context context, List<SystemNotify> list) {
        this.context = context;
        this.itemList = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends without notifying, so the caller has to refresh the RecyclerView; the same holds for
     * removeSystemNotify.
     */
    public void addSystemNotify(List<SystemNotify> list) {
        itemList.addAll(list);
    }

    public void removeSystemNotify() {
        itemList.clear();
    }

    @Override
    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes for every row after a deleted one.
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = inflater.inflate(R.layout.item_system_notify, parent, false);
            ViewHolder holder = new ViewHolder(convertView);
            holder.title = (TextView) convertView.findViewById(R.id.tv_notify_title);
            holder.tvNotifyBottom = (TextView) convertView.findViewById(R.id.tv_notify_bottom);
            holder.content = (TextView) convertView.findViewById(R.id.tv_notify_content);
            holder.tvNotifyDate = (TextView) convertView.findViewById(R.id.tv_notify_date);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_notify_icon);
            holder.division = convertView.findViewById(R.id.system_notify_division);
            return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Logs.i("mxy", "位置" + position);
        final SystemNotify item = itemList.get(position);
        String imgStr = item.getLogo();
        // When the logo is empty no image is loaded and the row shows the placeholder, not the
        // image a recycled row had for the previous notification.
        if (!TextUtils.isEmpty(imgStr)) {
            PicassoLoader.getinstance().LoadImage(context, imgStr, holder.image,
                    R.mipmap.m_id, R.mipmap.m_id, PicassoLoader.PICASSO_BITMAP_SHOW_CIRCLE_TYPE, 0f);
        } else {
            holder.image.setImageResource(R.mipmap.m_id);
        }
        holder.title.setText(item.getMTitle());
        holder.content.setText(item.getContent());
        // With a null bottom text this reads "null>>", but the link is then hidden further down
        // because TextUtils treats null as empty.
        holder.tvNotifyBottom.setText(item.getBText() + ">>");
        // A date longer than 16 characters keeps only its first 16; a 19-character value, for
        // example, loses its last 3.
        if (item.getDate().length() > 16) {
            holder.tvNotifyDate.setText(item.getDate().substring(0, 16));
        } else {
            holder.tvNotifyDate.setText(item.getDate() + "");
        }
        // 长按弹出删除选项
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showListDia(item);
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        if (TextUtils.isEmpty(item.getBText())) {
            holder.division.setVisibility(View.GONE);
            holder.tvNotifyBottom.setVisibility(View.GONE);
        } else {
            holder.division.setVisibility(View.VISIBLE);
            holder.tvNotifyBottom.setVisibility(View.VISIBLE);
        }
        holder.tvNotifyBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appUrlStr = item.getAppUrl();
                // Keywords are tested in order, so a URL containing several opens the screen of
                // the first found: auth.list, then repay.list, then go.index. A URL with none of
                // them does nothing.
                if (appUrlStr.contains("auth.list")
                        || appUrlStr.contains("repay.list")
                        || appUrlStr.contains("go.index")) {
                    Intent intent = new Intent();
                    if (appUrlStr.contains("auth.list")) {
                        intent.setClass(context, AuthCenterActivity.class);
                    } else if (appUrlStr.contains("repay.list")) {
                        intent.setClass(context, RepaymentTotalActivity.class);
                    } else if (appUrlStr.contains("go.index")) {
                        intent.setClass(context, MainActivity.class);
                    }
                    context.startActivity(intent);
                }
            }
        });
    }

    private void showListDia(final SystemNotify sn) {
        String[] items = {"删除"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog has a single item, so which is not checked: any choice deletes.
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DaoSession daoSession = InitService.getInstance(context)
                        .getDaoSession();
                systemNotifyDao = daoSession.getSystemNotifyDao();
                // The notification is deleted from the database first and then removed from the
                // list by object match. The whole list is then redrawn, so positions and ids are
                // recomputed for every row.
                systemNotifyDao.delete(sn);
                itemList.remove(sn);
                Toast.makeText(context, "删除成功", Toast.LENGTH_LONG).show();
                notifyDataSetChanged();
            }
        });
        AlertDialog ad = builder.create();
        ad.show();
    }
}
