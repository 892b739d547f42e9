package com.selbelor.fixbee_metals.metalsbusiness.ui.model;

/**
 * One weekday of the opening-hours grid; not a server reply.
 */
public class DayforWeekM {
    private String sname;               //星期名称
    private int sid;                    //星期id，1-7
    /**
     * The bean property is "select" (isSelect/setSelect), not "isSelect". A new day starts
     * unselected.
     */
    private boolean isSelect;           //是否选中

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }
}
