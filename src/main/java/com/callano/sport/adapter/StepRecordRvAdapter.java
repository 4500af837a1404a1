/*
 * Shows a list of step records, one row each with time, distance, calories and step count, and
 * hands a tapped record to a listener. Callers attach the adapter, then push a list through
 * setChangedData, which redraws every row; until then the row count is zero. Each row's click
 * handler is rebuilt on every bind, so it carries that row's record and bind-time position to
 * toShare if a listener has been set.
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
import com.daivd.chart.entity.StepRecordInfo;

import java.util.List;

public class StepRecordRvAdapter extends RecyclerView.Adapter<StepRecordRvAdapter.ViewHolder> {

    private OnItemClickListener<StepRecordInfo> onItemClickListener;
    private List<StepRecordInfo> stepRecords;

    private final Context mContext;

    public StepRecordRvAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list by reference and redraws all rows; a null list empties the view
     * through getItemCount.
     */
    public void setChangedData(List<StepRecordInfo> stepRecords) {
        this.stepRecords = stepRecords;
        notifyDataSetChanged();
    }

    @Override
    public StepRecordRvAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_step_record_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final StepRecordInfo stepRecordInfo = stepRecords.get(position);
        holder.tvTime.setText(stepRecordInfo.time);
        // Distance and calories are concatenated with fixed unit suffixes, so the text is the raw
        // field value followed by the unit.
        holder.tvKm.setText(stepRecordInfo.kilometre+"公里");
        holder.tvKaLuli.setText(stepRecordInfo.calorie+"千卡");
        // Step count is turned into a String first, because TextView.setText with an int would
        // look it up as a string resource id.
        holder.tvStep.setText(String.valueOf(stepRecordInfo.stepNumber));
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after binding still
                // receives taps.
                if (onItemClickListener != null) {
                    onItemClickListener.toShare(stepRecordInfo,position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return stepRecords == null ? 0 : stepRecords.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout rlItem;
        public TextView tvTime;
        public TextView tvKm;
        public TextView tvKaLuli;
        public TextView tvStep;

        public ViewHolder(View v) {
            super(v);

            rlItem = v.findViewById(R.id.item_step_record_list_rlItem);
            tvTime = v.findViewById(R.id.item_step_record_list_tv_time);
            tvKm = v.findViewById(R.id.item_step_record_list_tv_km);
            tvKaLuli = v.findViewById(R.id.item_step_record_list_tv_kaluli);
            tvStep = v.findViewById(R.id.item_step_record_list_tv_step);
        }
    }

    public interface OnItemClickListener<T> {
        void toShare(T item, int position);
    }

    public void setOnItemClickListener(OnItemClickListener<StepRecordInfo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
