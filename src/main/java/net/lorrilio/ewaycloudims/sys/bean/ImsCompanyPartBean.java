/*
 * Nests two levels: the answer's data is a DataBeanX with the company name and a list of DataBean
 * departments, each an id and a name. ImsComPartListAdapter shows that inner list, and a
 * department's position in it is what ImsCompanyChosePartEvent carries.
 */
package net.lorrilio.ewaycloudims.sys.bean;

import java.util.List;

/**
 * The departments of a company (for the registration).
 */
public class ImsCompanyPartBean {
    private int status;
    private String msg;
    private DataBeanX data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {
        private String companyName;
        /**
         * Its order defines the positions posted when a row is picked; a null list shows no rows
         * in the adapter.
         */
        private List<DataBean> data;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Shares its simple name with other DataBean classes but is its own type, reached as
         * ImsCompanyPartBean.DataBeanX.DataBean.
         */
        public static class DataBean {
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
