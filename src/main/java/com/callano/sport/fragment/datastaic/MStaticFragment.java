/*
 * Shows one week of activity as a bar chart with a daily average and a total. On its first visible
 * load, refreshData picks a source. Without a login it reads local Realm records between the week
 * start and end dates that TimeUtil gives for today, and fills every day with a record or a zero
 * placeholder. With a login it asks the server for that range instead. Both paths end in
 * drawStepRecord, which sums the bar values into totalStep, updates the two text views through
 * showData, scales the left axis and pushes the entries into the chart.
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

/*周数据显示控件*/
public class MStaticFragment extends AbsTemplateTitleBarFragment {

    @BindView(R.id.frag_step_static_tv_date)
    TextView tvDate;
    @BindView(R.id.frag_step_static_tv_avgStep)
    TextView tvAvgStep;
    @BindView(R.id.frag_step_static_tv_totalStep)
    TextView tvTotalStep;
    @BindView(R.id.frag_step_static_lineChart)
    BarChart barChart;
    private final List<StepRecordInfo> stepRecords = new ArrayList<>();// 数据源list
    private final int pageSize = 10;
    private final int pageNum = 1;
    /**
     * Divisor for the daily average in showData; it stays 7 however many days were drawn.
     */
    private final Long day = 7L;// 一周的天数
    private String curDate;
    private DataManager dataManager = null;
    /**
     * Range bounds in yyyy-MM-dd form; the local path needs that form because it appends a time
     * and parses with yyyy-MM-dd HH:mm:ss.
     */
    private String starDate = "";
    private String endDate;
    /**
     * Running sum of the bar values (kilometre × 1000, rounded); drawStepRecord only adds to it,
     * so refreshData must reset it before each redraw.
     */
    private Long totalStep = 0L;

    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        RxBus.get().register(this);
    }

    @OnClick(R.id.frag_step_static_iv_full)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.frag_step_static_iv_full) {
            // Without a login only a popup asking to log in is shown; with one, the record
            // activity opens with argument 1.
            if (!UserDataCacheManager.getInstance().isLogin()) {
                StaticTipLoginDialogView customerTipLoginDialogView = new StaticTipLoginDialogView(mContext);
                new XPopup.Builder(mContext).asCustom(customerTipLoginDialogView).show();
            } else {
                SportStaticRecordActivity.startAct(mContext, 1);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // dataManager only exists after a logged-out refresh, hence the null check before closing
        // its Realm.
        if (dataManager != null) {
            dataManager.closeRealm();
        }
    }

    @Override
    protected void lazyLoad() {
        // The first load waits until the view is both initialised and visible; isLoad is set
        // before loading so later visibility changes don't fetch again.
        if (isInit && isVisible && !isLoad) {
            isLoad = true;
            refreshData();
        }
    }

    /**
     * 未登录时读取本地数据，已登录时网络请求获取数据
     */
    private void refreshData() {
        // Reset here because drawStepRecord accumulates into totalStep rather than replacing it.
        totalStep = 0L;
        if (!UserDataCacheManager.getInstance().isLogin()) {

            dataManager = new DataManager(new RealmHelper());
            curDate = TimeUtil.getCurDate();
            starDate = TimeUtil.getWeekStartTime(curDate);
            endDate = TimeUtil.getWeekEndTime(curDate);
            // Widens the dates to whole days, so the range covers the first day from midnight and
            // the last day up to its final second.
            starDate = starDate + " 00:00:00";
            endDate = endDate + " 23:59:59";

            Long startTime = 0l;
            Long endTime = 0l;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // If either string fails to parse, the trace is printed and that bound stays 0; a zero
            // endTime leaves the day loop below with no iterations.
            try {
                startTime = format.parse(starDate).getTime();
                endTime = format.parse(endDate).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            List<StepRecord> list = dataManager.queryStepRecordList(0L, startTime, endTime);
            // A null result is treated the same as no records.
            if (list == null) {
                list = new ArrayList<>();
            }
            // Records are keyed by date tag; a later record with the same tag replaces an earlier
            // one, so each day gets at most one.
            Map<String, StepRecord> map = new HashMap<>();
            for (StepRecord stepRecord : list) {
                map.put(stepRecord.getDateTag(), stepRecord);
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startTime);
            StepRecord record;
            ArrayList<StepRecordInfo> stepRecordInfos = new ArrayList<>();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat simpleMonthFormat = new SimpleDateFormat("MM-dd");
            // Walks one day at a time from the start instant while still within endTime, giving
            // one entry for each day from the start date through the end date.
            while (calendar.getTimeInMillis() <= endTime) {
                record = map.get(simpleDateFormat.format(calendar.getTime()));
                // Days with no stored record get a zero placeholder, so the chart keeps one bar
                // per day.
                if (record == null) {
                    StepRecordInfo info = new StepRecordInfo();
                    info.calorie = "0";
                    info.kilometre = "0";
                    info.stepNumber = 0;
                    info.dailyGoal = 10000;
                    info.time = simpleDateFormat.format(calendar.getTime());
                    info.timeString = simpleMonthFormat.format(calendar.getTime());
                    stepRecordInfos.add(info);
                } else {
                    StepRecordInfo info = new StepRecordInfo();
                    info.calorie = String.valueOf(record.getCalorie());
                    info.kilometre = String.valueOf(record.getKilometre());
                    info.stepNumber = record.getStepNumber();
                    info.dailyGoal = 10000;
                    // Here the labels come from the record's creation time rather than from the
                    // calendar day being walked.
                    info.time = simpleDateFormat.format(record.getCreateTime());
                    info.timeString = simpleMonthFormat.format(record.getCreateTime());
                    stepRecordInfos.add(info);

                }
                calendar.add(Calendar.DATE, 1);
            }
            drawStepRecord(stepRecordInfos);
        } else {
            curDate = TimeUtil.getCurDate();
            starDate = TimeUtil.getWeekStartTime(curDate);
            endDate = TimeUtil.getWeekEndTime(curDate);
            // Only the logged-in path writes the range into tvDate, as "start~end".
            tvDate.setText(new StringBuffer().append(starDate).append("~").append(endDate));
            getCustomerStepByTime(starDate, endDate);
        }
    }

    /**
     * 显示日均值及总值
     */
    private void showData() {
        // Integer division by 7: a total of 7000 shows 1000, and a total of 20 shows 2.
        tvAvgStep.setText(String.valueOf(totalStep / day));
        tvTotalStep.setText(String.valueOf(totalStep));
    }

    /**
     * 获得统计内容
     */
    private void getCustomerStepByTime(String startTime, String endTime) {
        // On success the list is drawn. On failure the trace is printed and a toast shows the API
        // error's message field for an APIException, otherwise the throwable's message. The
        // subscription is kept in the inherited mSubscriptions.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().
                getCustomerStepByTime(startTime, endTime).
                subscribe(new Consumer<ArrayList<StepRecordInfo>>() {
                    @Override
                    public void accept(ArrayList<StepRecordInfo> stepRecordInfos) throws Exception {
                        drawStepRecord(stepRecordInfos);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }

    /**
     * 填充统计内容
     */
    private void drawStepRecord(ArrayList<StepRecordInfo> stepRecordInfos) {
        FontStyle.setDefaultTextSpSize(mContext, 10);
        ArrayList<BarEntry> entries = new ArrayList<>();     //柱状图的所有坐标点

        // Tracks the tallest bar value first, and is then turned into the left axis maximum.
        int intervalValue = 0;
        for (int i = 0; stepRecordInfos.size() > i; i++) {
            StepRecordInfo itemTemp = stepRecordInfos.get(i);

            SimpleDateFormat simpleMonthFormat = new SimpleDateFormat("MM-dd");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // time is parsed with the full date-time pattern; when it doesn't match, the
                // exception is printed and the item keeps the timeString it already had.
                itemTemp.timeString = simpleMonthFormat.format(simpleDateFormat.parse(itemTemp.time));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            //取整数
            int roundInt = Math.round(Float.valueOf(itemTemp.kilometre) * 1000);
            // Each bar's value is kilometre × 1000 rounded to an int: "1.2345" gives 1234.5, which
            // rounds to 1235. A non-numeric kilometre makes Float.valueOf throw
            // NumberFormatException.
            totalStep += roundInt;
            if (intervalValue < Math.round(Float.valueOf(itemTemp.kilometre) * 1000)) {
                intervalValue = Math.round(Float.valueOf(itemTemp.kilometre) * 1000);
            }

            // x is the list index, and the whole StepRecordInfo goes along as entry data, which
            // the X axis formatter receives with the entries.
            entries.add(new BarEntry(i, Math.round(Float.valueOf(itemTemp.kilometre) * 1000), itemTemp));
        }
        showData();


        //坐标轴分割线值取双数
        int mathNum = 0;
        // Below 10000 the maximum is fixed at 10000. Otherwise floor(max/2500) is raised to the
        // next even number above it and multiplied by 2500. For example, 12000 gives 4, then 6,
        // then 15000, and 17600 gives 7, then 8, then 20000. The result is always above the
        // tallest bar.
        mathNum = intervalValue / 2500;
        if (mathNum < 4) {
            mathNum = 4;
            intervalValue = 10000;
        } else {
            if ((mathNum + 1) % 2 == 0) {
                mathNum += 1;
                intervalValue = 2500 * mathNum;
            } else {
                mathNum += 2;
                intervalValue = 2500 * mathNum;
            }
        }
        int minValue = 0;

        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);

        //关闭图标的滑动，缩放功能
        barChart.setDragEnabled(false);
        barChart.setScaleEnabled(false);
        barChart.setDrawGridBackground(false);
        barChart.setPinchZoom(false);

        barChart.setDrawGridBackground(false);

        // 图例设置
        Legend legend = barChart.getLegend();

        // 调整图标的位置
        legend.setEnabled(false);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setFormSize(9f);
        legend.setTextSize(11f);

        barChart.getDescription().setEnabled(false);
        barChart.setMaxVisibleValueCount(6);
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);
        // 底部X轴描述
        RecordYAxisValueFormatter xFormatter = new RecordYAxisValueFormatter(entries);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(0f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(xFormatter);


        // 显示左侧坐标
        RecordXAxisValueFormatter yFormatter = new RecordXAxisValueFormatter();
        YAxis leftAxis = barChart.getAxisLeft();
        xAxis.setDrawGridLines(true);
        // Forcing 5 labels splits the axis into four equal steps, e.g. 0, 2500, 5000, 7500 and
        // 10000 for the default maximum.
        leftAxis.setLabelCount(5, true);
        leftAxis.setValueFormatter(yFormatter);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        // 设置最大值和最小值
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisLineColor(Color.parseColor("#ffffff"));
        leftAxis.setGridColor(Color.parseColor("#E6E6E6"));

        // The bounds are pinned to 0 and the computed maximum, so the scale doesn't follow the
        // data on its own.
        leftAxis.setAxisMaximum(intervalValue);
        leftAxis.setAxisMinimum(minValue);


        // 不显示右侧坐标
        YAxis rightAxis = barChart.getAxisRight();
        xAxis.setDrawGridLines(false);
        rightAxis.setEnabled(false);


        XYMarkerView mv = new XYMarkerView(mContext, 2);
        mv.setChartView(barChart); // For bounds control
        barChart.setMarker(mv); // Set the marker to the chart


        BarDataSet set;

        // Later draws reuse the existing data set and tell the chart its values changed. The first
        // draw builds a single new data set with bars half a unit wide.
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {
            set = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set.setColor(Color.parseColor("#5A9EF4"));
            set.setValues(entries);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            set = new BarDataSet(entries, "");
            set.setDrawIcons(false);
            set.setColor(Color.parseColor("#5A9EF4"));
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.5f);
            barChart.setData(data);
        }
        // Redraws the chart with the new settings and data.
        barChart.invalidate();
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // This fragment uses no presenter or view contract, so the base class receives null for
        // both.
        return null;
    }

    @Override
    protected int getChildViewLayoutRes() {
        // Layout that holds every view bound by the view binding.
        return R.layout.frag_m_static;
    }

    @Override
    protected IView getIView() {
        return null;
    }
}
