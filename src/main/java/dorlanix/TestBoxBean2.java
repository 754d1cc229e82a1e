/*
 * Entity with a long id t_id and two string columns.
 */
package dorlanix;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class TestBoxBean2 {
    
    @Id
    public long t_id;

    public String taskId1;
    public String taskId2;
}
