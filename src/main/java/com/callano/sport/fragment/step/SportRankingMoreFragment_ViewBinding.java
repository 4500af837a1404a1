/*
 * Connects the three views of the ranking-list fragment's layout to its fields and later releases
 * them. The constructor finds each view by id in the inflated root, and unbind nulls the same
 * three fields so the fragment stops holding its views.
 */
package com.callano.sport.fragment.step;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callano.sport.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SportRankingMoreFragment_ViewBinding implements Unbinder {
    private SportRankingMoreFragment target;

    public SportRankingMoreFragment_ViewBinding(SportRankingMoreFragment target, View source) {
        this.target = target;

        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_sport_ranking_more_srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.rvRanking = Utils.findRequiredViewAsType(source, R.id.fragment_sport_ranking_more_rv, "field 'rvRanking'", RecyclerView.class);
        target.rlNo = Utils.findRequiredViewAsType(source, R.id.fragment_sport_ranking_more_rlNo, "field 'rlNo'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SportRankingMoreFragment target = this.target;
        // Because target is cleared right after this check, unbind works only once, and a second
        // call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.rvRanking = null;
        target.rlNo = null;
    }
}
