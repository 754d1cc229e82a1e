/*
 * Holds one item of a task as a plain ObjectBox entity with public fields: t_id is its ID, and the
 * rest are strings, ints and two booleans that other code sets.
 */
package dorlanix;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class TItemRBean {

    /**
     * 0 until the object is first stored, after which ObjectBox assigns the ID.
     */
    @Id
    public long t_id;

    public String taskId;
    public String item_id;//项目ID

    public int inspectFinished;//已检查的项目
    public int inspectTotal;//总共需要检查的项目


    public String company_pointx;//	项目坐标x
    public String company_pointy;//项目坐标y

    public String inspector_id;
    public String inspector_userId;//任务指派的人ID
    public String inspector_userName;//任务指派的人姓名

    public String site_id;
    public String site_imgUrl;
    public String site_location;

    public String site_name;
    public String site_sysCode;
    public int status;
    public int isSign;
    public String remak;
    public boolean isChosed;//是否选中
    public boolean isShawChose;//是否出现选框


}
