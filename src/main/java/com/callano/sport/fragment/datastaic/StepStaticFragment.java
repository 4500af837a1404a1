/*
 * Shows a bar chart of daily step counts for the current week, with the week's total and daily
 * average as text. lazyLoad runs refreshData once. With no user logged in, refreshData reads the
 * week from the local database, fills missing days with zero entries and passes the list to
 * drawStepRecord. Otherwise it requests the week from the server through getCustomerStepByTime,
 * whose success callback calls drawStepRecord. drawStepRecord adds each entry's steps into the
 * shared totalStep field, which refreshData resets first, then calls showData and fills the chart.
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

public class StepStaticFragment extends AbsTemplateTitleBarFragment {
    @BindView(R.id.frag_step_static_tv_date)
    TextView tvDate;
    @BindView(R.id.frag_step_static_tv_avgStep)
    TextView tvAvgStep;
    @BindView(R.id.frag_step_static_tv_totalStep)
    TextView tvTotalStep;
    @BindView(R.id.frag_step_static_lineChart)
    BarChart barChart;
    private final List<StepRecordInfo> stepRecords=new ArrayList<StepRecordInfo>();
    private final int pageSize=10;
    private final int pageNum=1;
    /**
     * Divisor for the daily average in showData; being a Long, that division is integral.
     */
    private final Long day=7l;
    /**
     * Assigned only on the logged-out path of refreshData; onDestroy closes its realm when it is
     * non-null.
     */
    private DataManager dataManager=null;
    private String starDate = "",endDate,curDate;
    /**
     * Running sum filled by drawStepRecord; refreshData resets it so repeated loads do not
     * accumulate.
     */
    private Long totalStep=0L;
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy.
        RxBus.get().register(this);
    }
    @OnClick({R.id.frag_step_static_iv_full})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.frag_step_static_iv_full:
                // A guest gets a login prompt popup, and the break leaves the switch before the
                // record activity can start.
                if(!UserDataCacheManager.getInstance().isLogin()){
                    StaticTipLoginDialogView staticTipLoginDialogView = new StaticTipLoginDialogView(mContext);
                    new XPopup.Builder(mContext).asCustom(staticTipLoginDialogView).show();
                    break;
                }
                SportStaticRecordActivity.startAct(mContext,0);
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        if(dataManager!=null)
            dataManager.closeRealm();
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // No presenter or IView is supplied; the fragment loads and draws its data itself.
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_step_static;
    }
    @Override
    protected void lazyLoad() {
        // Loading waits until the view is initialised and visible; isLoad then stops later calls
        // from reloading.
        if (!isInit || !isVisible) {
            return;
        }
        if(isLoad){
            return;
        }
        isLoad = true;
        refreshData();
    }
    private void refreshData() {
        // Reset before either path, since drawStepRecord adds to whatever total is already there.
        totalStep = 0L;
        if(!UserDataCacheManager.getInstance().isLogin()){
            dataManager=new DataManager(new RealmHelper());
            this.curDate=TimeUtil.getCurDate();
            this.starDate = TimeUtil.getWeekStartTime(curDate);
            this.endDate = TimeUtil.getWeekEndTime(curDate);
            // The week bounds are plain dates; appending start and end of day lets the full
            // date-time format parse them, so the whole last day is covered.
            starDate=starDate+" 00:00:00";
            endDate=endDate+" 23:59:59";
            Long starTimeLong=0l;
            Long endTimeLong=0l;
            SimpleDateFormat sdf =   new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
            // If parsing fails the stack trace is printed and both bounds stay 0, so the query
            // asks for 0 to 0 and the day loop below runs once.
            try {
                starTimeLong=sdf.parse(starDate).getTime();
                endTimeLong=sdf.parse(endDate).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A null result from the local query is treated as an empty list.
            List<StepRecord> stepRecordList = dataManager.queryStepRecordList(0L,starTimeLong,endTimeLong);
            if(stepRecordList==null)
                stepRecordList=new ArrayList<StepRecord>();
            // Indexes records by date tag so each calendar day can be looked up; if two records
            // share a tag, the later one in the list wins.
            Map<String,StepRecord> stepMaps=new HashMap<String,StepRecord>();
            for(StepRecord stepRecord:stepRecordList){
                stepMaps.put(stepRecord.getDateTag(),stepRecord);
            }
            Calendar starCalendar = Calendar.getInstance();
            starCalendar.setTimeInMillis(starTimeLong);
            ArrayList<StepRecordInfo> stepRecordInfos=new ArrayList<StepRecordInfo>();
                SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat monthDayFormat=new SimpleDateFormat("MM-dd");
            // Steps one day at a time from the start bound up to and including the end bound, one
            // entry per day in order; a start of Monday 00:00:00 and an end of Sunday 23:59:59
            // gives seven entries.
            while(starCalendar.getTimeInMillis()<=endTimeLong){
                StepRecord stepRecord=stepMaps.get(dateFormat.format(starCalendar.getTime()));
                // Days without a stored record get a zero entry, so every day still has a bar
                // slot.
                if(stepRecord==null){//补充空数据
                    StepRecordInfo stepRecordInfo=new StepRecordInfo();
                    stepRecordInfo.calorie="0";
                    stepRecordInfo.kilometre="0";
                    stepRecordInfo.stepNumber=0;
                    // The daily goal is fixed at 10000 in both branches.
                    stepRecordInfo.dailyGoal=10000;
                    stepRecordInfo.time=dateFormat.format(starCalendar.getTime());
                    stepRecordInfo.timeString=monthDayFormat.format(starCalendar.getTime());
                    stepRecordInfos.add(stepRecordInfo);
                }else {
                    StepRecordInfo stepRecordInfo=new StepRecordInfo();
                    stepRecordInfo.calorie=String.valueOf(stepRecord.getCalorie());
                    stepRecordInfo.kilometre=String.valueOf(stepRecord.getKilometre());
                    stepRecordInfo.stepNumber=stepRecord.getStepNumber();
                    stepRecordInfo.dailyGoal=10000;
                    // For a stored record, the date strings come from its creation time rather
                    // than from the calendar day used for the lookup.
                    stepRecordInfo.time=dateFormat.format(stepRecord.getCreateTime());
                    stepRecordInfo.timeString=monthDayFormat.format(stepRecord.getCreateTime());
                    stepRecordInfos.add(stepRecordInfo);
                }
              // Calendar.add rolls the month and year over, so a week crossing a month boundary
              // still advances correctly.
              starCalendar.add(Calendar.DATE,1);      //把日期往后增加一天.整数往后推,负数往前移动
            }
            drawStepRecord(stepRecordInfos);
        }else {
            this.curDate=TimeUtil.getCurDate();
            this.starDate = TimeUtil.getWeekStartTime(curDate);
            this.endDate = TimeUtil.getWeekEndTime(curDate);
            // tvDate is filled only on this logged-in path, as start~end.
            tvDate.setText(new StringBuffer().append(starDate).append("~").append(endDate));
            // Asynchronous: the chart is drawn later, in the subscription's success callback.
            getCustomerStepByTime(starDate,endDate);
        }
    }
    private void showData() {
        // Long integer division drops the remainder, so a total of 12345 steps gives an average of
        // 1763.
        tvAvgStep.setText(String.valueOf(totalStep/day));
        tvTotalStep.setText(String.valueOf(totalStep));
    }

    /**
     * 查询步数记录
     */
    private void getCustomerStepByTime(String starTime,String endTime) {
        // The subscription goes into the base class's mSubscriptions container; on success the
        // server's list is drawn as received.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getCustomerStepByTime(starTime, endTime).subscribe(new Consumer<ArrayList<StepRecordInfo>>() {
            @Override
            public void accept(ArrayList<StepRecordInfo> stepRecordInfos) throws Exception {
                drawStepRecord(stepRecordInfos);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                // An APIException shows its own message field; any other error shows getMessage.
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    ESRetrofitUtil.APIException exception = (ESRetrofitUtil.APIException) throwable;
                    CustomerToast.showToast(mContext, exception.message,false);
                } else
                    CustomerToast.showToast(mContext, throwable.getMessage(),false);
            }
        }));
    }
    
    /**
     * Each entry's list index becomes the bar's x value, and the entry itself is attached to the
     * bar as its data object.
     */
    private void drawStepRecord(ArrayList<StepRecordInfo> stepRecordInfos) {
        FontStyle.setDefaultTextSpSize(mContext,10 );
        ArrayList<BarEntry> data = new ArrayList<>();
        int maxStep=0;
        for(int i=0;stepRecordInfos.size()>i;i++){
            StepRecordInfo stepRecordInfo=stepRecordInfos.get(i);
            SimpleDateFormat monthDayFormat=new SimpleDateFormat("MM-dd");
            SimpleDateFormat timeFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Rebuilds the month-day label from time in full date-time form; if time does not
            // parse that way, the stack trace is printed and the timeString already set is kept.
            try {
                stepRecordInfo.timeString=monthDayFormat.format(timeFormat.parse(stepRecordInfo.time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Adds to the field rather than a local, so the total is only correct if refreshData
            // reset it beforehand.
            totalStep=totalStep+stepRecordInfo.stepNumber;
            if(maxStep<stepRecordInfo.stepNumber)
                maxStep=stepRecordInfo.stepNumber;
            data.add(new BarEntry(i, stepRecordInfo.stepNumber,stepRecordInfo));
        }
        showData();
        // Picks the top of the left axis. Below 10000 steps it is 10000. Otherwise maxStep/2500 is
        // raised to the next even count, giving the smallest multiple of 5000 above maxStep. For
        // example, 12000 gives 4, then 6*2500 = 15000; 15000 gives 6, then 8*2500 = 20000.
        int imax=maxStep/2500;
        if (imax < 4)
            imax = 10000;
        else {
            if ((imax + 1) % 2 == 0) {
                imax = (imax+1)*2500;
            }
            else
             imax = (imax+2)*2500;
        }
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        // Dragging, scaling and pinch zoom are all off, so the week view stays fixed.
        barChart.setDragEnabled(false);
        barChart.setScaleEnabled(false);
        barChart.setDrawGridBackground(false);
        barChart.getDescription().setEnabled(false);
        barChart.setMaxVisibleValueCount(6);
        // scaling can now only be done on x- and y-axis separately
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);
        barChart.getDescription().setEnabled(false);


        // The x-axis formatter is built from the same bar entries the chart draws.
        RecordYAxisValueFormatter xAxisValueFormatter=new RecordYAxisValueFormatter(data);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(0);
        xAxis.setLabelCount(7);  //x轴显示的值数量
        xAxis.setValueFormatter(xAxisValueFormatter);
        RecordXAxisValueFormatter leftAxisValueFormatter= new RecordXAxisValueFormatter();
        YAxis leftAxis = barChart.getAxisLeft();
        xAxis.setDrawGridLines(true);
        // Forcing exactly 5 labels between the fixed minimum 0 and maximum imax spaces them
        // evenly, e.g. 0, 2500, 5000, 7500, 10000 for a top of 10000.
        leftAxis.setLabelCount(5,true);
        leftAxis.setValueFormatter(leftAxisValueFormatter);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisLineColor(Color.parseColor("#ffffff"));
        leftAxis.setGridColor(Color.parseColor("#E6E6E6"));
        leftAxis.setAxisMaximum(imax);
        leftAxis.setAxisMinimum(0);
        YAxis rightAxis = barChart.getAxisRight();
        // This last call leaves x-axis grid lines off, overriding the true set above.
        xAxis.setDrawGridLines(false);
        rightAxis.setEnabled(false);
        Legend l = barChart.getLegend();
        // With the legend disabled, the styling calls after this have no visible effect.
        l.setEnabled(false);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setFormSize(9f);
        l.setTextSize(11f);

        XYMarkerView mv = new XYMarkerView(mContext,1);
        mv.setChartView(barChart); // For bounds control
        barChart.setMarker(mv); // Set the marker to the chart

        // On a redraw, the existing data set is reused with its values replaced, and both notify
        // calls make the chart recompute its ranges; on the first draw, new BarData is created
        // with bars half an x unit wide.
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set1.setColor(Color.parseColor("#5A9EF4"));
            set1.setValues(data);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(data, "");
            set1.setDrawIcons(false);
            set1.setColor(Color.parseColor("#5A9EF4"));
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData barData = new BarData(dataSets);
            barData.setValueTextSize(10f);
            barData.setBarWidth(0.5f);
            barChart.setData(barData);
        }
        // Redraws the chart with the new data and axis settings.
        barChart.invalidate();
    }
}
