/*
 * Shows one fitness course: it reads the course id from the launching intent, loads that course's
 * downloaded action records from the local database, then fetches the course from the network and
 * fills the header and action list. Each action returned by the server is matched by id against
 * the local records, so actions already on the device carry their local file paths. The add button
 * checks login, that actions exist, storage permission and, for courses that need unlocking, the
 * reward state before it opens a download dialog. After the download, new records are saved and
 * merged the same way, the course is marked as joined, and training starts with the updated course
 * object.
 */
package com.callano.sport.activity.fitness;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.utils.ToastUtil;

import com.callano.sport.MApp;
import com.callano.sport.R;
import com.callano.sport.activity.user.RewardActivity;
import com.callano.sport.adapter.fitness.FitnessCourseActionRvAdapter;
import com.callano.sport.common.UserDataCacheManager;
import com.callano.sport.db.DataManager;
import com.callano.sport.db.RealmHelper;
import com.callano.sport.db.bean.FitnessAction;
import com.callano.sport.entity.fitness.FitnessActionItem;
import com.callano.sport.entity.fitness.FitnessCourseItem;
import com.callano.sport.net.ESRetrofitUtil;
import com.callano.sport.net.EnpcryptionRetrofitWrapper;
import com.callano.sport.utils.ADCallBack;
import com.callano.sport.utils.ADCallBackUtils;
import com.callano.sport.utils.AdCommonBizUtils;
import com.callano.sport.utils.CommonBizUtils;
import com.callano.sport.utils.FStatusBarUtil;
import com.callano.sport.widget.dialog.DoubleTipsDialogView;
import com.callano.sport.widget.fitness.DownloadActionResourseDialogView;
import com.callano.sport.widget.recy.GridItemDecoration;
import com.callano.sport.widget.view.CustomerToast;
import com.hwangjr.rxbus.RxBus;
import com.lxj.xpopup.XPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FitnessCourseDetailActivity extends AbsTemplateActivity {

    public static final String ROUTE_ID = "ROUTE_ID";

    @BindView(R.id.act_fitness_detail_iv_img)
    ImageView ivImg;
    @BindView(R.id.act_fitness_detail_tv_title)
    TextView tvTitle;
    @BindView(R.id.act_fitness_detail_iv_vip)
    ImageView ivVip;
    @BindView(R.id.act_fitness_detail_tv_des)
    TextView tvDes;
    @BindView(R.id.act_fitness_detail_tv_number)
    TextView tvNumber;
    @BindView(R.id.act_fitness_detail_rv_action)
    RecyclerView rvCourse;

    @BindView(R.id.act_fitness_detail_nochild_rl_no)
    RelativeLayout rvNo;


    private final boolean isCanReword = false;

    /**
     * Action items in server order, after they are merged with local paths. The adapter shows this
     * list, it becomes the course's actionList, and it is passed to the download dialog, so all
     * three share one list.
     */
    private final List<FitnessActionItem> fitnessActionItems = new ArrayList<>();

    /**
     * Action records stored on the device. initData fills it from the database, and each download
     * appends to it. Merge loops search it to find local file paths by action id.
     */
    private final List<FitnessAction> fitnessActions = new ArrayList<>();

    /**
     * Read from the intent in initView. It is used for the database query, both network calls and
     * the download dialog.
     */
    private Long courseId;

    private FitnessCourseActionRvAdapter fitnessCourseActionRvAdapter;

    /**
     * Last course returned by the detail request, or null until a response arrives or when the
     * response was null. The add button does nothing while it is null.
     */
    private FitnessCourseItem fitnessCourseItem;

    /**
     * Launches this screen for a course. The extra key "courseId" must match the key initView
     * reads back, where a missing value becomes 0.
     */
    public static void startActivity(Context context, Long courseId) {
        Intent intent = new Intent(context, FitnessCourseDetailActivity.class);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    /**
     * Created in initData and closed in onDestroy. It stays null if the activity is destroyed
     * before initData runs, which is why onDestroy checks it.
     */
    private DataManager dataManager=null;

    /**
     * Local records must be loaded into fitnessActions before the detail request starts, so the
     * response handler can match them. courseId must already hold the intent value for the query.
     */
    @Override
    public void initData() {
        dataManager=new DataManager(new RealmHelper());

        hideLoadDialog();
        // A failing database query skips the detail request, because both calls are inside the
        // same try block. The exception is only printed, so the page stays empty and no error view
        // is shown.
        try{
            List<FitnessAction> fitnessActionsTemp= dataManager.queryFitnessActionListByCourseId(courseId);
            Log.i("download_resourse","fitnessActionsTemp"+fitnessActionsTemp);
            // A null or empty result leaves fitnessActions empty. Every server action then keeps
            // only its remote paths.
            if(fitnessActionsTemp!=null&&fitnessActionsTemp.size()>0){
                fitnessActions.addAll(fitnessActionsTemp);
            }
            getFitnessCourseDetail();
        }catch (Exception e){
            e.printStackTrace();
        }

        //加载插屏广告
        ADCallBackUtils.loadCSJInteractionCSJAd(mContext, "CSJ_AD_CODE_ID", 8341000006L, new ADCallBack() {
                    // Both ad callbacks are empty, so closing or clicking the interstitial leaves
                    // the page unchanged.
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onClick() {
                    }
                }
                , false);

    }

    /**
     * Fetches the course, fills the header, merges local paths into each action and, the first
     * time only, builds the list. The subscription is added to mSubscriptions, which presumably
     * lets it end with the activity.
     */
    private void getFitnessCourseDetail() {
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .getFitnessCourseDetail(courseId)
                .subscribe(new Consumer<FitnessCourseItem>() {
                    @Override
                    public void accept(FitnessCourseItem fitnessCourseItem) throws Exception {
                        hideLoadDialog();
                        // The response is stored before the null check, so a null response clears
                        // the field and later add clicks return early.
                        FitnessCourseDetailActivity.this.fitnessCourseItem = fitnessCourseItem;
                        if(fitnessCourseItem==null){
                            return;
                        }
                        tvTitle.setText(fitnessCourseItem.title);
                        // TextUtils.isEmpty treats both null and "" as empty, so either one shows
                        // the placeholder description.
                        tvDes.setText(TextUtils.isEmpty(fitnessCourseItem.des) ? "暂无简介" : fitnessCourseItem.des);
                        // Only the exact value 1 shows the badge. The add button uses the same
                        // test to decide whether the reward check applies.
                        if (fitnessCourseItem.isNeedUnlock.longValue() == 1) {
                            ivVip.setVisibility(View.VISIBLE);
                        } else {
                            ivVip.setVisibility(View.GONE);
                        }


                        List<String> fitnessCourseUnlock= UserDataCacheManager.getInstance().getFitnessCourseUnlock();
                        for(String item:fitnessCourseUnlock){
                            if(item.equals(courseId+"")){
                                break;
                            }
                        }

                        // A course with no actions leaves tvNumber and fitnessActionItems
                        // untouched, and the adapter is then built over the empty list.
                        if(fitnessCourseItem!=null&&fitnessCourseItem.actionList!=null&&fitnessCourseItem.actionList.size()>0){
                            tvNumber.setText(new StringBuffer().append("(共").append(fitnessCourseItem.actionList.size()).append("节)"));

                            long time = 0L;
                            double cal = 0d;
                            int size=fitnessCourseItem.actionList.size();
                            // Each server item is looked up in fitnessActions by id, and the first
                            // match wins. The four *LocalPath fields always take the local
                            // record's values, even empty ones. A remote path is replaced only
                            // when the local path is non-empty. Example: if local record 7 has a
                            // gif path but an empty audio path, item 7 gets the local gif path in
                            // both gif fields, its audioLocalPath becomes empty and its audioPath
                            // keeps the server URL.
                            for (int i = 0; i < size; i++) {
                                FitnessActionItem fitnessActionItem = fitnessCourseItem.actionList.get(i);
                                time = time +fitnessActionItem.time;
                                cal = cal + fitnessActionItem.calories;

                                int fitnessActionSize=fitnessActions.size();
                                for(int j=0;j<fitnessActionSize;j++){
                                    FitnessAction fitnessAction=fitnessActions.get(j);
                                    if(fitnessActionItem.id==fitnessAction.getId()){
                                        fitnessActionItem.gifJsonLocalPath=fitnessAction.getGifJsonPath();
                                        fitnessActionItem.audioLocalPath=fitnessAction.getAudioPath();
                                        fitnessActionItem.audioDesLocalPath=fitnessAction.getAudioDesPath();
                                        fitnessActionItem.vedioLocalPath=fitnessAction.getVedioPath();

                                        if(!TextUtils.isEmpty(fitnessAction.getGifJsonPath())){
                                            fitnessActionItem.gifJsonPath=fitnessAction.getGifJsonPath();
                                        }
                                        if(!TextUtils.isEmpty(fitnessAction.getAudioPath())){
                                            fitnessActionItem.audioPath=fitnessAction.getAudioPath();
                                        }
                                        if(!TextUtils.isEmpty(fitnessAction.getAudioDesPath())){
                                            fitnessActionItem.audioDesPath=fitnessAction.getAudioDesPath();
                                        }
                                        if(!TextUtils.isEmpty(fitnessAction.getVedioPath())){
                                            fitnessActionItem.vedioPath=fitnessAction.getVedioPath();
                                        }
                                        break;
                                    }
                                }

                                // Items are appended, not replaced, so the list holds them in
                                // server order after one successful response.
                                fitnessActionItems.add(fitnessActionItem);
                    }

                            // From here on, the course's actionList and the adapter's data are the
                            // same list object, which showDownload relies on.
                            fitnessCourseItem.actionList = fitnessActionItems;
                        }

                        // The list is configured only while the adapter is null, so this runs on
                        // the first non-null response.
                        if (fitnessCourseActionRvAdapter == null) {
                            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
                            rvCourse.setLayoutManager(layoutManager);
                            GridItemDecoration gridItemDecoration = new GridItemDecoration(mContext, LinearLayoutManager.VERTICAL);
                            gridItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_course_divier_line_tran));
                            rvCourse.addItemDecoration(gridItemDecoration);
                            fitnessCourseActionRvAdapter = new FitnessCourseActionRvAdapter(mContext);
                            fitnessCourseActionRvAdapter.setOnItemClickListener(new FitnessCourseActionRvAdapter.OnItemClickListener<FitnessActionItem>() {
                                @Override
                                public void onClickItem(FitnessActionItem data, int pos) {
                                    // The cover image comes from the stored course, not from the
                                    // clicked action, so each action detail page shows the course
                                    // cover.
                                    FitnessCourseActionDetailActivity.startActivity(mContext, FitnessCourseDetailActivity.this.fitnessCourseItem.coverImg, data);
                                }
                            });
                            rvCourse.setAdapter(fitnessCourseActionRvAdapter);
                            fitnessCourseActionRvAdapter.setChangedData(fitnessActionItems);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure shows the empty-state view. APIException carries a server
                        // message that is shown in place of the raw throwable message.
                        hideLoadDialog();
                        rvNo.setVisibility(View.VISIBLE);
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                })
        );
    }


    /**
     * Marks the course as joined on the server. Both result and error are ignored, so training
     * starts whether or not this call succeeds.
     */
    private void participateFitnessCourse() {
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .participateFitnessCourse(courseId)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                })
        );
    }

    /**
     * The training screen is started with request code 1. Only the extras are checked here, and a
     * null intent or null extras returns early.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || data.getExtras() == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        bundle.getString("result");
    }

    /**
     * Registers with RxBus, which onDestroy undoes. The course id defaults to 0 when the extra is
     * missing.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        RxBus.get().register(this);
        FStatusBarUtil.setTransparentForImageView(this, null);

        courseId = getIntent().getLongExtra("courseId",0L);

    }


    /**
     * The back button finishes the activity. The add button runs a chain of checks before
     * downloading.
     */
    @OnClick({R.id.act_fitness_detail_iv_back, R.id.act_fitness_detail_tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            
            case R.id.act_fitness_detail_iv_back:
                finish();
                break;
            case R.id.act_fitness_detail_tv_add:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }

                // No course has loaded yet, or the response was null, so there is nothing to
                // train.
                if (fitnessCourseItem == null) {
                    return;
                }
                if (fitnessCourseItem.actionList == null || fitnessCourseItem.actionList.size() < 1) {
                    CustomerToast.showToast(mContext, "暂无可训练动作！", false);
                    return;
                }


                // On Android 11 and above only read access is checked. Below that, both read and
                // write access must be granted before the course goes on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (ActivityCompat.checkSelfPermission(MApp.getInstance().getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        //获取到读存储权限
                        if(fitnessCourseItem.isNeedUnlock.longValue() ==1){
                            if (UserDataCacheManager.getInstance().isReward()) {
                               toAdd();
                            }else{
                                DoubleTipsDialogView dialogView = new DoubleTipsDialogView(mContext, "该功能任意金额打赏支持可永久体验");
                                dialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                                    @Override
                                    public void onClickSubmit() {
                                        RewardActivity.startAct(mContext);
                                    }

                                    @Override
                                    public void onClickCancel() {

                                    }
                                });
                                new XPopup.Builder(getContext())
                                        .asCustom(dialogView)
                                        .show();
                            }
                        }else{
                            toAdd();
                        }

                    }else {
                        // This dialog explains why storage is needed before the system prompt is
                        // shown. The false argument sets a dialog option whose effect is not
                        // shown.
                        final DoubleTipsDialogView doubleTipsDialogView = new DoubleTipsDialogView(mContext, "该功能需要获取存储权限用于本地存储课程资源，提升训练得时候APP响应速度",false);
                        doubleTipsDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                            @Override
                            public void onClickSubmit() {
                                final RxPermissions rxPermissions = new RxPermissions((Activity)mContext);
                                rxPermissions.setLogging(true);
                                // In this branch the SDK is already R or higher, so this picks the
                                // read-only permission array.
                                rxPermissions.request(Build.VERSION.SDK_INT < Build.VERSION_CODES.R ?
                                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE} :
                                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
                                        )
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean granted) throws Exception {
                                                // RxPermissions emits true only when every requested
                                                // permission is granted. The click handler then runs
                                                // again with the add button, so login, course and
                                                // unlock checks are repeated with the permission now
                                                // in place.
                                                if (granted) {
                                                    doubleTipsDialogView.toDismiss();
                                                    onViewClicked(findViewById(R.id.act_fitness_detail_tv_add));
                                                } else {
                                                    ToastUtil.showMidleToast("为了能够正常使用该功能，您需要先开启获取手机存储相关权限!");

                                                }
                                            }
                                        });
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        });
                        new XPopup.Builder(getContext())
                                .asCustom(doubleTipsDialogView)
                                .show();
                    }

                } else{
                    // Below Android 11 this path needs both read and write storage permission.
                    // Otherwise it has the same unlock and reward flow as the branch above.
                    if (ActivityCompat.checkSelfPermission(MApp.getInstance().getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(MApp.getInstance().getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        //获取到读和写存储权限
                        if(fitnessCourseItem.isNeedUnlock.longValue() ==1){
                            if (UserDataCacheManager.getInstance().isReward()) {
                                toAdd();
                            }else{
                                DoubleTipsDialogView dialogView = new DoubleTipsDialogView(mContext, "该功能任意金额打赏支持可永久体验");
                                dialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                                    @Override
                                    public void onClickSubmit() {
                                        RewardActivity.startAct(mContext);
                                    }

                                    @Override
                                    public void onClickCancel() {

                                    }
                                });
                                new XPopup.Builder(getContext())
                                        .asCustom(dialogView)
                                        .show();
                            }
                        }else{
                            toAdd();
                        }

                    }else {
                        final DoubleTipsDialogView doubleTipsDialogView = new DoubleTipsDialogView(mContext, "该功能需要获取存储权限用于本地存储课程资源，提升训练得时候APP响应速度",false);
                        doubleTipsDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                            @Override
                            public void onClickSubmit() {
                                final RxPermissions rxPermissions = new RxPermissions((Activity)mContext);
                                rxPermissions.setLogging(true);
                                // In this branch the SDK is below R, so this requests both read
                                // and write storage.
                                rxPermissions.request(Build.VERSION.SDK_INT < Build.VERSION_CODES.R ?
                                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE} :
                                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
                                        )
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean granted) throws Exception {
                                                // On grant the dialog is dismissed and the whole add
                                                // flow runs again from the top. On denial only a
                                                // toast appears and the dialog stays open.
                                                if (granted) {
                                                    doubleTipsDialogView.toDismiss();
                                                    onViewClicked(findViewById(R.id.act_fitness_detail_tv_add));
                                                } else {
                                                    ToastUtil.showMidleToast("为了能够正常使用该功能，您需要先开启获取手机存储相关权限!");

                                                }
                                            }
                                        });
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        });
                        new XPopup.Builder(getContext())
                                .asCustom(doubleTipsDialogView)
                                .show();
                    }
                }

                break;
        }
    }

    /**
     * This request runs again even though the caller has already checked the permission. When it
     * is granted, RxPermissions emits true without a prompt, so the download dialog opens.
     */
    private void toAdd(){
        final RxPermissions rxPermissions = new RxPermissions((Activity)mContext);
        rxPermissions.setLogging(true);
        rxPermissions.request(Build.VERSION.SDK_INT < Build.VERSION_CODES.R ?
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE} :
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
                )
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            showDownload();
                        } else {
                            ToastUtil.showMidleToast("为了能够正常使用该功能，您需要先开启获取手机存储相关权限!");

                        }
                    }
                });
    }


    /**
     * Reports registration through AdCommonBizUtils for logged-in users, then opens the download
     * dialog. Its callbacks save the downloaded records, refresh the action paths and start
     * training.
     */
    private void showDownload() {
        if(UserDataCacheManager.getInstance().isLogin()){
            AdCommonBizUtils.uploadRegister(mSubscriptions);
        }

        // Receives the same list that backs the adapter and the course's actionList, and the course
        // id to store with the downloaded actions.
        DownloadActionResourseDialogView downloadActionResourseDialogView=new DownloadActionResourseDialogView(mContext, String.valueOf(courseId), fitnessActionItems);
        downloadActionResourseDialogView.setActionListener(new DownloadActionResourseDialogView.ActionListener() {
            @Override
            public void onFinish(List<FitnessAction> fitnessActions) {
                participateFitnessCourse();
                // Nothing new downloaded means the current paths are used as they are, and
                // training starts without touching the database.
                if (fitnessActions == null || fitnessActions.size() == 0) {
                    startFitnessCourseTraining();
                    return;
                }

                // The try wraps the whole loop, so one failing insert skips the records after it.
                // The records are still merged in memory below.
                try {
                    for (FitnessAction item : fitnessActions) {
                        dataManager.insertFitnessActionRecord(item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Log.i("download_resourse","onFinish"+fitnessActions);

                // New records are appended after those loaded in initData. Because the merge stops
                // at the first id match, an older record with the same id takes precedence over a
                // freshly downloaded one.
                FitnessCourseDetailActivity.this.fitnessActions.addAll(fitnessActions);
                int size=fitnessActionItems.size();
                // Same path merge as in the detail response. Local paths always fill the
                // *LocalPath fields, and remote paths are replaced only by non-empty local ones.
                for(int i=0;i<size;i++){
                    FitnessActionItem fitnessActionItem=fitnessActionItems.get(i);
                    int fitnessActionSize=FitnessCourseDetailActivity.this.fitnessActions.size();
                    for(int j=0;j<fitnessActionSize;j++){
                        FitnessAction fitnessAction=FitnessCourseDetailActivity.this.fitnessActions.get(j);
                        if(fitnessActionItem.id==fitnessAction.getId()){
                            fitnessActionItem.gifJsonLocalPath=fitnessAction.getGifJsonPath();
                            fitnessActionItem.audioLocalPath=fitnessAction.getAudioPath();
                            fitnessActionItem.audioDesLocalPath=fitnessAction.getAudioDesPath();
                            fitnessActionItem.vedioLocalPath=fitnessAction.getVedioPath();

                            if(!TextUtils.isEmpty(fitnessAction.getGifJsonPath())){
                                fitnessActionItem.gifJsonPath=fitnessAction.getGifJsonPath();
                            }
                            if(!TextUtils.isEmpty(fitnessAction.getAudioPath())){
                                fitnessActionItem.audioPath=fitnessAction.getAudioPath();
                            }
                            if(!TextUtils.isEmpty(fitnessAction.getAudioDesPath())){
                                fitnessActionItem.audioDesPath=fitnessAction.getAudioDesPath();
                            }
                            if(!TextUtils.isEmpty(fitnessAction.getVedioPath())){
                                fitnessActionItem.vedioPath=fitnessAction.getVedioPath();
                            }
                            break;
                        }
                    }

                    fitnessActionItems.set(i,fitnessActionItem);
                }
                // actionList already points to fitnessActionItems after a detail response with
                // actions. This assignment also covers the case where no such response set it.
                fitnessCourseItem.actionList = fitnessActionItems;
                startFitnessCourseTraining();
            }

            @Override
            public void onError() {
                // On failure only a toast appears. Training does not start and nothing is saved.
                CustomerToast.showToast(mContext, "动作下载失败", false);
            }

            @Override
            public void onCancel() {

            }
        });
        new XPopup.Builder(getContext())
                .asCustom(downloadActionResourseDialogView)
                .show();
    }


    /**
     * Passes the whole course, including the merged local paths, to the training screen. Request
     * code 1 brings the result back to onActivityResult.
     */
    private void startFitnessCourseTraining() {
        Intent intent = new Intent(mContext, FitnessCourseTrainingActivity.class);
        intent.putExtra("course", fitnessCourseItem);
        startActivityForResult(intent, 1);
    }

    /**
     * No presenter or MVP view is used. This activity calls the network wrapper and database
     * directly.
     */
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
        // Layout that must contain every view id bound above and in onViewClicked.
        return R.layout.act_fitness_course_detail;
    }


    /**
     * Unregisters from RxBus to match initView, and closes the Realm instance only if initData
     * created a DataManager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);

        if(dataManager!=null){
            dataManager.closeRealm();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * Finishes directly without calling super.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

}
