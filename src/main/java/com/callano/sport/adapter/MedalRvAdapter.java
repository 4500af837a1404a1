/*
 * Adapts MedalItem data to grid cells. onCreateViewHolder inflates item_medal and caches its
 * picture and name views in a ViewHolder, and onBindData fills those views for one medal.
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

import com.callano.sport.R;
import com.callano.sport.entity.MedalItem;

/**
 * One grid cell per medal: its picture and name. A received medal shows medalPicUrl, any other
 * the greyed medalPicDUrl.
 */
public class MedalRvAdapter extends RVAbstractAdapter<MedalItem, MedalRvAdapter.ViewHolder> {

    public MedalRvAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false applies the cell's layout
        // parameters and leaves attaching the cell to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medal, parent, false);
        return new ViewHolder(v);
    }

    @Override
    protected void onBindData(ViewHolder holder, MedalItem medalItem, int position) {
        holder.tvName.setText(medalItem.medalName);
        // For example, a medal with isReceived true loads medalPicUrl, while one not yet received
        // loads medalPicDUrl. The same image is used as the placeholder while loading and when the
        // load fails.
        String picUrl = medalItem.isReceived ? medalItem.medalPicUrl : medalItem.medalPicDUrl;
        // An empty URL falls back to the loading image.
        if (!TextUtils.isEmpty(picUrl)) {
            CommonImageLoader.getInstance().load(picUrl)
                    .error(R.mipmap.image_loading_img)
                    .placeholder(R.mipmap.image_loading_img)
                    .into(holder.ivImg);
        } else {
            holder.ivImg.setImageResource(R.mipmap.image_loading_img);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivImg;
        public TextView tvName;

        public ViewHolder(View v) {
            super(v);

            // Views are looked up once per holder, so binding a recycled cell only sets its text
            // and image.
            ivImg = v.findViewById(R.id.item_medal_iv_img);
            tvName = v.findViewById(R.id.item_medal_tv_name);
        }
    }
}
