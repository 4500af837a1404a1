/*
 * Runs a course's actions one after another on a main-thread Handler. playAction shows an action
 * and schedules countDownRunnable, which ticks once a second, fills that action's bar and, when
 * the time runs out, calls playAction for the next index or finishTraining after the last.
 * curIndex, leftTime and the progress list are shared by these steps. playAction clears any
 * pending tick before posting, so a single countdown runs at a time, and toQuit, finishTraining
 * and onDestroy remove it so no tick touches the views after the screen stops.
 */
package com.callano.sport.activity.fitness;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.callano.sport.R;
import com.callano.sport.adapter.fitness.FitnessCourseProgressRvAdapter;
import com.callano.sport.entity.fitness.FitnessActionItem;
import com.callano.sport.entity.fitness.FitnessCourseItem;
import com.callano.sport.entity.fitness.FitnessCourseProgress;
import com.callano.sport.entity.fitness.FitnessRecordItem;
import com.callano.sport.net.ESRetrofitUtil;
import com.callano.sport.net.EnpcryptionRetrofitWrapper;
import com.callano.sport.utils.FStatusBarUtil;
import com.callano.sport.utils.FitnessUtils;
import com.callano.sport.utils.foot.MapUtils;
import com.callano.sport.widget.dialog.DoubleTipsDialogView;
import com.callano.sport.widget.view.CustomerToast;
import com.lxj.xpopup.XPopup;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Guided training of one course (extra "course", its actions carrying the local resource paths
 * where they are downloaded): plays the actions in order, each with its animation and a countdown
 * over its time, and one progress bar per action. Quitting asks first and returns no result. After
 * the last action the training is stored as a fitness record on the server, and the screen closes
 * with RESULT_OK and "result".
 */
public class FitnessCourseTrainingActivity extends AbsTemplateActivity {

    @BindView(R.id.act_fitness_course_training_tv_title)
    TextView tvTitle;
    @BindView(R.id.act_fitness_course_training_rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.act_fitness_course_training_lav_action)
    LottieAnimationView lavAction;
    @BindView(R.id.act_fitness_course_training_tv_index)
    TextView tvIndex;
    @BindView(R.id.act_fitness_course_training_tv_actionName)
    TextView tvActionName;
    @BindView(R.id.act_fitness_course_training_tv_time)
    TextView tvTime;

    private FitnessCourseItem fitnessCourseItem;

    private final List<FitnessCourseProgress> fitnessCourseProgresses = new ArrayList<>();

    private FitnessCourseProgressRvAdapter fitnessCourseProgressRvAdapter;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The action being played, and its seconds still to go.
     */
    private int curIndex;
    private int leftTime;

    /**
     * Set once the last action is done, while the record is stored: quitting no longer asks.
     */
    private boolean isFinish;

    /**
     * Counts the current action down, a second at a time, then moves on to the next one.
     */
    private final Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            // leftTime is lowered before the progress is worked out, so the first tick already
            // counts one second done.
            leftTime--;
            FitnessActionItem fitnessActionItem = fitnessCourseItem.actionList.get(curIndex);
            // Integer percent of the action's time that has passed: with time 30 and leftTime 29
            // this gives 1 × 100 / 30 = 3, and at leftTime 0 it gives 100. An action whose time is
            // 0 or less is shown full at once, which also avoids dividing by zero.
            fitnessCourseProgresses.get(curIndex).progress = fitnessActionItem.time > 0
                    ? Math.min(100, (fitnessActionItem.time - leftTime) * 100 / fitnessActionItem.time) : 100;
            // The whole list is handed to the adapter on every tick, though only the current bar
            // changed.
            fitnessCourseProgressRvAdapter.updateData(fitnessCourseProgresses);
            // Only a positive leftTime reposts; an action with time 0 or less still waits the one
            // second posted by playAction and then moves on.
            if (leftTime > 0) {
                tvTime.setText(MapUtils.formatseconds(leftTime));
                mHandler.postDelayed(this, 1000);
            } else if (curIndex + 1 < fitnessCourseItem.actionList.size()) {
                playAction(curIndex + 1);
            } else {
                finishTraining();
            }
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        fitnessCourseItem = (FitnessCourseItem) getIntent().getSerializableExtra("course");
    }

    @Override
    protected void initData() {
        // A missing course or an empty action list closes the screen before any view or countdown
        // is set up, so the code below may assume at least one action.
        if (fitnessCourseItem == null || fitnessCourseItem.actionList == null || fitnessCourseItem.actionList.size() < 1) {
            CustomerToast.showToast(mContext, "暂无可训练动作！", false);
            finish();
            return;
        }
        tvTitle.setText(fitnessCourseItem.title);
        int size = fitnessCourseItem.actionList.size();
        // One progress entry per action, in the same order, so curIndex indexes both lists.
        for (int i = 0; i < size; i++) {
            fitnessCourseProgresses.add(new FitnessCourseProgress());
        }
        // One bar per action, side by side across the screen.
        rvProgress.setLayoutManager(new GridLayoutManager(mContext, size));
        fitnessCourseProgressRvAdapter = new FitnessCourseProgressRvAdapter(mContext, fitnessCourseProgresses);
        rvProgress.setAdapter(fitnessCourseProgressRvAdapter);
        playAction(0);
    }

    private void playAction(int index) {
        curIndex = index;
        FitnessActionItem fitnessActionItem = fitnessCourseItem.actionList.get(index);
        leftTime = fitnessActionItem.time;
        // The string's placeholders get the 1-based position and the count: the third of five
        // actions passes 3 and 5.
        tvIndex.setText(getString(R.string.fitness_training_index, index + 1, fitnessCourseItem.actionList.size()));
        tvActionName.setText(fitnessActionItem.title);
        // Negative times are shown as 0 seconds.
        tvTime.setText(MapUtils.formatseconds(Math.max(0, leftTime)));
        showAnimation(fitnessActionItem);
        // Clearing first matters when playAction is called from inside the runnable itself or
        // again before a tick fired, so no two ticks are ever pending.
        mHandler.removeCallbacks(countDownRunnable);
        mHandler.postDelayed(countDownRunnable, 1000);
    }

    /**
     * As in the action detail: "http" paths are fetched by Lottie, any other path is a downloaded
     * file; the animation loops for as long as the action lasts.
     */
    private void showAnimation(FitnessActionItem fitnessActionItem) {
        if (TextUtils.isEmpty(fitnessActionItem.gifJsonPath)) {
            lavAction.setImageResource(R.mipmap.icon_common_defaut);
            return;
        }
        if (fitnessActionItem.gifJsonPath.startsWith("http")) {
            lavAction.setAnimationFromUrl(fitnessActionItem.gifJsonPath);
        } else {
            try {
                // The action id is passed as the cache key of the parsed composition; an
                // IOException from reading the file is only printed.
                lavAction.setAnimationFromJson(FitnessUtils.readExternal(fitnessActionItem.gifJsonPath), String.valueOf(fitnessActionItem.id));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // REVERSE with INFINITE plays the animation forward then backward without end, until
        // cancelAnimation in finishTraining or the screen closes.
        lavAction.setRepeatMode(LottieDrawable.REVERSE);
        lavAction.setRepeatCount(LottieDrawable.INFINITE);
        lavAction.playAnimation();
    }

    /**
     * Stores the whole course as done (its seconds and calories) and closes with the result; on an
     * error the screen closes without one.
     */
    private void finishTraining() {
        // Set before the request, so a back press while the record is being stored closes at once
        // instead of asking.
        isFinish = true;
        mHandler.removeCallbacks(countDownRunnable);
        lavAction.cancelAnimation();
        tvActionName.setText(R.string.fitness_training_finish);
        long time = 0;
        double calories = 0;
        // Totals of the whole course: actions of 30 and 45 seconds with 10.5 and 12 calories send
        // "75" and "22.5".
        for (FitnessActionItem fitnessActionItem : fitnessCourseItem.actionList) {
            time = time + fitnessActionItem.time;
            calories = calories + fitnessActionItem.calories;
        }
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .addFitnessRecord(fitnessCourseItem.id, String.valueOf(time), String.valueOf(calories))
                .subscribe(new Consumer<FitnessRecordItem>() {
                    @Override
                    public void accept(FitnessRecordItem fitnessRecordItem) throws Exception {
                        hideLoadDialog();
                        CustomerToast.showToast(mContext, getString(R.string.fitness_training_finish), true);
                        // The caller can check RESULT_OK and the "result" extra; on the error path
                        // below the screen closes with no result set.
                        setResult(Activity.RESULT_OK, new Intent().putExtra("result", "success"));
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        // Server-side errors carry their own message; anything else shows the
                        // throwable's message.
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                        finish();
                    }
                }));
    }

    @OnClick({R.id.act_fitness_course_training_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_fitness_course_training_iv_back:
                toQuit();
                break;
            default:
                break;
        }
    }

    private void toQuit() {
        // After the last action there is nothing to lose, so no confirmation is asked.
        if (isFinish) {
            finish();
            return;
        }
        // While the dialog is open the countdown keeps running; only confirming stops it.
        DoubleTipsDialogView dialogView = new DoubleTipsDialogView(mContext, getString(R.string.fitness_training_quit_tips));
        dialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
            @Override
            public void onClickSubmit() {
                // The countdown is removed before finish so no tick runs between here and
                // onDestroy.
                mHandler.removeCallbacks(countDownRunnable);
                finish();
            }

            @Override
            public void onClickCancel() {

            }
        });
        // The dialog is shown through XPopup with the custom view built above.
        new XPopup.Builder(mContext)
                .asCustom(dialogView)
                .show();
    }

    @Override
    public void onBackPressed() {
        toQuit();
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending runnable and message of this handler, including a
        // tick already posted.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_fitness_course_training;
    }
}
