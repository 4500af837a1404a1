package cn.frank.androidlib.titlebar.options;

/**
 * Stand-in for cn.frank.androidlib.titlebar.options.TitleBarOptions (private library, not served).
 * The app only names it as the return type of getTitleBarOptions() and returns null; the title bar is
 * styled through CommonTitleBarHelp in initTitleBar() instead.
 */
public class TitleBarOptions {
}
