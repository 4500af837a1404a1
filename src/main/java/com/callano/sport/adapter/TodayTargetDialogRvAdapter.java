/*
 * Lists today-target choices in a dialog, marking each row's selected state and drawing a divider
 * under every row except the last. Data arrives through setChangedData, which swaps the list and
 * redraws everything. Taps are wired once per holder rather than per bind, so the listener gets
 * the tapped view and the row's layout position at the moment of the click.
 */
package com.callano.sport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callano.sport.R;
import com.callano.sport.entity.TodayTargetItem;

import java.util.List;

public class TodayTargetDialogRvAdapter extends RecyclerView.Adapter<TodayTargetDialogRvAdapter.ItemViewHolder> {

    private ItemClickListener mItemClickListener;
    private List<TodayTargetItem> todayItems;

    private final Context mContext;

    public TodayTargetDialogRvAdapter(Context context) {
        mContext = context;
    }

    public void setChangedData(List<TodayTargetItem> todayItems) {
        this.todayItems = todayItems;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_today_target, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        final TodayTargetItem todayTargetItem = todayItems.get(position);
        // Selected state is set on every bind, so a recycled row does not keep the previous item's
        // state.
        holder.tvContent.setSelected(todayTargetItem.isSelect);
        holder.tvContent.setText(todayTargetItem.target);
        // INVISIBLE rather than GONE keeps the divider's space; with 4 items only position 3 hides
        // it.
        holder.vLine.setVisibility(todayItems.size()-1==position? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return todayItems == null ? 0 : todayItems.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tvContent;
        public View vLine;
        public ItemViewHolder(final View itemView) {
            super(itemView);
            tvContent= itemView.findViewById(R.id.item_dialog_today_target_tv_content);
            vLine = itemView.findViewById(R.id.item_dialog_today_target_v_line);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, not captured at bind; it is -1
                    // (RecyclerView.NO_POSITION) while the holder is not laid out, and is passed
                    // on as is.
                    int position = getLayoutPosition();
                    if(mItemClickListener!=null){
                        mItemClickListener.onItemClickListener(itemView,position);
                    }
                }
            });
        }
    }

    public interface ItemClickListener {
        public void onItemClickListener(View v,int position);
    }

    public void setItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
