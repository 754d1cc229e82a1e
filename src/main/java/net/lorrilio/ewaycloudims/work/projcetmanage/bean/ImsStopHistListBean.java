/*
 * Holds a reply of status, message and a list of stop-history records, each with a creation time,
 * a remark and a list of images. ImsProjcetStophisOrderAdapter shows createdDate and remark as
 * plain text and counts images, treating a null images list as zero.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.bean;

import java.util.List;

public class ImsStopHistListBean {
    private List<DataBean> data;
    private String msg;
    private int status;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {
        /**
         * This is null until set; the adapter counts null as 0 photos.
         */
        private List<ImagesBean> images;
        /**
         * The text is shown exactly as stored, with no date parsing or formatting.
         */
        private String createdDate;
        private String remark;

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    
            /**
             * Its full name is ImsStopHistListBean.DataBean.ImagesBean. It has the same three
             * fields as ImsStopOrNotUpdata.ImagesBean but is a different type, so moving items
             * between the two means copying each field.
             */
            public static class ImagesBean {
                private String url;
                private String createdDate;
                private String remark;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getCreatedDate() {
                    return createdDate;
                }

                public void setCreatedDate(String createdDate) {
                    this.createdDate = createdDate;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }
            }
}
}
