/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout): the
 * library is not served by any reachable registry. Only the members this app uses.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as its listeners see it.
 */
public interface RefreshLayout {

    /**
     * Shows the header and calls the listener's onRefresh; false when disabled or already busy.
     */
    boolean autoRefresh();

    /**
     * Shows the footer and calls the listener's onLoadMore; false when disabled or already busy.
     */
    boolean autoLoadMore();

    /**
     * Ends the refresh and hides the header; safe from any thread.
     */
    RefreshLayout finishRefresh();

    /**
     * Ends the load and hides the footer; safe from any thread.
     */
    RefreshLayout finishLoadMore();
}
