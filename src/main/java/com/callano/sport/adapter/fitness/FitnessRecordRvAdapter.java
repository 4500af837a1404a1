/*
 * Binds fitness records into item_fitness_record_list rows showing creation time, calories, a
 * formatted duration and a thumbnail. setChangedData swaps in the caller's list and redraws all
 * rows, and a null list gives zero rows. Tapping a row passes the record and its position to the
 * listener's toShare callback, if a listener has been set.
 */
package com.callano.sport.adapter.fitness;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.widget.YLCircleImageView;

import com.callano.sport.R;
import com.callano.sport.entity.fitness.FitnessRecordItem;
import com.callano.sport.utils.foot.MapUtils;

import java.util.List;

public class FitnessRecordRvAdapter extends RecyclerView.Adapter<FitnessRecordRvAdapter.ViewHolder> {

    private Context mContext;
    private List<FitnessRecordItem> fitnessRecordItems;


    public FitnessRecordRvAdapter(Context context) {
        mContext = context;

    }

    /**
     * Replaces the list by reference and forces a full rebind; null is allowed and shows no rows.
     */
    public void setChangedData(List<FitnessRecordItem> fitnessRecordItems) {
        this.fitnessRecordItems = fitnessRecordItems;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fitness_record_list, parent, false);
        return new FitnessRecordRvAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        final FitnessRecordItem fitnessRecordItem = fitnessRecordItems.get(i);

        // createdAt and calories go through String.valueOf, so they appear in their plain string
        // form with no date or number formatting.
        viewHolder.tvTime.setText(String.valueOf(fitnessRecordItem.createdAt));
        viewHolder.tvCaluli.setText(String.valueOf(fitnessRecordItem.calories));
        // time is unboxed with longValue, so every record needs a non-null time before it is
        // bound; the formatting itself is left to MapUtils.formatseconds.
        viewHolder.tvDuration.setText(MapUtils.formatseconds(fitnessRecordItem.time.longValue()));

        // An empty or null URL shows the common default icon directly, the same image used as
        // placeholder and error image while loading.
        if (!TextUtils.isEmpty(fitnessRecordItem.thumbnailImg)) {
            CommonImageLoader.getInstance().load(fitnessRecordItem.thumbnailImg).error(R.mipmap.icon_common_defaut)
                    .placeholder(R.mipmap.icon_common_defaut).into(viewHolder.ivImg);
        } else {
            viewHolder.ivImg.setImageResource(R.mipmap.icon_common_defaut);
        }
        // The whole row area is the tap target, and the position passed on is the one from bind
        // time.
        viewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.toShare(fitnessRecordItem, i);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return fitnessRecordItems == null ? 0 : fitnessRecordItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlItem;
        public YLCircleImageView ivImg;
        public TextView tvTime;
        public TextView tvCaluli;
        public TextView tvDuration;

        public ViewHolder(View itemView) {
            super(itemView);
            rlItem = itemView.findViewById(R.id.item_fitness_record_list_rlItem);
            ivImg = itemView.findViewById(R.id.item_fitness_record_list_iv_img);
            tvTime = itemView.findViewById(R.id.item_fitness_record_list_tv_time);
            tvCaluli = itemView.findViewById(R.id.item_fitness_record_list_tv_caluli);
            tvDuration = itemView.findViewById(R.id.item_fitness_record_list_tv_duration);
        }
    }


    /**
     * Single callback for a row tap, receiving the record and its position.
     */
    public interface OnItemClickListener<T> {
        void toShare(T item, int pos);
    }


    private OnItemClickListener<FitnessRecordItem> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<FitnessRecordItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
