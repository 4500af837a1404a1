/*
 * Binds today's step ranking rows from a list handed in by setChangedData and reports taps on a
 * row's like icon or like count to one listener. The adapter holds the caller's list by reference
 * and rebinds every row on each call. It never changes an item itself, so a like shows only once
 * the caller updates the item and calls setChangedData again.
 */
package com.callano.sport.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.widget.CircleImageView;

import com.callano.sport.R;
import com.callano.sport.entity.SportRankingItem;

import java.util.List;

/**
 * Rows of today's step ranking: rank, avatar, name, steps and the like count. Tapping the like
 * icon or its count reports the row; the callers send the like and guard against liking twice.
 */
public class SportRankingRvAdapter extends RecyclerView.Adapter<SportRankingRvAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Null until setChangedData runs; getItemCount then reports zero rows, so onBindViewHolder is
     * never reached while it is unset.
     */
    private List<SportRankingItem> sportRankingItems;

    public SportRankingRvAdapter(Context context) {
        mContext = context;
    }

    /**
     * The list is kept by reference and every row is rebound, so callers pass the same list again
     * after changing an item in place.
     */
    public void setChangedData(List<SportRankingItem> sportRankingItems) {
        this.sportRankingItems = sportRankingItems;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sport_ranking, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Final, so the like listener below reports this very item object.
        final SportRankingItem sportRankingItem = sportRankingItems.get(i);
        viewHolder.tvNumber.setText(String.valueOf(sportRankingItem.number));
        // With an image URL the loader shows the default head while loading and on error; without
        // one the default is set directly, which also replaces a picture left from a recycled row.
        if (!TextUtils.isEmpty(sportRankingItem.img)) {
            CommonImageLoader.getInstance().load(sportRankingItem.img).error(R.mipmap.icon_defaut_head)
                    .placeholder(R.mipmap.icon_defaut_head).into(viewHolder.civHeadImg);
        } else {
            viewHolder.civHeadImg.setImageResource(R.mipmap.icon_defaut_head);
        }
        viewHolder.tvName.setText(sportRankingItem.name);
        viewHolder.tvStep.setText(sportRankingItem.step + "步");
        viewHolder.tvLikeCount.setText(String.valueOf(sportRankingItem.likeCount));
        // Only isLike equal to 1 selects the icon and the count; any other value, 0 included,
        // leaves both unselected.
        viewHolder.ivLike.setSelected(sportRankingItem.isLike == 1);
        viewHolder.tvLikeCount.setSelected(sportRankingItem.isLike == 1);

        // One listener serves both the icon and the count, and each bind replaces the listeners of
        // a recycled holder, so a tap reports the item and the position this bind saw; with no
        // listener set the tap does nothing.
        View.OnClickListener likeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickLike(sportRankingItem, i);
                }
            }
        };
        viewHolder.ivLike.setOnClickListener(likeListener);
        viewHolder.tvLikeCount.setOnClickListener(likeListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list may be shown before any data arrives.
        return sportRankingItems == null ? 0 : sportRankingItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvNumber;

        public CircleImageView civHeadImg;

        public TextView tvName;

        public TextView tvStep;

        public TextView tvLikeCount;

        public ImageView ivLike;

        public ViewHolder(View itemView) {
            super(itemView);
            tvNumber = itemView.findViewById(R.id.item_sport_ranking_tv_number);
            civHeadImg = itemView.findViewById(R.id.item_sport_ranking_civ_headImg);
            tvName = itemView.findViewById(R.id.item_sport_ranking_tv_name);
            tvStep = itemView.findViewById(R.id.item_sport_ranking_tv_step);
            tvLikeCount = itemView.findViewById(R.id.item_sport_ranking_tv_likeCount);
            ivLike = itemView.findViewById(R.id.item_sport_ranking_iv_like);
        }
    }

    /**
     * Generic only in name: the adapter uses it with SportRankingItem.
     */
    public interface OnItemClickListener<T> {
        void onClickLike(T item, int position);
    }

    private OnItemClickListener<SportRankingItem> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<SportRankingItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
