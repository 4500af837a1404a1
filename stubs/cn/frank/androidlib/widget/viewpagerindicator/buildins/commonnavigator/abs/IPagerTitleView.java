package cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.abs;

/**
 * Stand-in for cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.abs.IPagerTitleView
 * (private library, not served): a title View of CommonNavigator, told when its page becomes or stops
 * being the selected one.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
