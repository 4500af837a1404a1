/*
 * Adapts a list of MessageItem to rows. setChangedData swaps in a new list and redraws every row,
 * and getItemCount reports its size. onBindViewHolder copies one item's avatar, nickname, title,
 * content and push time into the views its ViewHolder cached.
 */
package com.callano.sport.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.widget.CircleImageView;

import com.callano.sport.R;
import com.callano.sport.entity.MessageItem;

import java.util.List;

/**
 * One row per message: the sender's avatar and name, the title, the content and the push time.
 */
public class MessageRvAdapter extends RecyclerView.Adapter<MessageRvAdapter.ViewHolder> {

    private List<MessageItem> messageItems;

    private final Context mContext;

    public MessageRvAdapter(Context context) {
        mContext = context;
    }

    /**
     * The caller's list is kept by reference, so later changes to it appear only after another
     * notify; passing null empties the list.
     */
    public void setChangedData(List<MessageItem> messageItems) {
        this.messageItems = messageItems;
        notifyDataSetChanged();
    }

    @Override
    public MessageRvAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The position is always below the list size, because getItemCount returns 0 when no list
        // is set and RecyclerView binds only counted positions.
        MessageItem messageItem = messageItems.get(position);
        // An empty avatar URL shows the default head.
        if (!TextUtils.isEmpty(messageItem.avatarUrl)) {
            CommonImageLoader.getInstance().load(messageItem.avatarUrl)
                    .error(R.mipmap.icon_defaut_head)
                    .placeholder(R.mipmap.icon_defaut_head)
                    .into(holder.civHeadImg);
        } else {
            // Setting the default image explicitly also replaces any avatar left on a recycled
            // row.
            holder.civHeadImg.setImageResource(R.mipmap.icon_defaut_head);
        }
        holder.tvName.setText(messageItem.nickname);
        holder.tvTitle.setText(messageItem.title);
        holder.tvContent.setText(messageItem.content);
        // pushTime is shown as given, with no formatting here.
        holder.tvTime.setText(messageItem.pushTime);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before the first call to
        // setChangedData.
        return messageItems == null ? 0 : messageItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView civHeadImg;
        public TextView tvName;
        public TextView tvTitle;
        public TextView tvContent;
        public TextView tvTime;

        public ViewHolder(View v) {
            super(v);

            civHeadImg = v.findViewById(R.id.item_message_civ_headImg);
            tvName = v.findViewById(R.id.item_message_tv_name);
            tvTitle = v.findViewById(R.id.item_message_tv_title);
            tvContent = v.findViewById(R.id.item_message_tv_content);
            tvTime = v.findViewById(R.id.item_message_tv_time);
        }
    }
}
