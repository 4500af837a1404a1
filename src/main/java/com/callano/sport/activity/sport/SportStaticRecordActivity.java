/*
 * Loads every daily record of the user through getCustomerStepByAll and draws it as a single bar
 * chart with the sum under it. type comes from the intent in initTitleBar, which chooses the
 * title, and it is read again later by valueOf for each bar and by the marker, so it must be set
 * before initData. The loading dialog is hidden on both the success and the error path, and on an
 * error only a toast is shown and the chart stays empty.
 */
package com.callano.sport.activity.sport;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.callano.sport.R;
import com.callano.sport.net.ESRetrofitUtil;
import com.callano.sport.net.EnpcryptionRetrofitWrapper;
import com.callano.sport.utils.FStatusBarUtil;
import com.callano.sport.utils.chart.RecordXAxisValueFormatter;
import com.callano.sport.utils.chart.RecordYAxisValueFormatter;
import com.callano.sport.utils.chart.XYMarkerView;
import com.callano.sport.widget.view.CustomerToast;
import com.daivd.chart.entity.StepRecordInfo;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * Full-screen chart of all of the user's daily records for one kind, opened from the weekly
 * statistics: type 0 steps, 1 distance in metres (kilometre × 1000), 2 calories in cal
 * (kilocalorie × 1000), the same units as the weekly charts.
 */
public class SportStaticRecordActivity extends AbsTemplateActivity {

    @BindView(R.id.act_sport_static_record_barChart)
    BarChart barChart;
    @BindView(R.id.act_sport_static_record_tv_total)
    TextView tvTotal;

    private CommonTitleBarHelp mCommonTitleBarHelp;
    private int type;

    /**
     * type should be 0, 1 or 2; any other value is handled as steps by both the title and valueOf.
     */
    public static void startAct(Context context, int type) {
        Intent intent = new Intent(context, SportStaticRecordActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_sport_static_record;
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
    protected void initTitleBar() {
        // Read here, where the title needs it; the chart is drawn later, in initData.
        type = getIntent().getIntExtra("type", 0);
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.showTiTleBar();
            mCommonTitleBarHelp.setTitle(getString(type == 1 ? R.string.records_static_record_m
                    : type == 2 ? R.string.records_static_record_c : R.string.records_static_record_step));
            mCommonTitleBarHelp.setLeftImageVisibility(View.VISIBLE);
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void initData() {
        showLoadDialog();
        // The request returns every record at once; the chart draws all of them, with no paging.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getCustomerStepByAll().subscribe(new Consumer<ArrayList<StepRecordInfo>>() {
            @Override
            public void accept(ArrayList<StepRecordInfo> stepRecordInfos) throws Exception {
                hideLoadDialog();
                drawRecord(stepRecordInfos);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideLoadDialog();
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
     * The bar value of a record for this screen's type.
     */
    private int valueOf(StepRecordInfo stepRecordInfo) {
        // Distance and calories are scaled by 1000 and rounded to whole units: 1.2345 km becomes
        // 1235 and 0.0876 kcal becomes 88.
        if (type == 1) {
            return Math.round(Float.valueOf(stepRecordInfo.kilometre) * 1000);
        } else if (type == 2) {
            return Math.round(Float.valueOf(stepRecordInfo.calorie) * 1000);
        }
        return stepRecordInfo.stepNumber;
    }

    /**
     * One bar per record, oldest first, and the sum of all of them.
     */
    private void drawRecord(ArrayList<StepRecordInfo> stepRecordInfos) {
        ArrayList<BarEntry> values = new ArrayList<>();
        long total = 0;
        // The bar's x is the record's position in the list, and the record itself rides along as
        // entry data for the formatters and the marker. An empty list leaves a total of 0 and no
        // bars.
        for (int i = 0; i < stepRecordInfos.size(); i++) {
            int value = valueOf(stepRecordInfos.get(i));
            // Summed as a long so that many days of large values cannot overflow an int.
            total += value;
            values.add(new BarEntry(i, value, stepRecordInfos.get(i)));
        }
        tvTotal.setText(String.valueOf(total));

        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        // With dragging and scaling off every record is squeezed into the chart's width.
        barChart.setDragEnabled(false);
        barChart.setScaleEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);
        barChart.getDescription().setEnabled(false);
        // Value labels above the bars are drawn only while the visible entries stay under 8, so a
        // long history shows bars without numbers.
        barChart.setMaxVisibleValueCount(8);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps labels on whole positions, since x values are list indexes.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        // The x labels come from a formatter given the same entries list as the bars.
        xAxis.setValueFormatter(new RecordYAxisValueFormatter(values));
        YAxis leftAxis = barChart.getAxisLeft();
        // Forcing 5 labels spaces them evenly from 0 to the top of the axis.
        leftAxis.setLabelCount(5, true);
        leftAxis.setValueFormatter(new RecordXAxisValueFormatter());
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // 15% of headroom above the tallest bar leaves room for its value label.
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisLineColor(Color.parseColor("#ffffff"));
        leftAxis.setGridColor(Color.parseColor("#E6E6E6"));
        leftAxis.setAxisMinimum(0f);
        barChart.getAxisRight().setEnabled(false);
        barChart.getLegend().setEnabled(false);
        // The markers of the weekly charts number the kinds from 1.
        XYMarkerView markerView = new XYMarkerView(mContext, type + 1);
        markerView.setChartView(barChart);
        barChart.setMarker(markerView);

        BarDataSet set1 = new BarDataSet(values, "");
        set1.setDrawIcons(false);
        set1.setColor(Color.parseColor("#5A9EF4"));
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        BarData barData = new BarData(dataSets);
        barData.setValueTextSize(10f);
        // Bars take half of the one-unit gap between positions.
        barData.setBarWidth(0.5f);
        barChart.setData(barData);
        // invalidate redraws the chart with the data set just before.
        barChart.invalidate();
    }
}
