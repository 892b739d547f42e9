/*
 * Holds the decoded reply with a product's saved specifications: a status flag and, in DataBean, a
 * list of specification rows. Each row keeps its id, name, price, weight and stock as sent, plus a
 * selection flag the screen toggles. The id-less rows in ShopDesM have neither the id nor the
 * flag.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.model;

import java.util.List;

/**
 * Reply of products/attr/{id}: the saved specifications of a product.
 */
public class RuleEditM {
    /**
     * Reads false both on failure and when absent; there is no code or message field here.
     */
    private boolean status;             //是否成功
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
     * The product's specifications.
     */
    public static class DataBean {
        /**
         * Null when the reply omits it, so guard it before iterating.
         */
        private List<AttrItemValuesBean> attr_item_values; //规格列表

        public List<AttrItemValuesBean> getAttr_item_values() {
            return attr_item_values;
        }

        public void setAttr_item_values(List<AttrItemValuesBean> attr_item_values) {
            this.attr_item_values = attr_item_values;
        }

        /**
         * One specification; select is the row's choice on screen, not sent by the server.
         */
        public static class AttrItemValuesBean {
            private int id;             //规格id
            private String name;        //规格名称
            /**
             * Price, weight and stock are all text, so a stock of "5" must be parsed before it is
             * checked or changed as a number.
             */
            private String price;       //价格
            private String weight;      //重量
            private String stock;       //库存
            /**
             * Starts false on each new row, so every row begins unchecked until setSelect is
             * called.
             */
            private boolean isSelect;   //是否选中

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                this.isSelect = select;
            }
        }
    }
}
