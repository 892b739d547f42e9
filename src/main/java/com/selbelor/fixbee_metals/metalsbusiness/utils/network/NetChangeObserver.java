/*
 * Callbacks for network changes: one gives the connected NetUtils.NetType, the other reports that
 * no connection exists.
 */
package com.selbelor.fixbee_metals.metalsbusiness.utils.network;

public interface NetChangeObserver {
    /**
     * 网络连接连接时调用
     */
    public void onNetConnected(NetUtils.NetType type);

    /**
     * 当前没有网络连接
     */
    public void onNetDisConnect();
}
