// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: the
// layout as the listeners receive it.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout handed to the listeners (the app calls nothing on it).
 */
public interface RefreshLayout {
}
