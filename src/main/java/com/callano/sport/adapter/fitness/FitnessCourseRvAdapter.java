/*
 * Binds a list of fitness courses into item_index_course rows, each showing a thumbnail, title,
 * level, total duration in minutes and a participant count. The caller hands over the list through
 * setChangedData, which replaces the whole data set and redraws every row. Until then the list is
 * null and getItemCount reports zero rows. onBindViewHolder works out the duration from the
 * course's own action times, or from its child courses when those exist, and wires the row tap to
 * the listener given to setOnItemClickListener.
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

public class FitnessCourseRvAdapter extends RecyclerView.Adapter<FitnessCourseRvAdapter.ViewHolder> {

    private final Context mContext;
    private List<FitnessCourseItem> fitnessCourseItems;


    public FitnessCourseRvAdapter(Context context) {
        mContext = context;

    }

    /**
     * Keeps the given list by reference, so later changes to it show only after another call here
     * or a notify from the caller; passing null empties the list.
     */
    public void setChangedData(List<FitnessCourseItem> fitnessCourseItems) {
        this.fitnessCourseItems = fitnessCourseItems;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_course, parent, false);
        return new FitnessCourseRvAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // No null check is needed here because RecyclerView only binds positions below
        // getItemCount, which is zero while the list is null.
        final FitnessCourseItem fitnessCourseItem = fitnessCourseItems.get(i);

        if (!TextUtils.isEmpty(fitnessCourseItem.thumbnailImg)) {
            CommonImageLoader.getInstance().load(fitnessCourseItem.thumbnailImg).error(R.mipmap.icon_common_defaut)
                    .placeholder(R.mipmap.icon_common_defaut).into(viewHolder.ivImg);
        } else {
            // Rows without a thumbnail URL get the head icon, not the common default icon that
            // serves as placeholder and error image for loaded URLs.
            viewHolder.ivImg.setImageResource(R.mipmap.icon_defaut_head);
        }

        viewHolder.tvTitle.setText(fitnessCourseItem.title);
        viewHolder.tvLevel.setText(fitnessCourseItem.level);
        List<FitnessActionItem> actionList = fitnessCourseItem.actionList;
        // Cleared first, so a course with neither list keeps no time from a recycled row.
        viewHolder.tvTime.setText("");
        if (actionList!=null){
            // Action times are summed and turned into minutes with rounding: 90 and 45 give 135,
            // 135/60f is 2.25, shown as "2min"; a total of 150 gives 2.5, which Math.round turns
            // into "3min".
            int totalTime=0;
            for (FitnessActionItem fitnessActionItem:fitnessCourseItem.actionList){
                totalTime=totalTime+fitnessActionItem.time;
            }
            Log.i("dddddd", "rr:"+totalTime);
            viewHolder.tvTime.setText(new StringBuffer().append(Math.round(totalTime/60f)).append("min"));
        }

        // Child course durations replace the own action total when present
        if (fitnessCourseItem.childCourseList!=null){
            // Actions of every child course are pooled into one total, and a child with a null
            // action list adds nothing; a present but empty child list yields "0min" and
            // overwrites the own total set above.
            int childTotalTime=0;
            for (FitnessCourseItem childCourse:fitnessCourseItem.childCourseList){
                if (childCourse.actionList==null){
                    continue;
                }
                for (FitnessActionItem fitnessActionItem:childCourse.actionList){
                    childTotalTime=childTotalTime+fitnessActionItem.time;
                }

            }
            Log.i("dddddd", "rr:"+childTotalTime);
            viewHolder.tvTime.setText(new StringBuffer().append(Math.round(childTotalTime/60f)).append("min"));
        }


        // participateNumber is shown followed by a fixed suffix string.
        viewHolder.tvAddNumber.setText(new StringBuffer().append(fitnessCourseItem.participateNumber).append("人参与").toString());
        // The listener receives the item and the position as they were at bind time, and a tap
        // does nothing while no listener is set.
        viewHolder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickItem(fitnessCourseItem, i);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return fitnessCourseItems == null ? 0 : fitnessCourseItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlParent;
        public YLCircleImageView ivImg;
        public TextView tvTitle;
        public TextView tvLevel;
        public TextView tvAddNumber;
        public TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            rlParent = itemView.findViewById(R.id.item_index_course_rl_parent);
            ivImg = itemView.findViewById(R.id.item_index_course_iv_img);
            tvTitle = itemView.findViewById(R.id.item_index_course_tv_title);
            tvLevel = itemView.findViewById(R.id.item_index_course_tv_level);
            tvAddNumber = itemView.findViewById(R.id.item_index_course_tv_addNumber);
            tvTime = itemView.findViewById(R.id.item_index_course_tv_time);
        }
    }


    /**
     * Generic callback for a row tap, receiving the course and its adapter position.
     */
    public interface OnItemClickListener<T> {
        void onClickItem(T item, int pos);
    }

    private OnItemClickListener<FitnessCourseItem> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<FitnessCourseItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
