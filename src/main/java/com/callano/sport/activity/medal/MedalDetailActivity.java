/*
 * Shows one medal's detail page from a MedalItem and a title passed in the launching Intent.
 * startAct writes the "item" and "title" extras, and initData reads them back and calls showData.
 * showData fills the text, star bar, date line and image from the item, choosing content by
 * whether the medal is received. The framework title bar is hidden, and the layout's own back and
 * share views are wired by the generated binding to onClick; share opens ShareMedalActivity with
 * the same item.
 */
package com.callano.sport.activity.medal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.titlebar.options.TitleBarOptions;

import com.callano.sport.R;
import com.callano.sport.entity.MedalItem;
import com.callano.sport.utils.FStatusBarUtil;
import com.efs.sdk.base.core.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MedalDetailActivity extends AbsTemplateActivity {
    @BindView(R.id.act_medal_detail_tvTitle)
    TextView tvTitle;
    @BindView(R.id.act_medal_detail_ivShare)
    ImageView ivShare;
    @BindView(R.id.act_medal_detail_ivImg)
    ImageView ivImg;
    @BindView(R.id.act_medal_detail_rbStar)
    RatingBar rvStar;
    @BindView(R.id.act_medal_detail_tvName)
    TextView tvName;
    @BindView(R.id.act_medal_detail_tvDes)
    TextView tvDes;
    @BindView(R.id.act_medal_detail_tvTime)
    TextView tvTime;

    private MedalItem medalItem;
    private String title;

    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * The extra keys here must match the ones initData reads, or the page stays empty.
     */
    public static void startAct(Context context, MedalItem medalItem, String title ) {
        Intent intent = new Intent(context, MedalDetailActivity.class);
        intent.putExtra("item",medalItem);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }
    @Override
    protected void initData() {
        medalItem = (MedalItem) getIntent().getSerializableExtra("item");
        title = getIntent().getStringExtra("title");
        showData();
    }

    /**
     * With no item nothing is set, so every view keeps its layout defaults.
     */
    private void showData() {
        if (medalItem == null) {
            return;
        }
        tvTitle.setText(title);
        tvName.setText(medalItem.medalName);
        tvDes.setText(medalItem.medalDes);
        ivShare.setVisibility(medalItem.isReceived ? View.VISIBLE : View.GONE);
        // The bar is display-only and sized to the medal's level: numStars and max both equal
        // medalLevel, and it starts at zero. A level-3 medal therefore shows three empty stars, or
        // three filled stars once received.
        rvStar.setIsIndicator(true);
        rvStar.setNumStars(medalItem.medalLevel);
        rvStar.setMax(medalItem.medalLevel);
        rvStar.setStepSize(1);
        rvStar.setRating(0);
        Log.i("dddddd", "ddddd" + medalItem.toString());
        if (medalItem.isReceived) {
            rvStar.setRating(medalItem.medalLevel);
            // The raw createdAt plus suffix is set first, so it stays on screen if the parse below
            // fails.
            tvTime.setText(medalItem.createdAt + "获得");
            SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat newTime = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // Reformats "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd", dropping the time of day; text
                // in any other shape throws ParseException and the raw text remains.
                Date date = time.parse(medalItem.createdAt);
                tvTime.setText(newTime.format(date) + "获得");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Received medals use medalPicUrl and unreceived ones medalPicDUrl. An empty URL sets
            // the loading image directly, and the loader uses that same image as placeholder and
            // on error.
            if (!TextUtils.isEmpty(medalItem.medalPicUrl)) {
                CommonImageLoader.getInstance().load(medalItem.medalPicUrl)
                        .error(R.mipmap.image_loading_img)
                        .placeholder(R.mipmap.image_loading_img)
                        .into(ivImg);
            } else {
                ivImg.setImageResource(R.mipmap.image_loading_img);
            }
        } else {
            tvTime.setText("未获得");
            if (!TextUtils.isEmpty(medalItem.medalPicDUrl)) {
                CommonImageLoader.getInstance().load(medalItem.medalPicDUrl)
                        .error(R.mipmap.image_loading_img)
                        .placeholder(R.mipmap.image_loading_img)
                        .into(ivImg);
            } else {
                ivImg.setImageResource(R.mipmap.image_loading_img);
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initTitleBar() {
        // The layout draws its own title and back view, so the framework title bar is hidden when
        // the helper is a CommonTitleBarHelp.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @OnClick({R.id.act_medal_detail_ivBack, R.id.act_medal_detail_ivShare})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_medal_detail_ivBack:
                finish();
                break;
            case R.id.act_medal_detail_ivShare:
                // The share view is visible only for received medals, so only those reach this
                // branch.
                ShareMedalActivity.startActivity(mContext,medalItem);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    /**
     * There is no presenter or IView; showData updates the views directly.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_medal_detail;
    }

    @Override
    protected IView getIView() {
        return null;
    }



}
