/*
 * Entity with a long id t_id and one string column, taskId.
 */
package dorlanix;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class TestBoxBean {
    @Id
    public long t_id;

    public String taskId;
}
