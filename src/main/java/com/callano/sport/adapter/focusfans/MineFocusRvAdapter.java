/*
 * Lists the users the current user follows, using the to-side name and avatar of each
 * UserFocusRecord in the same layout_mine_focus_item row as the fans list. setChangedData supplies
 * the records. onBindViewHolder sends a tap on the delete view to onToDelete and a tap on the
 * avatar to onToDetail, passing the record and its position. No rows appear until a non-null list
 * is set.
 */
package com.callano.sport.adapter.focusfans;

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
import com.callano.sport.entity.UserFocusRecord;

import java.util.List;

public class MineFocusRvAdapter extends RecyclerView.Adapter<MineFocusRvAdapter.ViewHolder> {

    private final Context mContext;
    private List<UserFocusRecord> focusRecords;


    public MineFocusRvAdapter(Context context) {
        mContext = context;

    }

    /**
     * Stores the list by reference and redraws all rows; null clears the display.
     */
    public void setChangedData(List<UserFocusRecord> focusRecords) {
        this.focusRecords = focusRecords;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_mine_focus_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final UserFocusRecord userFocusRecord = focusRecords.get(i);

        // toHeadImg picks the image: an empty value shows the head icon, otherwise the URL loads
        // with the common default icon as placeholder and on error.
        if (!TextUtils.isEmpty(userFocusRecord.toHeadImg)) {
            CommonImageLoader.getInstance().load(userFocusRecord.toHeadImg).error(R.mipmap.icon_common_defaut)
                    .placeholder(R.mipmap.icon_common_defaut).into(viewHolder.ivImg);
        } else {
            viewHolder.ivImg.setImageResource(R.mipmap.icon_defaut_head);
        }
        viewHolder.tvTitle.setText(userFocusRecord.toName);


        // Listeners are reassigned on every bind, so a recycled row never reports the record it
        // showed before.
        viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onToDelete(userFocusRecord, i);
                }

            }
        });

        // Only the avatar opens details; the row container is looked up but gets no click handler.
        viewHolder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onToDetail(userFocusRecord, i);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return focusRecords == null ? 0 : focusRecords.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rlParent;

        public YLCircleImageView ivImg;

        public TextView tvTitle;

        public TextView tvDelete;


        public ViewHolder(View itemView) {
            super(itemView);
            rlParent = itemView.findViewById(R.id.layout_mine_focus_item_m_rl_parent);
            ivImg = itemView.findViewById(R.id.layout_mine_focus_item_iv_img);
            tvTitle = itemView.findViewById(R.id.layout_mine_focus_item_tv_title);
            // tvDelete is the view behind the delete callback.
            tvDelete = itemView.findViewById(R.id.layout_mine_focus_item_iv_img_tv_delete);

        }
    }


    /**
     * Two callbacks, delete and detail, each receiving the record and the position captured at
     * bind time.
     */
    public interface OnItemClickListener<T> {
        void onToDelete(T item, int pos);

        void onToDetail(T item, int pos);
    }


    private OnItemClickListener<UserFocusRecord> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<UserFocusRecord> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
