/*
 * ButterKnife binding for SportRankingIndexFragment: the constructor finds the list and
 * placeholder views in source by id and assigns them to the fragment's fields, and unbind clears
 * both again.
 */
package com.callano.sport.fragment.step;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callano.sport.R;

public class SportRankingIndexFragment_ViewBinding implements Unbinder {
  private SportRankingIndexFragment target;

  public SportRankingIndexFragment_ViewBinding(SportRankingIndexFragment target, View source) {
    this.target = target;

    target.rvRanking = Utils.findRequiredViewAsType(source, R.id.fragment_sport_ranking_index_list_rv, "field 'rvRanking'", RecyclerView.class);
    target.rlNo = Utils.findRequiredViewAsType(source, R.id.fragment_sport_ranking_index_list_rlNo, "field 'rlNo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SportRankingIndexFragment target = this.target;
    // A second unbind fails fast, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRanking = null;
    target.rlNo = null;
  }
}
