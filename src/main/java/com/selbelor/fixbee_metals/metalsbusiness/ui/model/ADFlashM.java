package com.selbelor.fixbee_metals.metalsbusiness.ui.model;

/**
 * Reply of homes/start-ad: the start advert picture and the link it opens.
 */
public class ADFlashM {
    /**
     * Stays null unless set; check it before reading the advert.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The advert; an empty image means no advert.
     */
    public static class DataBean {
        private String image;           //广告图片地址
        /**
         * Opened when the advert is tapped.
         */
        private String link;            //点击跳转链接

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
