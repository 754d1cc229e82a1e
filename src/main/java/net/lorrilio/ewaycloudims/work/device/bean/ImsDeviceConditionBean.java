/*
 * Holds a two-level tree of device types and a flat list of brand strings under data, beside a
 * message and a status code. Each type node has an id, a name and a list of children, and the
 * children carry only an id and a name.
 */
package net.lorrilio.ewaycloudims.work.device.bean;

import java.util.List;

public class ImsDeviceConditionBean {
    private DataBean data;
    private String msg;
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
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
         * Top level of the type tree; it is null until setDevicetype is called, so callers should
         * check it before iterating.
         */
        private List<DevicetypeBean> devicetype;
        /**
         * Brands are bare strings, with no id beside them, unlike the type entries.
         */
        private List<String> brand;

        public List<DevicetypeBean> getDevicetype() {
            return devicetype;
        }

        public void setDevicetype(List<DevicetypeBean> devicetype) {
            this.devicetype = devicetype;
        }

        public List<String> getBrand() {
            return brand;
        }

        public void setBrand(List<String> brand) {
            this.brand = brand;
        }

        public static class DevicetypeBean {
            private String id;
            private String name;
            /**
             * Second level of the tree; ChildrenBean has no children list of its own, so nesting
             * always ends at two levels.
             */
            private List<ChildrenBean> children;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            public static class ChildrenBean {
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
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
}
