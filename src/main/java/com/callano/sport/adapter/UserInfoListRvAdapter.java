/*
 * Shows a list of user-info entries by title and reports a tapped entry with its position.
 * setChangedData replaces the list and redraws every row; a null list shows nothing. Each bind
 * installs a new click handler on the row's parent layout, capturing that entry and the bind-time
 * position, and forwards both to onClickItem only if a listener is set at click time.
 */
package com.callano.sport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callano.sport.R;
import com.callano.sport.entity.UserInfoList;

import java.util.List;

public class UserInfoListRvAdapter extends RecyclerView.Adapter<UserInfoListRvAdapter.ViewHolder> {

    private OnItemClickListener<UserInfoList> onItemClickListener;
    private List<UserInfoList> userInfoLists;

    private final Context mContext;

    public UserInfoListRvAdapter(Context context) {
        mContext = context;
    }

    public void setChangedData(List<UserInfoList> userInfoLists) {
        this.userInfoLists = userInfoLists;
        notifyDataSetChanged();
    }

    @Override
    public UserInfoListRvAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_userinfo_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final UserInfoList userInfoList = userInfoLists.get(position);
        holder.tvTitle.setText(userInfoList.title);
        // The captured position is the one at bind time; if rows move without a rebind, the
        // reported position keeps the old value.
        holder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickItem(userInfoList,position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return userInfoLists == null ? 0 : userInfoLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llParent;
        public TextView tvTitle;

        public ViewHolder(View v) {
            super(v);

            llParent = v.findViewById(R.id.item_userinfo_list_llParent);
            tvTitle=v.findViewById(R.id.item_userinfo_list_title);

        }
    }

    public interface OnItemClickListener<T> {
        void onClickItem(T item, int position);
    }

    /**
     * Replaces any earlier callback; passing null stops taps from being forwarded.
     */
    public void setOnItemClickListener(OnItemClickListener<UserInfoList> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
