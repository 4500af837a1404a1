/*
 * Binds the step screen's layout to NStepFragment in one pass over source. Plain views go straight
 * into the fragment's fields. Each tappable view is looked up once, cast into its field if it has
 * one, kept in a field of this binding and given a listener that forwards to onViewClicked. The
 * ids mix frag_sport and frag_n_step names, and field names do not always match them, as with
 * tvMindStep on ..._ranking_tv_step and tvMineTodayLike on ..._ranking_tv_likeNumber. unbind
 * reverses all of this, and the binding cannot be used again afterwards.
 */
package com.callano.sport.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.frank.androidlib.widget.CircleImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.callano.sport.R;
import com.callano.sport.widget.view.SportProgress;
import com.daivd.chart.core.LineChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of frag_n_step to NStepFragment. All fourteen click targets go to
 * onViewClicked; eight of them are also fields. Every view is required, so a layout missing one
 * fails at bind time.
 */
public class NStepFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it to detect a repeated call.
   */
  private NStepFragment target;
  /**
   * The click targets are kept here rather than read back from the fragment, because unbind nulls
   * the fragment's fields before removing listeners and six targets have no fragment field at all.
   */
  private View tvLookAllView;
  private View civHeadImgView;
  private View tvMineTodayLikeView;
  private View ivMineLikeView;
  private View tvStepView;
  private View tvCaloriesView;
  private View tvKilometreView;
  private View tvRewardTipsView;
  private View jibuyiwenView;
  private View tvTodayRankingView;
  private View tvMbWigetView;
  private View shareView;
  private View tvNextWeekView;
  private View tvUpWeekView;

  public NStepFragment_ViewBinding(final NStepFragment target, View source) {
    this.target = target;

    View view;
    target.ivWeatherBg = Utils.findRequiredViewAsType(source, R.id.frag_sport_sp_iv_weatherBg, "field 'ivWeatherBg'", ImageView.class);
    target.rvRanking = Utils.findRequiredViewAsType(source, R.id.frag_sport_rv_ranking, "field 'rvRanking'", RecyclerView.class);
    // findRequiredView fetches the view without a type check so one reference serves both the
    // field and the listener; castView then checks the type and throws with the field description
    // if it is wrong.
    view = Utils.findRequiredView(source, R.id.frag_sport_tv_lookAll, "field 'tvLookAll' and method 'onViewClicked'");
    target.tvLookAll = Utils.castView(view, R.id.frag_sport_tv_lookAll, "field 'tvLookAll'", TextView.class);
    tvLookAllView = view;
    // The debouncing listener drops a tap that follows another too quickly, so a slow
    // request is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flBanner2 = Utils.findRequiredViewAsType(source, R.id.frag_sport_fl_banner2, "field 'flBanner2'", FrameLayout.class);
    target.stepRingBar = Utils.findRequiredViewAsType(source, R.id.frag_sport_sp_stepRingBar, "field 'stepRingBar'", SportProgress.class);
    // The head image is one of the frag_n_step_ranking ids, along with tvName, tvMineTodayLike,
    // ivMineLike, tvNumber, tvMindStep and rlMineRanking; only the first three ids named here
    // besides tvName are also click targets.
    view = Utils.findRequiredView(source, R.id.frag_n_step_ranking_civ_headImg, "field 'civHeadImg' and method 'onViewClicked'");
    target.civHeadImg = Utils.castView(view, R.id.frag_n_step_ranking_civ_headImg, "field 'civHeadImg'", CircleImageView.class);
    civHeadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.frag_n_step_ranking_tv_name, "field 'tvName'", TextView.class);
    // The like count text and the like icon are separate click targets with different ids, and
    // onViewClicked receives whichever one was tapped.
    view = Utils.findRequiredView(source, R.id.frag_n_step_ranking_tv_likeNumber, "field 'tvMineTodayLike' and method 'onViewClicked'");
    target.tvMineTodayLike = Utils.castView(view, R.id.frag_n_step_ranking_tv_likeNumber, "field 'tvMineTodayLike'", TextView.class);
    tvMineTodayLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_n_step_ranking_iv_like, "field 'ivMineLike' and method 'onViewClicked'");
    target.ivMineLike = Utils.castView(view, R.id.frag_n_step_ranking_iv_like, "field 'ivMineLike'", ImageView.class);
    ivMineLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.frag_n_step_ranking_tv_number, "field 'tvNumber'", TextView.class);
    // tvMindStep is bound to frag_n_step_ranking_tv_step, not to frag_n_step_tv_step, which is
    // tvStep below; editing either id in the layout changes which field shows what.
    target.tvMindStep = Utils.findRequiredViewAsType(source, R.id.frag_n_step_ranking_tv_step, "field 'tvMindStep'", TextView.class);
    // tvKaluli and tvGongLi use frag_sport ids. They are separate from tvCalories and tvKilometre,
    // which use frag_n_step ids and are also click targets.
    target.tvKaluli = Utils.findRequiredViewAsType(source, R.id.frag_sport_tv_kaluli, "field 'tvKaluli'", TextView.class);
    target.tvGongLi = Utils.findRequiredViewAsType(source, R.id.frag_sport_tv_gonli, "field 'tvGongLi'", TextView.class);
    target.weekLineChart = Utils.findRequiredViewAsType(source, R.id.frag_n_step_lineChart, "field 'weekLineChart'", LineChart.class);
    target.tvWeekFinishTip = Utils.findRequiredViewAsType(source, R.id.frag_n_step_tv_weekFinishTip, "field 'tvWeekFinishTip'", TextView.class);
    // tvStep, tvCalories and tvKilometre are each both a field and a click target, so each goes
    // through findRequiredView and castView as tvLookAll does.
    view = Utils.findRequiredView(source, R.id.frag_n_step_tv_step, "field 'tvStep' and method 'onViewClicked'");
    target.tvStep = Utils.castView(view, R.id.frag_n_step_tv_step, "field 'tvStep'", TextView.class);
    tvStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_n_step_tv_calories, "field 'tvCalories' and method 'onViewClicked'");
    target.tvCalories = Utils.castView(view, R.id.frag_n_step_tv_calories, "field 'tvCalories'", TextView.class);
    tvCaloriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_n_step_tv_kilometre, "field 'tvKilometre' and method 'onViewClicked'");
    target.tvKilometre = Utils.castView(view, R.id.frag_n_step_tv_kilometre, "field 'tvKilometre'", TextView.class);
    tvKilometreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_n_step_tv_rewardTips, "field 'tvRewardTips' and method 'onViewClicked'");
    target.tvRewardTips = Utils.castView(view, R.id.frag_n_step_tv_rewardTips, "field 'tvRewardTips'", TextView.class);
    tvRewardTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlMineRanking is only a field; taps inside it reach onViewClicked only through the head
    // image, like count and like icon registered above.
    target.rlMineRanking = Utils.findRequiredViewAsType(source, R.id.frag_n_step_ranking_rl_mineRanking, "field 'rlMineRanking'", RelativeLayout.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.frag_sport_iv_animation_view, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.llWeek = Utils.findRequiredViewAsType(source, R.id.frag_n_step_ll_week, "field 'llWeek'", LinearLayout.class);
    // mSrlView is the last field bound; the six targets after it are listener-only, so this
    // binding's own fields are the only references to them.
    target.mSrlView = Utils.findRequiredViewAsType(source, R.id.frag_sport_srl_view, "field 'mSrlView'", SmartRefreshLayout.class);
    // The description names only the method, so a missing id fails with a message about
    // onViewClicked rather than about a field.
    view = Utils.findRequiredView(source, R.id.frag_n_step_jibuyiwen, "method 'onViewClicked'");
    jibuyiwenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_sport_tv_todayRanking, "method 'onViewClicked'");
    tvTodayRankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_sport_tv_mb_wiget, "method 'onViewClicked'");
    tvMbWigetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_n_step_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next-week and previous-week controls are two targets with separate ids, and
    // onViewClicked tells them apart by id.
    view = Utils.findRequiredView(source, R.id.frag_n_step_tv_nextWeek, "method 'onViewClicked'");
    tvNextWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_n_step_tv_upWeek, "method 'onViewClicked'");
    tvUpWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NStepFragment target = this.target;
    // target is read into a local and cleared before any field is touched, so a second unbind
    // throws here instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment holds no view of the old
    // layout after this call; a new view needs a new binding.
    target.ivWeatherBg = null;
    target.rvRanking = null;
    target.tvLookAll = null;
    target.flBanner2 = null;
    target.stepRingBar = null;
    target.civHeadImg = null;
    target.tvName = null;
    target.tvMineTodayLike = null;
    target.ivMineLike = null;
    target.tvNumber = null;
    target.tvMindStep = null;
    target.tvKaluli = null;
    target.tvGongLi = null;
    target.weekLineChart = null;
    target.tvWeekFinishTip = null;
    target.tvStep = null;
    target.tvCalories = null;
    target.tvKilometre = null;
    target.tvRewardTips = null;
    target.rlMineRanking = null;
    target.lottieAnimationView = null;
    target.llWeek = null;
    target.mSrlView = null;

    // Each listener is removed before its view reference is dropped; the listener captures the
    // fragment, so leaving it on a view kept elsewhere would keep the fragment reachable.
    tvLookAllView.setOnClickListener(null);
    tvLookAllView = null;
    civHeadImgView.setOnClickListener(null);
    civHeadImgView = null;
    tvMineTodayLikeView.setOnClickListener(null);
    tvMineTodayLikeView = null;
    ivMineLikeView.setOnClickListener(null);
    ivMineLikeView = null;
    tvStepView.setOnClickListener(null);
    tvStepView = null;
    tvCaloriesView.setOnClickListener(null);
    tvCaloriesView = null;
    tvKilometreView.setOnClickListener(null);
    tvKilometreView = null;
    tvRewardTipsView.setOnClickListener(null);
    tvRewardTipsView = null;
    jibuyiwenView.setOnClickListener(null);
    jibuyiwenView = null;
    tvTodayRankingView.setOnClickListener(null);
    tvTodayRankingView = null;
    tvMbWigetView.setOnClickListener(null);
    tvMbWigetView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    tvNextWeekView.setOnClickListener(null);
    tvNextWeekView = null;
    tvUpWeekView.setOnClickListener(null);
    tvUpWeekView = null;
  }
}
