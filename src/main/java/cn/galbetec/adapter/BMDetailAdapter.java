/*
 * Feeds a ListView of GetLoanDetailVo.Latefees entries, one item_bmdetail row each, reusing rows
 * through a ViewHolder stored as the view's tag. Each row shows a shortened createTime and the
 * amount formatted by MoneyDecimal, signed by type. The last entry is drawn as the total, with an
 * "=" prefix and its own color.
 */
package cn.galbetec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galbetec.R;
import cn.galbetec.data.vo.GetLoanDetailVo;
import cn.galbetec.utils.MoneyDecimal;

import java.util.List;

public class BMDetailAdapter extends BaseAdapter {
    private Context context;
    private List<GetLoanDetailVo.Latefees> itemList;
    private LayoutInflater inflater;
    private ViewHolder holder;

    public BMDetailAdapter(Context context, List<GetLoanDetailVo.Latefees> itemList) {
        this.context = context;
        this.itemList = itemList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList == null ? null : itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new row is inflated and searched for its views; a recycled row gets its holder
        // back from its tag.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.item_bmdetail, null);
            holder = new ViewHolder();
            holder.dateTv = (TextView) convertView.findViewById(R.id.date_tv);
            holder.moneyTv = (TextView) convertView.findViewById(R.id.money_detail_tv);
            holder.hidden=(TextView)convertView.findViewById(R.id.hidden);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetLoanDetailVo.Latefees item = itemList.get(position);
        // The text "总额" and any string of 11 characters or fewer are shown whole. Longer ones keep
        // their first 11 characters, so a 19-character timestamp loses its last 8.
        if (item.createTime.equals("总额") || item.createTime.length() <= 11) {
            holder.dateTv.setText(item.createTime);
        } else {
            holder.dateTv.setText(item.createTime.substring(0,11));
        }
        // Type 1 shows the formatted amount as it is and type 2 puts a minus sign in front.
        if (item.type == 1) {
            holder.moneyTv.setText(MoneyDecimal.getNewInStance().twoDecimal(item.money)+" 元");
        } else if (item.type == 2) {
            holder.moneyTv.setText("-"+MoneyDecimal.getNewInStance().twoDecimal(item.money)+" 元");
        }
        // The last position overrides the money text set above, replacing any sign with "=", and
        // hides the hidden view; other rows, also one recycled from the last, show it and keep the
        // date's color.
        if (position == itemList.size() - 1) {
            holder.moneyTv.setText("="+MoneyDecimal.getNewInStance().twoDecimal(item.money)+" 元");
            holder.hidden.setVisibility(View.GONE);
            holder.moneyTv.setTextColor(context.getResources().getColor(R.color.f65950));
        } else {
            holder.hidden.setVisibility(View.VISIBLE);
            holder.moneyTv.setTextColor(holder.dateTv.getTextColors());
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView dateTv;
        public TextView moneyTv;
        public TextView hidden;
    }

}
