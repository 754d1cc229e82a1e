/*
 * Holds a status and a DataBean with one int, editPermission, which reads as 0 when unset.
 */
package net.lorrilio.ewaycloudims.work.monitor.addfromhome;

public class ImsPermisitionInfoData {
    private DataBean data;
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {
        private int editPermission;

        /**
         * Returns the int as stored; this class gives no rule for which values allow editing.
         */
        public int getEditPermission() {
            return editPermission;
        }

        public void setEditPermission(int editPermission) {
            this.editPermission = editPermission;
        }
    }
}
