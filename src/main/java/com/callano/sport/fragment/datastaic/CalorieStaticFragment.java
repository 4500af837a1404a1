/*
 * Shows one week of calorie values as a bar chart, together with their total and per-day average,
 * each value scaled as calorie × 1000 and rounded. lazyLoad runs refreshData once, the first time
 * the fragment is both initialised and visible. A logged-in user's week comes from the server
 * through getCustomerStepByTime. A guest's week is read from the local Realm store, with a zero
 * placeholder for each day that has no record. Both paths end in drawStepRecord, which adds into
 * the shared totalStep field, calls showData and then configures and redraws the chart. The
 * full-screen button opens the record screen for logged-in users and shows a login prompt to
 * guests.
 */
package com.callano.sport.fragment.datastaic;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.utils.system.TimeUtil;

import com.callano.sport.R;
import com.callano.sport.activity.sport.SportStaticRecordActivity;
import com.callano.sport.common.UserDataCacheManager;
import com.callano.sport.db.DataManager;
import com.callano.sport.db.RealmHelper;
import com.callano.sport.db.bean.StepRecord;
import com.callano.sport.net.ESRetrofitUtil;
import com.callano.sport.net.EnpcryptionRetrofitWrapper;
import com.callano.sport.utils.chart.RecordXAxisValueFormatter;
import com.callano.sport.utils.chart.RecordYAxisValueFormatter;
import com.callano.sport.utils.chart.XYMarkerView;
import com.callano.sport.widget.dialog.StaticTipLoginDialogView;
import com.callano.sport.widget.view.CustomerToast;
import com.daivd.chart.data.style.FontStyle;
import com.daivd.chart.entity.StepRecordInfo;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.hwangjr.rxbus.RxBus;
import com.lxj.xpopup.XPopup;

import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalorieStaticFragment extends AbsTemplateTitleBarFragment {

    @BindView(R.id.frag_step_static_tv_date)
    TextView tvDate;
    @BindView(R.id.frag_step_static_tv_avgStep)
    TextView tvAvgStep;
    @BindView(R.id.frag_step_static_tv_totalStep)
    TextView tvTotalStep;
    @BindView(R.id.frag_step_static_lineChart)
    BarChart barChart;
    private final List<StepRecordInfo> stepRecords = new ArrayList<>();
    private final int pageSize = 10;
    private final int pageNum = 1;
    /**
     * Divisor for the average in showData; it is fixed at seven whatever number of records
     * drawStepRecord received.
     */
    private final Long day = 7L;
    /**
     * Created only on the guest path of refreshData, so it stays null for logged-in users, which
     * is why onDestroy checks it before closing Realm.
     */
    private DataManager dataManager = null;
    private String starDate = "";
    private String endDate;
    private String curDate;
    /**
     * Running sum of the scaled calorie values; drawStepRecord only adds to it, so refreshData
     * resets it before each load.
     */
    private Long totalStep = 0L;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_c_static;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //注册消息总线
        RxBus.get().register(this);
    }

    @OnClick({R.id.frag_step_static_iv_full})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.frag_step_static_iv_full) {
            // Guests get a login prompt popup instead of the record screen.
            if (!UserDataCacheManager.getInstance().isLogin()) {
                //去登录
                StaticTipLoginDialogView staticTipLoginDialogView = new StaticTipLoginDialogView(mContext);
                new XPopup.Builder(mContext).asCustom(staticTipLoginDialogView).show();
            } else {
                SportStaticRecordActivity.startAct(mContext, 2);
            }
        }
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }


    /**
     * 取消消息总线
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Null on the logged-in path, where no local store was opened.
        if (dataManager != null) {
            dataManager.closeRealm();
        }
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        // Setting isLoad before loading means later visibility changes do not trigger another
        // refresh.
        if (isInit && isVisible && !isLoad) {
            isLoad = true;
            refreshData();
        }

    }

    private void refreshData() {
        // Cleared here because drawStepRecord accumulates into it.
        totalStep = 0L;
        boolean isLogin = UserDataCacheManager.getInstance().isLogin();
        if (isLogin) {
            // Week bounds come from TimeUtil for today's date; only these dates are shown, as
            // "start~end".
            curDate = TimeUtil.getCurDate();
            starDate = TimeUtil.getWeekStartTime(curDate);
            endDate = TimeUtil.getWeekEndTime(curDate);
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(starDate).append("~").append(endDate);
            tvDate.setText(stringBuffer);
            // The request is asynchronous; the chart is drawn in the success callback.
            getCustomerStepByTime(starDate, endDate);
        } else {
            dataManager = new DataManager(new RealmHelper());
            curDate = TimeUtil.getCurDate();
            starDate = TimeUtil.getWeekStartTime(curDate);
            endDate = TimeUtil.getWeekEndTime(curDate);
            // Extends the date strings to cover whole days, so the parse pattern below expects
            // plain yyyy-MM-dd bounds.
            starDate = starDate + " 00:00:00";
            endDate = endDate + " 23:59:59";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // If parsing fails, both stay 0, so the query spans 0 to 0 and the day loop runs once,
            // at the epoch.
            Long beginTime = 0l, endTime = 0l;
            try {
                beginTime = simpleDateFormat.parse(starDate).getTime();
                endTime = simpleDateFormat.parse(endDate).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            List<StepRecord> list = dataManager.queryStepRecordList(0L, beginTime, endTime);
            if (list == null) {
                list = new ArrayList<>();
            }
            //获取时间段的步数记录
            Map<String, StepRecord> map = new HashMap<>();
            // Keyed by dateTag so each calendar day can be looked up by its yyyy-MM-dd string; a
            // later record with the same tag replaces an earlier one.
            for (StepRecord stepRecord : list) {
                map.put(stepRecord.getDateTag(), stepRecord);
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(beginTime);
            ArrayList<StepRecordInfo> stepRecordInfos = new ArrayList<>();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");
            // Walks one day at a time up to and including endTime, so a range covering seven days
            // yields seven entries; each day without a record gets zero values and a dailyGoal of
            // 10000.
            while (calendar.getTimeInMillis() <= endTime) {
                StepRecord stepRecord = map.get(dateFormat.format(calendar.getTime()));
                if (stepRecord == null) {
                    StepRecordInfo stepRecordInfo = new StepRecordInfo();
                    stepRecordInfo.calorie = "0";
                    stepRecordInfo.kilometre = "0";
                    stepRecordInfo.stepNumber = 0;
                    stepRecordInfo.dailyGoal = 10000;
                    stepRecordInfo.time = dateFormat.format(calendar.getTime());
                    stepRecordInfo.timeString = monthDayFormat.format(calendar.getTime());
                    stepRecordInfos.add(stepRecordInfo);
                } else {
                    StepRecordInfo stepRecordInfo = new StepRecordInfo();
                    stepRecordInfo.calorie = String.valueOf(stepRecord.getCalorie());
                    stepRecordInfo.kilometre = String.valueOf(stepRecord.getKilometre());
                    stepRecordInfo.stepNumber = stepRecord.getStepNumber();
                    stepRecordInfo.dailyGoal = 10000;
                    // For a found record, the date text comes from its createTime rather than from
                    // the calendar day being visited.
                    stepRecordInfo.time = dateFormat.format(stepRecord.getCreateTime());
                    stepRecordInfo.timeString = monthDayFormat.format(stepRecord.getCreateTime());
                    stepRecordInfos.add(stepRecordInfo);
                }
                calendar.add(Calendar.DATE, 1);
            }
            drawStepRecord(stepRecordInfos);
        }
    }

    private void showData() {
        // Long division truncates, e.g. a totalStep of 9805 shows 1400.
        tvAvgStep.setText(String.valueOf(totalStep / day));
        tvTotalStep.setText(String.valueOf(totalStep));
    }

    private void getCustomerStepByTime(final String starDate, final String endDate) {
        // The subscription goes into the base class's mSubscriptions collection; a success draws
        // the chart and an error shows a toast.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .getCustomerStepByTime(starDate, endDate)
                .subscribe(new Consumer<ArrayList<StepRecordInfo>>() {
                    @Override
                    public void accept(ArrayList<StepRecordInfo> stepRecordInfos) throws Exception {
                        //获取数据成功
                        drawStepRecord(stepRecordInfos);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // APIException carries its own message field, which is shown instead of
                        // getMessage().
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }

    private void drawStepRecord(ArrayList<StepRecordInfo> stepRecords) {

        FontStyle.setDefaultTextSpSize(mContext, 10);
        ArrayList<BarEntry> values = new ArrayList<>();
        int maxStep = 0;
        // For each record, this derives its label, adds it to the total and the maximum, and turns
        // it into one bar.
        for (int i = 0; stepRecords.size() > i; i++) {
            StepRecordInfo stepRecord = stepRecords.get(i);
            SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // Re-derives the MM-dd label from time using the full date-time pattern; when time
                // does not match (for example a plain yyyy-MM-dd value), the ParseException is
                // caught and the label already set is kept.
                stepRecord.timeString = monthDayFormat.format(simpleDateFormat.parse(stepRecord.time));
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            // The calorie string is scaled by 1000 and rounded, e.g. "1.25" becomes 1250, and the
            // same value is used for the total, the maximum and the bar height.
            totalStep += Math.round(Float.valueOf(stepRecord.calorie)*1000);
            if (maxStep < Math.round(Float.valueOf(stepRecord.calorie)*1000)) {
                maxStep = Math.round(Float.valueOf(stepRecord.calorie)*1000);
            }
            // x is the list index, and the record itself is attached so the marker can read it.
            BarEntry barEntry = new BarEntry(i, Math.round(Float.valueOf(stepRecord.calorie)*1000), stepRecord);
            values.add(barEntry);
        }
        // Called after the loop, so the labels show the completed total.
        showData();
        int stepYAxisMax;
        int unit = 2500;//单元
        // Rounds the y-axis top up to an even number of 2500-unit steps with a floor of 10000,
        // e.g. maxStep 12600 gives 5 units, 6 is even, so 15000; maxStep 15000 gives 6 units, 7 is
        // odd, so 20000.
        int unitCount = maxStep / unit;
        if (unitCount < 4) {//步数太小，需要设置一个最值
            stepYAxisMax = 4 * unit;
        } else if ((unitCount + 1) % 2 == 0) {
            stepYAxisMax = (unitCount + 1) * unit;
        } else {
            stepYAxisMax = (unitCount + 2) * unit;
        }
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        barChart.setDragEnabled(false);
        barChart.setScaleEnabled(false);
        barChart.setDrawGridBackground(false);
        barChart.getDescription().setEnabled(false);
        barChart.setMaxVisibleValueCount(6);
        // scaling can now only be done on x- and y-axis separately
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);
        barChart.getDescription().setEnabled(false);
        //x坐标轴自定义
        RecordYAxisValueFormatter recordYAxisValueFormatter = new RecordYAxisValueFormatter(values);
        XAxis xAxis = barChart.getXAxis();
        //x坐标轴在图表的下边
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //x坐标轴不需要网格线
        xAxis.setDrawGridLines(false);
        //x坐标轴的相邻两个之间的跨度值
        xAxis.setGranularity(0f);
        //X坐标值显示的个数
        xAxis.setLabelCount(7);
        //将x坐标轴显示的值转换成自定义的
        xAxis.setValueFormatter(recordYAxisValueFormatter);


        //y坐标轴的值自定义
        RecordXAxisValueFormatter recordXAxisValueFormatter = new RecordXAxisValueFormatter();
        YAxis yAxisLeft = barChart.getAxisLeft();
        xAxis.setDrawGridLines(true);

        //Y坐标值显示的个数
        yAxisLeft.setLabelCount(5, true);
        //将y坐标轴显示的值转换成自定义的值
        yAxisLeft.setValueFormatter(recordXAxisValueFormatter);
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxisLeft.setSpaceTop(15f);
        yAxisLeft.setAxisLineColor(Color.parseColor("#ffffff"));
        yAxisLeft.setGridColor(Color.parseColor("#E6E6E6"));
        // A fixed maximum overrides automatic scaling, so bars are drawn against the bound
        // computed above.
        yAxisLeft.setAxisMaximum(stepYAxisMax);
        yAxisLeft.setAxisMinimum(0f);

        YAxis yAxisRight = barChart.getAxisRight();
        xAxis.setDrawGridLines(false);
        yAxisRight.setEnabled(false);
        Legend l = barChart.getLegend();
        l.setEnabled(false);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setFormSize(9f);
        l.setTextSize(11f);

        //设置气泡标记
        XYMarkerView markerView = new XYMarkerView(mContext, 3);
        markerView.setChartView(barChart);
        barChart.setMarker(markerView);

        // On a repeat draw, the existing data set is refilled and the chart notified; otherwise a
        // new data set is created.
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            //设置柱状图颜色
            set1.setColor(Color.parseColor("#5A9EF4"));
            set1.setValues(values);
            //通知数据已经改变
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(values, "");
            set1.setDrawIcons(false);
            //设置柱状图颜色
            set1.setColor(Color.parseColor("#5A9EF4"));
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData barData = new BarData(dataSets);
            barData.setValueTextSize(10f);
            // Half of each x slot, leaving a gap between bars.
            barData.setBarWidth(0.5f);
            barChart.setData(barData);
        }
        // Forces a redraw with the new values and axis settings.
        barChart.invalidate();
    }
}
