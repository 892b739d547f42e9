package com.selbelor.fixbee_metals.metalsbusiness.ui.model;

/**
 * Reply of homes/image-upload: the stored path (sent back to the server) and a link to show it.
 */
public class UploadM {
    /**
     * Shown as the toast after every upload, whether it worked or not.
     */
    private String message;             //提示信息
    /**
     * The screens read data.path only when this is true, and then without a null check on data.
     */
    private boolean status;             //是否成功
    private DataBean data;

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
     * One uploaded picture.
     */
    public static class DataBean {
        /**
         * This path is what the save requests send back as logo, image or images; link is the
         * address for display.
         */
        private String path;            //图片路径
        private String link;            //图片链接

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
