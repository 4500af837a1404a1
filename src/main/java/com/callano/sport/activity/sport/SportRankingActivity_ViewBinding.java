/*
 * Connects the activity's view fields and click handling to views found under a root view, and
 * undoes this in unbind. Each required lookup throws if the id is missing or the view has the
 * wrong type, naming the field in the message. The two header like views and the back button all
 * call onViewClicked through a DebouncingOnClickListener. Their references are kept in the view7f
 * fields so that unbind can remove the listeners.
 */
package com.callano.sport.activity.sport;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.frank.androidlib.widget.CircleImageView;

import com.callano.sport.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xujiaji.dmlib2.widget.DMSurfaceView;

public class SportRankingActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is null after unbind, which is how a second unbind is detected.
     */
    private SportRankingActivity target;

    private View view7f0901a7;
    private View view7f0903eb;
    private View view7f0903e9;

    public SportRankingActivity_ViewBinding(SportRankingActivity target) {
        // Binds against the window's decor view, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SportRankingActivity_ViewBinding(final SportRankingActivity target, View source) {
        this.target = target;

        View view;
        target.rslRanking = Utils.findRequiredViewAsType(source, R.id.act_sport_ranking_list_srl, "field 'rslRanking'", SmartRefreshLayout.class);
        target.rvRanking = Utils.findRequiredViewAsType(source, R.id.act_sport_ranking_list_rv, "field 'rvRanking'", RecyclerView.class);
        target.civHeadImg = Utils.findRequiredViewAsType(source,  R.id.act_sport_ranking_civ_headImg, "field 'civHeadImg'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.act_sport_ranking_tv_name, "field 'tvName'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source,R.id.act_sport_ranking_tv_number, "field 'tvNumber'", TextView.class);
        target.tvStep = Utils.findRequiredViewAsType(source,R.id.act_sport_ranking_tv_step, "field 'tvStep'", TextView.class);
        // Found as a plain View first because it is needed both as the tvTodayLike field and as a
        // click source; castView then checks its type.
        view = Utils.findRequiredView(source, R.id.frag_n_step_ranking_tv_likeNumber, "field 'tvTodayLike' and method 'onViewClicked'");
        target.tvTodayLike = Utils.castView(view, R.id.frag_n_step_ranking_tv_likeNumber, "field 'tvTodayLike'", TextView.class);
        view7f0903eb = view;
        // DebouncingOnClickListener drops a second tap that follows too quickly, so a double tap
        // does not fire onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_n_step_ranking_iv_like, "field 'ivLike' and method 'onViewClicked'");
        target.ivLike = Utils.castView(view, R.id.frag_n_step_ranking_iv_like, "field 'ivLike'", ImageView.class);
        view7f0903e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.dmSurfaceView = Utils.findRequiredViewAsType(source, R.id.dmView, "field 'dmSurfaceView'", DMSurfaceView.class);
        // The back view is bound only for its click and has no field in the activity.
        view = Utils.findRequiredView(source, R.id.act_sport_ranking_tv_back, "method 'onViewClicked'");
        view7f0901a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SportRankingActivity target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Fields are nulled so that late callbacks, such as the Glide target in addDM, see a null
        // view.
        target.rslRanking = null;
        target.rvRanking = null;
        target.civHeadImg = null;

        target.tvName = null;
        target.tvNumber = null;
        target.tvStep = null;
        target.tvTodayLike = null;
        target.ivLike = null;
        target.dmSurfaceView = null;

        // Listeners are removed so these views no longer reach the activity through the click
        // handlers.
        view7f0903eb.setOnClickListener(null);
        view7f0903eb = null;
        view7f0903e9.setOnClickListener(null);
        view7f0903e9 = null;
        view7f0901a7.setOnClickListener(null);
        view7f0901a7 = null;
    }
}
