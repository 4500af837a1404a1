/*
 * Shows the user's sport medals. initData fetches the full medal list through
 * EnpcryptionRetrofitWrapper, keeps only items whose medalType is 6, shows how many of those are
 * received, and lays them out in a grid. The fetch is added to mSubscriptions. Tapping a medal
 * opens MedalDetailActivity. The template's title bar is hidden, so the layout's own back image,
 * handled in onClick, is how the screen closes.
 */
package com.callano.sport.activity.medal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.titlebar.options.TitleBarOptions;

import com.callano.sport.R;
import com.callano.sport.adapter.NMedalRvAdapter;
import com.callano.sport.entity.MedalItem;
import com.callano.sport.net.ESRetrofitUtil;
import com.callano.sport.net.EnpcryptionRetrofitWrapper;
import com.callano.sport.utils.FStatusBarUtil;
import com.callano.sport.widget.ItemDecoration;
import com.callano.sport.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * describle:个人中心—运动徽章
 */
public class NMineMedalActivity extends AbsTemplateActivity {


    /**
     * Shows the number of received sport medals; it is filled only after a successful, non-null
     * response.
     */
    @BindView(R.id.activity_n_mine_medal_tvNumber)
    TextView tvNumber;
    @BindView(R.id.activity_n_mine_medal_rvSport)
    RecyclerView rvSport;

    /**
     * Set in initTitleBar only when the template's helper is a CommonTitleBarHelp; otherwise it
     * stays null.
     */
    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * Collects the type-6 medals from each response; the adapter is given this same list object.
     */
    private ArrayList<MedalItem> sportMedals = new ArrayList<>();

    /**
     * Null until the first successful response, so the grid, decoration and click listener are set
     * up only once.
     */
    private NMedalRvAdapter sportAdapter;

    /**
     * Passes no extras, because the screen loads all of its data itself.
     */
    public static void startAct(Context mContext) {
        Intent intent = new Intent(mContext, NMineMedalActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void initData() {
        // The template calls initData, and this is where the medal fetch starts.
        getData();
    }

    private void getData() {
        getMedals();
    }

    private void getMedals() {
        // Registers both consumers: the first handles the medal list and the second turns any
        // error into a toast.
        mSubscriptions.add(
                EnpcryptionRetrofitWrapper.getInstance().getMedals()
                        .subscribe(new Consumer<ArrayList<MedalItem>>() {
                            @Override
                            public void accept(ArrayList<MedalItem> medals) throws Exception {
                                // A null list leaves the count text and the grid as the layout
                                // defines them.
                                if (medals == null) return;
                                int sportNumber = 0;   //获运动勋章个数
                                // Example: from five items where two have type 6 and only one of
                                // those is received, sportMedals gains two entries and the count
                                // shows 1.
                                for (MedalItem medalItem : medals) {
                                    if (medalItem.medalType == 6) {
                                        sportMedals.add(medalItem);
                                        if (medalItem.isReceived)
                                            sportNumber++;
                                    }
                                }
                                tvNumber.setText(String.valueOf(sportNumber));
                                // The span count equals the number of sport medals, so all of them
                                // sit in one row (4 medals give 4 columns). An empty list uses 1
                                // because GridLayoutManager rejects a span count below 1.
                                if (sportAdapter == null) {
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,
                                            sportMedals.size()==0?1:sportMedals.size(), GridLayoutManager.VERTICAL, false);
                                    rvSport.setLayoutManager(gridLayoutManager);
                                    ItemDecoration itemDecoration = new ItemDecoration(mContext, getResources().getColor(R.color.transparent), 10, 10);
                                    rvSport.addItemDecoration(itemDecoration);
                                    sportAdapter = new NMedalRvAdapter(mContext);
                                    sportAdapter.setOnItemClickListener(new NMedalRvAdapter.OnItemClickListener<MedalItem>() {
                                        @Override
                                        public void onClickItem(MedalItem medalItem, int position) {
                                            // Opens the detail screen for the tapped medal with
                                            // the "运动" category label.
                                            MedalDetailActivity.startAct(mContext, medalItem, "运动");
                                        }
                                    });
                                    // The filtered list is handed over before setAdapter, so the
                                    // first layout pass already has the data.
                                    sportAdapter.setChangedData(sportMedals);
                                    rvSport.setAdapter(sportAdapter);
                                }

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // An APIException carries its own message field, which is shown as
                                // it stands. Any other error shows getMessage(), which can be
                                // null.
                                if (throwable instanceof ESRetrofitUtil.APIException) {
                                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                                } else {
                                    CustomerToast.showToast(mContext, throwable.getMessage(), false);
                                }
                            }
                        }));
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // There is no presenter; the screen calls the network wrapper directly, and getIView also
        // returns null.
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_n_mine_medal;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        // Returns no options; initTitleBar hides the bar in any case.
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Makes the status bar transparent over the layout, passing null as the view to offset.
        FStatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initTitleBar() {
        // Hiding is skipped when the template supplies some other kind of title-bar helper.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp)
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        if (mCommonTitleBarHelp == null) return;
        mCommonTitleBarHelp.hiddenTitleBar();
    }

    /**
     * The back image is the only bound click, and it closes the screen.
     */
    @OnClick({R.id.activity_n_mine_medal_ivBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_n_mine_medal_ivBack:
                finish();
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
}
