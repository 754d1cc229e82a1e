/*
 * Carries a project id, a remark and a list of images, each image holding a creation time, a
 * remark and a url. It is filled through setters before use, and getImages returns the stored list
 * itself.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.bean;

import java.util.List;

public class ImsStopOrNotUpdata {
    private String projectId;
    /**
     * This is null until set. Adding to the list that getImages returns changes this object
     * directly.
     */
    private List<ImagesBean> images;
    private String remark;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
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
     * This type differs from ImsStopHistListBean.DataBean.ImagesBean even though the fields match,
     * so converting between them means copying each field.
     */
    public static class ImagesBean {
        private String createdDate;
        private String remark;
        private String url;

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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
