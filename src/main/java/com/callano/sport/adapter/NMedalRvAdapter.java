package com.callano.sport.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.frank.androidlib.imageloader.CommonImageLoader;

import com.callano.sport.R;
import com.callano.sport.entity.MedalItem;

import java.util.List;

/**
 * Medals side by side, each its picture and name: medalPicUrl once received, else the greyed
 * medalPicDUrl. A tap is passed to the listener.
 */
public class NMedalRvAdapter extends RecyclerView.Adapter<NMedalRvAdapter.ViewHolder> {

    /**
     * May be null; clicks are then ignored.
     */
    private OnItemClickListener<MedalItem> onItemClickListener;
    private List<MedalItem> medalItems;

    private final Context mContext;

    public NMedalRvAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list itself and redraws every cell; passing null shows an empty list.
     */
    public void setChangedData(List<MedalItem> medalItems) {
        this.medalItems = medalItems;
        notifyDataSetChanged();
    }

    @Override
    public NMedalRvAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_n_medal, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Final because the click listener below captures it.
        final MedalItem medalItem = medalItems.get(position);
        holder.tvName.setText(medalItem.medalName);
        // isReceived picks the coloured picture; otherwise the greyed one is shown.
        String picUrl = medalItem.isReceived ? medalItem.medalPicUrl : medalItem.medalPicDUrl;
        if (!TextUtils.isEmpty(picUrl)) {
            // The loading image serves as placeholder and error, so a recycled cell never keeps
            // the previous picture.
            CommonImageLoader.getInstance().load(picUrl)
                    .error(R.mipmap.image_loading_img)
                    .placeholder(R.mipmap.image_loading_img)
                    .into(holder.ivImg);
        } else {
            holder.ivImg.setImageResource(R.mipmap.image_loading_img);
        }
        // Each bind replaces the listener, so a recycled cell reports its current medal and the
        // position it was bound at. setChangedData rebinds every cell, which keeps that position
        // current.
        holder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on a medal do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onClickItem(medalItem, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cells, so the adapter can be attached before data arrives.
        return medalItems == null ? 0 : medalItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llParent;
        public ImageView ivImg;
        public TextView tvName;

        public ViewHolder(View v) {
            super(v);

            llParent = v.findViewById(R.id.item_n_medal_ll_parent);
            ivImg = v.findViewById(R.id.item_n_medal_iv_img);
            tvName = v.findViewById(R.id.item_n_medal_tv_name);
        }
    }

    /**
     * Receives the tapped item and its adapter position.
     */
    public interface OnItemClickListener<T> {
        void onClickItem(T item, int position);
    }

    /**
     * Can be set or changed after binding; the cell listeners read this field at click time.
     */
    public void setOnItemClickListener(OnItemClickListener<MedalItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
