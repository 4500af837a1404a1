/*
 * Shows a list of course progress bars, one ZzHorizontalProgressBar per FitnessCourseProgress,
 * filled with that item's progress value. The list is given at construction and can be replaced
 * through updateData, which redraws every row; a null list yields no rows. Binding sets only the
 * bar's progress value.
 */
package com.callano.sport.adapter.fitness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callano.sport.R;
import com.callano.sport.entity.fitness.FitnessCourseProgress;

import java.util.List;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class FitnessCourseProgressRvAdapter extends RecyclerView.Adapter<FitnessCourseProgressRvAdapter.ViewHolder> {

    private List<FitnessCourseProgress> fitnessCourseProgresses;
    private final Context mContext;

    /**
     * The list reference is kept as given; it may be null, in which case getItemCount reports zero
     * until updateData supplies one.
     */
    public FitnessCourseProgressRvAdapter(Context mContext, List<FitnessCourseProgress> fitnessCourseProgresses) {
        this.fitnessCourseProgresses = fitnessCourseProgresses;
        this.mContext = mContext;
    }

    private OnItemClickListener<FitnessCourseProgress> onItemClickListener;

    /**
     * Stores the callback, replacing any earlier one.
     */
    public void setonItemClickListener(OnItemClickListener<FitnessCourseProgress> onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public void updateData(List<FitnessCourseProgress> fitnessCourseProgresses){
        this.fitnessCourseProgresses = fitnessCourseProgresses;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_fitness_course_progress, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final FitnessCourseProgress fitnessCourseProgress = fitnessCourseProgresses.get(position);
        // A recycled holder always takes the new item's value, since progress is the only state a
        // row carries.
        holder.progressBar.setProgress(fitnessCourseProgress.progress);
    }

    @Override
    public int getItemCount() {
        return fitnessCourseProgresses == null ? 0 : fitnessCourseProgresses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ZzHorizontalProgressBar progressBar;

        public ViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.layout_fitness_course_progress_zpb_s02);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }
}
