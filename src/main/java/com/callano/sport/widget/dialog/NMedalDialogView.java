/*
 * Shows a bottom popup announcing a medal, and plays a full-screen ad after a tap on the get
 * button or the back key before handing control back. onCreate locks the popup open, binds the
 * views and calls getMedalInfo. getMedalInfo fetches the medal by medalId, fills the title and
 * image, then picks one follow-up request from medalType. Every request's Disposable goes into
 * mSubscriptions, which onDismiss disposes and empties. The get button and the back key share
 * isClick, so whichever fires first starts the ad and later attempts do nothing; when the ad's
 * onClose arrives, the listener's onGet runs and the popup dismisses.
 */
package com.callano.sport.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;

import com.callano.sport.R;
import com.callano.sport.entity.MedalItem;
import com.callano.sport.net.ESRetrofitUtil;
import com.callano.sport.net.EnpcryptionRetrofitWrapper;
import com.callano.sport.utils.ADCallBack;
import com.callano.sport.utils.ADCallBackUtils;
import com.callano.sport.widget.view.CustomerToast;
import com.lxj.xpopup.core.BottomPopupView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class NMedalDialogView extends BottomPopupView {
    /**
     * Holds the Disposable of every request this popup starts so that onDismiss can cancel any
     * still running; entries are added only by getMedalInfo and the per-type follow-up methods.
     */
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();
    @BindView(R.id.dialog_medal_n_iv_demal)
    ImageView ivImg;
    /**
     * medalId is sent with every request; routeId is read only by getNRouteMedal, which runs for
     * medalType 1.
     */
    private String medalId,routeId;
    private MedalItem medalItem;
    private Context mContext;
    private Long coins = 0L;
    private ClickListener onClickListener;
    public static final String TAG = "NMedalDialogView";
    // guards against showing the ad more than once
    private boolean isClick = false;
    @BindView(R.id.dialog_medal_n_tv_title)
    TextView tvTitle;
    /**
     * Only stores the arguments; no request starts until onCreate runs.
     */
    public NMedalDialogView(Context context, String medalId,String routeId) {
        super(context);
        this.mContext = context;
        this.medalId = medalId;
        this.routeId = routeId;
    }

    @OnClick({R.id.dialog_medal_n_tv_get})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_medal_n_tv_get:
                // A second tap after the ad has started returns here, so this button opens at most
                // one ad per dialog.
                if (isClick)
                    return;
                isClick = true;
                // Hands the context, an ad id, a numeric id and a callback to ADCallBackUtils; the
                // popup does not close here but waits for the callback's onClose.
                ADCallBackUtils.loadCSJInteractionCSJAdFull(mContext, "YOUR_AD_CODE_ID", 8341000005L, new ADCallBack() {
                    @Override
                    public void onClose() {
                        if (onClickListener != null) {
                            onClickListener.onGet();
                        }
                        dismiss();
                    }

                    @Override
                    public void onClick() {

                    }
                }, true);
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Drag, back press and outside touch are all turned off in the library options, so the
        // popup closes only through the ad's onClose path.
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        // ButterKnife.bind fills tvTitle and ivImg through NMedalDialogView_ViewBinding;
        // getMedalInfo must come after it because its success callback writes to those views.
        ButterKnife.bind(this);
        getMedalInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same ad flow as the get button and sets the same isClick flag.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (isClick)
            return false;
            isClick = true;
            ADCallBackUtils.loadCSJInteractionCSJAdFull(mContext, "YOUR_AD_CODE_ID", 8341000005L, new ADCallBack() {
                @Override
                public void onClose() {
                    if (onClickListener != null) {
                        onClickListener.onGet();
                    }
                    dismiss();
                }

                @Override
                public void onClick() {

                }
            }, true);
            // Returning true consumes the key for this press.
            return true;
        }
        // Other keys get the superclass handling unchanged.
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 获取勋章详情
     */
    private void getMedalInfo() {
        // Requests the medal by medalId; the success consumer fills the views and chooses a
        // follow-up, and the error consumer shows a toast.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getMedalInfoById(medalId).subscribe(new Consumer<MedalItem>() {
            @Override
            public void accept(MedalItem item) throws Exception {
                medalItem = item;
                // The title wraps medalName between the fixed prefix and suffix strings, so a
                // medal named "Marathon" gives "获得Marathon勋章".
                tvTitle.setText("获得"+medalItem.medalName+"勋章");
                // With a URL, CommonImageLoader shows icon_medal_flag while loading and if loading
                // fails; with a null or empty URL, icon_target_one is set directly.
                if (!TextUtils.isEmpty(item.medalPicUrl)) {
                    CommonImageLoader
                            .getInstance()
                            .load(item.medalPicUrl)
                            .error(R.mipmap.icon_medal_flag)
                            .placeholder(R.mipmap.icon_medal_flag)
                            .into(ivImg);

                } else {
                    ivImg.setImageResource(R.mipmap.icon_target_one);
                }
                // medalType selects at most one follow-up: 6 getNSportMedal, 7 getRunMedal, 8
                // getRideMedal, 9 getFitnessMedal, 10 getWaterMedal, 11 getRunRouteFinishMedal, 1
                // getNRouteMedal; any other value, such as 3, starts none. For example, type 8
                // sends medalId to getRideMedal.
                if(medalItem != null) {
                    if(medalItem.medalType == 6){
                        getNSportMedal();
                    }else if(medalItem.medalType == 7){//跑步勋章
                        getRunMedal();
                    }else if(medalItem.medalType == 8){//骑行勋章
                        getRideMedal();
                    }else if(medalItem.medalType == 9){//健身勋章
                        getFitnessMedal();
                    }else if(medalItem.medalType == 10){//游泳勋章
                        getWaterMedal();
                    }else if(medalItem.medalType == 11){//完成跑步路线
                        getRunRouteFinishMedal();
                    }else if(medalItem.medalType == 1){//完成路线徽章
                        getNRouteMedal();
                    }
                }
            }
        }, new Consumer<Throwable>(){
            @Override
            public void accept(Throwable e) throws Exception {
                // An APIException's own message field is shown; any other Throwable shows
                // getMessage().
                if (e instanceof ESRetrofitUtil.APIException) {
                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) e).message, false);
                } else {
                    CustomerToast.showToast(mContext, e.getMessage(), false);
                }
            }
        }));
    }

    /**
     * Each follow-up method below has the same shape: one call on EnpcryptionRetrofitWrapper, its
     * Disposable kept in mSubscriptions, and failures shown as a toast the same way as in
     * getMedalInfo.
     */
    private void getNSportMedal() {
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getNSportMedal(medalId).subscribe(new Consumer<MedalItem>() {
            @Override
            public void accept(MedalItem item) throws Exception {
            }
        }, new Consumer<Throwable>(){
            @Override
            public void accept(Throwable e) throws Exception {
                if (e instanceof ESRetrofitUtil.APIException) {
                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) e).message, false);
                } else {
                    CustomerToast.showToast(mContext, e.getMessage(), false);
                }
            }
        }));
    }

    /**
     * 跑步
     */
    private void getRunMedal() {
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getRunMedal(medalId).subscribe(new Consumer<MedalItem>() {
            @Override
            public void accept(MedalItem item) throws Exception {
            }
        }, new Consumer<Throwable>(){
            @Override
            public void accept(Throwable e) throws Exception {
                if (e instanceof ESRetrofitUtil.APIException) {
                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) e).message, false);
                } else {
                    CustomerToast.showToast(mContext, e.getMessage(), false);
                }
            }
        }));
    }

    /**
     * 骑行
     */
    private void getRideMedal() {
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getRideMedal(medalId).subscribe(new Consumer<MedalItem>() {
            @Override
            public void accept(MedalItem item) throws Exception {
            }
        }, new Consumer<Throwable>(){
            @Override
            public void accept(Throwable e) throws Exception {
                if (e instanceof ESRetrofitUtil.APIException) {
                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) e).message, false);
                } else {
                    CustomerToast.showToast(mContext, e.getMessage(), false);
                }
            }
        }));
    }

    /**
     * 健身
     */
    private void getFitnessMedal() {
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getFitnessMedal(medalId).subscribe(new Consumer<MedalItem>() {
            @Override
            public void accept(MedalItem item) throws Exception {
            }
        }, new Consumer<Throwable>(){
            @Override
            public void accept(Throwable e) throws Exception {
                if (e instanceof ESRetrofitUtil.APIException) {
                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) e).message, false);
                } else {
                    CustomerToast.showToast(mContext, e.getMessage(), false);
                }
            }
        }));
    }

    /**
     * 游泳
     */
    private void getWaterMedal() {
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getWaterMedal(medalId).subscribe(new Consumer<MedalItem>() {
            @Override
            public void accept(MedalItem item) throws Exception {
            }
        }, new Consumer<Throwable>(){
            @Override
            public void accept(Throwable e) throws Exception {
                if (e instanceof ESRetrofitUtil.APIException) {
                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) e).message, false);
                } else {
                    CustomerToast.showToast(mContext, e.getMessage(), false);
                }
            }
        }));
    }

    /**
     * 完成跑步路线
     */
    private void getRunRouteFinishMedal() {
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getRunRouteFinishMedal(medalId).subscribe(new Consumer<MedalItem>() {
            @Override
            public void accept(MedalItem item) throws Exception {
            }
        }, new Consumer<Throwable>(){
            @Override
            public void accept(Throwable e) throws Exception {
                if (e instanceof ESRetrofitUtil.APIException) {
                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) e).message, false);
                } else {
                    CustomerToast.showToast(mContext, e.getMessage(), false);
                }
            }
        }));
    }

    /**
     * 路线
     */
    private void getNRouteMedal() {
        // Unlike the other follow-ups, this one sends routeId ahead of medalId.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getNRouteMedal(routeId,medalId).subscribe(new Consumer<MedalItem>() {
            @Override
            public void accept(MedalItem item) throws Exception {
            }
        }, new Consumer<Throwable>(){
            @Override
            public void accept(Throwable e) throws Exception {
                if (e instanceof ESRetrofitUtil.APIException) {
                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) e).message, false);
                } else {
                    CustomerToast.showToast(mContext, e.getMessage(), false);
                }
            }
        }));
    }





    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Each Disposable not yet disposed is disposed, so callbacks of requests still in flight
        // are not delivered after the popup is gone.
        if(mSubscriptions != null){
            for(Disposable disposable:mSubscriptions){
                if(disposable != null && !disposable.isDisposed()){
                    disposable.dispose();
                }
            }
            // Clearing leaves the list empty, so a later dismiss finds nothing to dispose again.
            mSubscriptions.clear();
        }
    }


    /**
     * The listener may stay null; the ad callback checks it before calling onGet.
     */
    public void setOnClickListener(ClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * onGet is called once the ad closes, just before the popup dismisses itself.
     */
    public interface ClickListener {

        void onGet();
    }

    @Override
    protected int getImplLayoutId() {
        // The popup content comes from this layout, which must hold the three ids the binding
        // looks up, or binding throws.
        return R.layout.dialog_medal_n;
    }
}
