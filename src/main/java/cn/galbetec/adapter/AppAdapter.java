/*
 * Backs a RecyclerView of apps: each AppVo.App becomes an item_app row showing its appName, with
 * its appLogo loaded through PicassoLoader. The adapter keeps a reference to the caller's list
 * rather than a copy, so removeAllDataList and outside changes to that list alter what is shown
 * once the adapter is notified. Row taps go to the single listener set by addOnItemClickListener.
 */
package cn.galbetec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galbetec.R;
import cn.galbetec.data.vo.AppVo;
import cn.galbetec.view.PicassoLoader;

import java.util.List;

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.ViewHolder> {

    private List<AppVo.App> dataList;
    private Context mContext;
    private int limit;
    /**
     * Must be set through addOnItemClickListener before any row is tapped, because onClick calls
     * it directly.
     */
    private OnItemClickListener mOnItemClickListener;

    public List<AppVo.App> getDataList() {
        return dataList;
    }

    public void removeAllDataList(){
        // Removing the list's own elements empties it in place, and the caller's reference sees
        // the empty list too.
        dataList.removeAll(dataList);
    }

    public AppAdapter(Context context, List<AppVo.App> dataList) {
        this.dataList = dataList;
        this.mContext = context;
    }

    @Override
    public AppAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_app, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final AppVo.App item = dataList.get(position);
        holder.appName.setText(item.appName);

        holder.appLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed on is the one captured when this row was bound.
                mOnItemClickListener.onItemClick(v, position);
            }
        });

        PicassoLoader.getinstance().LoadImage(mContext,item.appLogo,holder.appLogo,R.mipmap.ic_launcher,R.mipmap.ic_launcher,PicassoLoader.PICASSO_BITMAP_SHOW_NORMAL_TYPE, 0F);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void addOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView appLogo;
        private TextView appName;
        private LinearLayout appLayout;

        public ViewHolder(View view) {
            super(view);
            // The holder looks up the three child views once per inflated row, so later binds need
            // no further lookups.
            appLogo = (ImageView) view.findViewById(R.id.app_logo);
            appName = (TextView) view.findViewById(R.id.app_name);
            appLayout = (LinearLayout) view.findViewById(R.id.item_app_rl);
        }
    }
}
