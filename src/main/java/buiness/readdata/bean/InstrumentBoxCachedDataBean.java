/*
 * An ObjectBox entity with a long id and six string fields. InstrumentBoxCachedDataBeanCursor.put
 * writes it and stores the id it gets back into id.
 */
package buiness.readdata.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A meter reading kept on the phone until it is uploaded.
 */
@Entity
public class InstrumentBoxCachedDataBean {

    @Id
    public long id;
    public String value;
    public String photo;
    public String remark;
    public String month;
    public String doDate;
    public String meterId;
}
