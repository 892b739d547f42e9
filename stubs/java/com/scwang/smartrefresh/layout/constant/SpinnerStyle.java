/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.constant.SpinnerStyle): the
 * library is not served by any reachable registry. Only the members this app uses.
 */
package com.scwang.smartrefresh.layout.constant;

/**
 * How a header moves while pulled; the stand-in layout has one way only.
 */
public enum SpinnerStyle {
    Translate
}
