package com.callano.sport.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base of the list adapters that keep their rows in a List and report a tap on a row to an
 * OnItemClickListener. A subclass creates its holders and fills them in onBindData.
 */
public abstract class RVAbstractAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Kept for subclasses, which inflate their rows and load resources with it.
     */
    protected final Context mContext;
    protected List<T> mList;
    private OnItemClickListener<T> onItemClickListener;

    public RVAbstractAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list itself, so the caller may refill it and call refreshData.
     */
    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Shows the given list. It may be the very list the adapter already holds, so the list is
     * taken as it is and never cleared here.
     */
    public void refreshData(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // mList is non-null here, because getItemCount reports no rows while it is null.
        final T item = mList.get(position);
        onBindData(holder, item, position);
        // Set again on every bind: a recycled holder must report the item it now shows. It runs
        // after onBindData, so it replaces any click listener a subclass put on itemView.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on a row do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item, position);
                }
            }
        });
    }

    /**
     * Called before the row click listener is set, so a subclass must not rely on its own listener
     * on itemView.
     */
    protected abstract void onBindData(VH holder, T item, int position);

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before data arrives.
        return mList == null ? 0 : mList.size();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T t, int position);
    }
}
