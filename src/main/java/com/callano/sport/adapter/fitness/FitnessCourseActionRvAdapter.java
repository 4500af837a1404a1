/*
 * Lists the actions of a fitness course, each row showing a Lottie animation, a title and a
 * formatted duration, and forwards a tapped action with its position. The animation source is
 * chosen per item: a path starting with "http" is loaded from the URL, any other non-empty path is
 * read from storage through FitnessUtils.readExternal and parsed as JSON, and an empty or null
 * path shows the default image. setChangedData swaps the list and redraws all rows.
 */
package com.callano.sport.adapter.fitness;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.callano.sport.R;
import com.callano.sport.entity.fitness.FitnessActionItem;
import com.callano.sport.utils.FitnessUtils;
import com.callano.sport.utils.foot.MapUtils;

import java.io.IOException;
import java.util.List;

public class FitnessCourseActionRvAdapter extends RecyclerView.Adapter<FitnessCourseActionRvAdapter.ViewHolder> {

    private OnItemClickListener<FitnessActionItem> onItemClickListener;
    private List<FitnessActionItem> fitnessActionItems;

    private final Context mContext;

    public FitnessCourseActionRvAdapter(Context context) {
        mContext = context;
    }

    public void setChangedData(List<FitnessActionItem> fitnessActionItems) {
        this.fitnessActionItems = fitnessActionItems;
        notifyDataSetChanged();
    }

    @Override
    public FitnessCourseActionRvAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_action, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final FitnessActionItem fitnessActionItem = fitnessActionItems.get(position);
        if (!TextUtils.isEmpty(fitnessActionItem.gifJsonPath)) {
            // A prefix test, so a path beginning with "https" also takes this branch, while a file
            // path such as "/data/a.json" goes to the local read.
            if (fitnessActionItem.gifJsonPath.startsWith("http")) {
                holder.ivImg.setAnimationFromUrl(fitnessActionItem.gifJsonPath);
            } else {
                try {
                    // The item id, as a string, is the cache key Lottie uses for the parsed
                    // composition, so items sharing an id share one cached animation.
                    holder.ivImg.setAnimationFromJson(FitnessUtils.readExternal(fitnessActionItem.gifJsonPath), String.valueOf(fitnessActionItem.id));
                } catch (IOException e) {
                    e.printStackTrace();
                    // On a read failure the row falls back to the default image instead of keeping
                    // an animation from a recycled row.
                    holder.ivImg.setImageResource(R.mipmap.icon_common_defaut);
                }
                // Repeat settings and the playback start are applied only in the local-file
                // branch; REVERSE with INFINITE plays forward then backward without stopping.
                holder.ivImg.setRepeatMode(LottieDrawable.REVERSE);
                holder.ivImg.setRepeatCount(LottieDrawable.INFINITE);
                holder.ivImg.playAnimation();
            }
        } else {
            holder.ivImg.setImageResource(R.mipmap.icon_common_defaut);
        }

        holder.tvTitle.setText(fitnessActionItem.title);
        // The action's time field is formatted by MapUtils.formatseconds; it is the same field the
        // course list sums as seconds.
        holder.tvTime.setText(MapUtils.formatseconds(fitnessActionItem.time));
        holder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickItem(fitnessActionItem,position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return fitnessActionItems == null ? 0 : fitnessActionItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlParent;
        public LottieAnimationView ivImg;
        public TextView tvTitle;
        public TextView tvTime;

        public ViewHolder(View v) {
            super(v);
            rlParent = v.findViewById(R.id.item_course_action_rl_parent);
            ivImg = v.findViewById(R.id.item_course_action_iv_img);
            tvTitle= v.findViewById(R.id.item_course_action_tv_title);
            tvTime= v.findViewById(R.id.item_course_action_tv_time);
        }
    }

    public interface OnItemClickListener<T> {
        void onClickItem(T item, int position);
    }

    public void setOnItemClickListener(OnItemClickListener<FitnessActionItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
