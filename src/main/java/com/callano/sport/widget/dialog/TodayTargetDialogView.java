/*
 * The constructor writes isSelect on every item of the list it is given and remembers the matching
 * row in selectedItem. onCreate binds the views, sets the title and hands that same list to
 * TodayTargetDialogRvAdapter. A row tap rewrites the flags, moves selectedItem and gives the list
 * to the adapter again to redraw it. The isSelect flags on the shared items are the state that the
 * constructor, the tap handler and the adapter pass between them.
 */
package com.callano.sport.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callano.sport.R;
import com.callano.sport.adapter.TodayTargetDialogRvAdapter;
import com.callano.sport.entity.TodayTargetItem;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

/**
 * Bottom popup listing the daily step goals. The goal equal to currentGoal starts selected, a tap
 * selects one row only, and confirm dismisses and reports the selected goal's target.
 */
public class TodayTargetDialogView extends BottomPopupView {

    private Context mContext;
    private String title;
    private List<TodayTargetItem> todayTargetItems;
    /**
     * The row that submit reports. It stays null while no target equals currentGoal and no row has
     * been tapped, and then submit closes without calling the listener.
     */
    private TodayTargetItem selectedItem;

    @BindView(R.id.dialog_today_target_tv_title)
    TextView tvTitle;
    @BindView(R.id.dialog_today_target_rv)
    RecyclerView rvTarget;

    private TodayTargetDialogRvAdapter todayTargetDialogRvAdapter;
    private FinishListener finishListener;

    public interface FinishListener {
        void onFinish(String todayTarget);
    }

    public void setOnClickFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public TodayTargetDialogView(Context context, String title, List<TodayTargetItem> todayTargetItems, String currentGoal) {
        super(context);
        this.mContext = context;
        this.title = title;
        this.todayTargetItems = todayTargetItems;
        // The items are shared with the application, so a selection left by an earlier popup is
        // cleared here.
        for (TodayTargetItem item : todayTargetItems) {
            // equals is called on the item's target, so currentGoal may be null (nothing starts
            // selected) but every target must be non-null. With targets "6000" and "8000" and
            // currentGoal "8000", only the second row is flagged. If two rows share the goal, both
            // are flagged and selectedItem ends as the later one.
            item.isSelect = item.target.equals(currentGoal);
            if (item.isSelect) {
                selectedItem = item;
            }
        }
    }

    @OnClick({R.id.dialog_today_target_tv_cancel, R.id.dialog_today_target_tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_today_target_tv_cancel:
                dismiss();
                break;
            case R.id.dialog_today_target_tv_submit:
                dismiss();
                if (finishListener != null && selectedItem != null) {
                    finishListener.onFinish(selectedItem.target);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Dragging is off, so the bottom popup cannot be pulled away while the list is scrolled.
        popupInfo.enableDrag = false;
        ButterKnife.bind(this);
        tvTitle.setText(title);
        rvTarget.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        todayTargetDialogRvAdapter = new TodayTargetDialogRvAdapter(mContext);
        todayTargetDialogRvAdapter.setItemClickListener(new TodayTargetDialogRvAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                // Every flag is rewritten, not just the old and new rows. Exactly the tapped
                // position stays selected, even if the constructor flagged duplicates.
                for (int i = 0; i < todayTargetItems.size(); i++) {
                    todayTargetItems.get(i).isSelect = i == position;
                }
                selectedItem = todayTargetItems.get(position);
                // The same list goes back to the adapter so it redraws the moved selection.
                todayTargetDialogRvAdapter.setChangedData(todayTargetItems);
            }
        });
        rvTarget.setAdapter(todayTargetDialogRvAdapter);
        // The first fill comes after the adapter and its click listener are in place, and it shows
        // the selection the constructor made.
        todayTargetDialogRvAdapter.setChangedData(todayTargetItems);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_today_target;
    }
}
