/*
 * A bean filled from a JSON reply: a success flag plus a nested list of categories, each an
 * integer id and a name. Every field has a bean-style getter and setter, so a JSON mapper that
 * works by property names can fill it. A field missing from the reply keeps its default: false, 0
 * or null.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.model;

import java.util.List;

/**
 * Reply of products/category: the top categories, or the children of parent_id.
 */
public class ShopTypeM {
    private boolean status;             //是否成功
    /**
     * Stays null when the reply has no data object, and lists likewise stays null without a list,
     * so both need a null check before use.
     */
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The categories.
     */
    public static class DataBean {
        private List<ListsBean> lists;  //类型列表

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        /**
         * One category.
         */
        public static class ListsBean {
            private int id;             //类型id
            private String name;        //类型名称

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
