/*
 * Entity with a long id t_id and seven string columns, written by TProjectRBeanCursor and
 * described by TProjectRBean_.
 */
package dorlanix;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class TProjectRBean {
    @Id
    public long t_id;
    public String taskId;
    public String projectId;
    public String taskItemId;
    public String finishCount;
    public String hasDeviceFlag;
    public String projectName;
    public String totalCount;

}
