/*
 * Holds the decoded reply for one product: the outcome flags and, in DataBean, the product's
 * fields with its category, pictures, texts and a nested AttrItemBean that wraps the specification
 * list. Data passes down from data to attr_item to attr_item_values, and any level may be null
 * when the reply lacks it. Its specification rows carry no id and no selection flag, unlike the
 * rows in RuleEditM, so the two row types are not interchangeable.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.model;

import java.util.List;

/**
 * Reply of products/{id}: one product with its pictures and saved specifications.
 */
public class ShopDesM {
    private int code;                   //状态码
    private String message;             //提示信息
    private boolean status;             //是否成功
    /**
     * Null when absent, so check it before reading the product.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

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
     * The product; the pictures are links.
     */
    public static class DataBean {
        private String name;            //商品名称
        /**
         * Text like every price in these replies, so parse it before comparing it with a
         * specification price.
         */
        private String price;           //价格
        /**
         * An int stored beside the category_name text; changing one does not update the other.
         */
        private int category_id;        //类型id
        private String category_name;   //类型名称
        private String image_small;     //商品小图
        private String image;           //详情图
        private String info;            //商品信息
        private String description;     //商品描述
        /**
         * A wrapper object rather than a list, so reaching the rows takes
         * getAttr_item().getAttr_item_values(), with a null check at each step.
         */
        private AttrItemBean attr_item; //规格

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

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getImage_small() {
            return image_small;
        }

        public void setImage_small(String image_small) {
            this.image_small = image_small;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public AttrItemBean getAttr_item() {
            return attr_item;
        }

        public void setAttr_item(AttrItemBean attr_item) {
            this.attr_item = attr_item;
        }

        /**
         * The product's specifications.
         */
        public static class AttrItemBean {
            /**
             * Null when the reply omits it, even if attr_item itself is present.
             */
            private List<AttrItemValuesBean> attr_item_values; //规格列表

            public List<AttrItemValuesBean> getAttr_item_values() {
                return attr_item_values;
            }

            public void setAttr_item_values(List<AttrItemValuesBean> attr_item_values) {
                this.attr_item_values = attr_item_values;
            }

            /**
             * One specification.
             */
            public static class AttrItemValuesBean {
                /**
                 * There is no id field, so these rows cannot be matched to RuleEditM rows by id.
                 */
                private String name;    //规格名称
                private String price;   //价格
                private String weight;  //重量
                /**
                 * Stock is text, so a value such as "10" needs Integer.parseInt before it can be
                 * compared.
                 */
                private String stock;   //库存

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
            }
        }
    }
}
