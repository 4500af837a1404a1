/*
 * Lists fitness courses with a thumbnail, title, level, participant count and total duration,
 * forwarding a tapped course and its bind-time position to a listener. Duration is derived rather
 * than stored: the course's own actions are summed, and if it has child courses their actions are
 * summed instead, overwriting the first result. Thumbnails load through CommonImageLoader with a
 * default image as placeholder and on error, while a course with no thumbnail URL shows a
 * different default head image. setChangedData replaces the list and redraws every row.
 */
package com.callano.sport.adapter.fitness;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.widget.YLCircleImageView;

import com.callano.sport.R;
import com.callano.sport.entity.fitness.FitnessActionItem;
import com.callano.sport.entity.fitness.FitnessCourseItem;

import java.util.List;

public class FitnessCourseChildRvAdapter extends RecyclerView.Adapter<FitnessCourseChildRvAdapter.ViewHolder> {

    private OnItemClickListener<FitnessCourseItem> onItemClickListener;
    private List<FitnessCourseItem> fitnessCourseItems;

    private final Context mContext;

    public FitnessCourseChildRvAdapter(Context context) {
        mContext = context;
    }

    public void setChangedData(List<FitnessCourseItem> fitnessCourseItems) {
        this.fitnessCourseItems = fitnessCourseItems;
        notifyDataSetChanged();
    }

    @Override
    public FitnessCourseChildRvAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_child, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final FitnessCourseItem fitnessCourseItem = fitnessCourseItems.get(position);
        // An empty or null URL skips the loader and sets the head icon directly.
        if (!TextUtils.isEmpty(fitnessCourseItem.thumbnailImg)) {
            CommonImageLoader.getInstance().
                    load(fitnessCourseItem.thumbnailImg).
                    error(R.mipmap.icon_common_defaut).
                    placeholder(R.mipmap.icon_common_defaut).
                    into(holder.ivImg);
        } else {
            holder.ivImg.setImageResource(R.mipmap.icon_defaut_head);
        }
        holder.tvTitle.setText(fitnessCourseItem.title);
        holder.tvLevel.setText(fitnessCourseItem.level);
        holder.tvLevel.setText(fitnessCourseItem.level);
        // Duration is the sum of the action times in seconds, shown in minutes. For example,
        // actions of 90 and 60 seconds give 150, shown as "3min". Cleared first, so a course with
        // neither list keeps no time from a recycled row.
        holder.tvTime.setText("");
        // Sums this course's own action times and rounds to whole minutes, half up: 89 seconds is
        // 1.48 and shows "1min", 29 seconds shows "0min", and an empty list also shows "0min".
        if (fitnessCourseItem.actionList != null) {
            int totalTime = 0;
            for (FitnessActionItem action : fitnessCourseItem.actionList) {
                totalTime = totalTime + action.time;
            }
            Log.i("dddddd", "rr:" + totalTime);
            holder.tvTime.setText(new StringBuffer().append(Math.round(totalTime / 60f)).append("min"));
        }

        // When child courses exist this total replaces the one above, so a course with both lists
        // shows only the children's time. For example, children with actions of 300 and 240
        // seconds give 540, shown as "9min"; a child with a null action list adds nothing.
        if (fitnessCourseItem.childCourseList!=null){
            int totalTime = 0;
            for (FitnessCourseItem childCourse: fitnessCourseItem.childCourseList){
                if (childCourse.actionList !=null){
                    for (FitnessActionItem action : childCourse.actionList) {
                        totalTime = totalTime + action.time;
                    }
                }
            }
            Log.i("dddddd", "rr:" + totalTime);
            holder.tvTime.setText(new StringBuffer().append(Math.round(totalTime / 60f)).append("min"));
        }
        // Participant count followed by a fixed suffix; the number is appended as is, so 0 shows
        // as "0" plus the suffix.
        holder.tvAddNumber.setText(new StringBuffer().append(fitnessCourseItem.participateNumber).append("人参与").toString());
        holder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reports the position from bind time, not the current adapter position.
                    onItemClickListener.onClickItem(fitnessCourseItem, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before data arrives.
        return fitnessCourseItems == null ? 0 : fitnessCourseItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rlParent;
        public YLCircleImageView ivImg;
        public TextView tvTitle;
        public TextView tvLevel;
        public TextView tvAddNumber;
        public TextView tvTime;

        public ViewHolder(View v) {
            super(v);
            rlParent = v.findViewById(R.id.item_course_child_rl_parent);
            ivImg = v.findViewById(R.id.item_course_child_iv_img);
            tvTitle = v.findViewById(R.id.item_course_child_tv_title);
            tvLevel = v.findViewById(R.id.item_course_child_tv_level);
            tvAddNumber = v.findViewById(R.id.item_course_child_tv_addNumber);
            tvTime = v.findViewById(R.id.item_course_child_tv_time);
        }
    }

    public interface OnItemClickListener<T> {
        void onClickItem(T item, int position);
    }

    public void setOnItemClickListener(OnItemClickListener<FitnessCourseItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
