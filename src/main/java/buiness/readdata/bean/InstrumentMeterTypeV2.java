/*
 * Holds a status code, a message and the meter types as a list of groups, each group a list of
 * entries. It carries no logic, so every getter returns exactly what its setter was last given,
 * and a field never set stays 0 or null.
 */
package buiness.readdata.bean;

import java.util.List;

/**
 * The meter types with their units, in groups.
 */
public class InstrumentMeterTypeV2 {
    private int status;
    private String msg;
    /**
     * Each inner list is one group; nothing here checks for an empty or null outer list, so
     * callers must handle both.
     */
    private List<List<OpjsonEntity>> data;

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
    public List<List<OpjsonEntity>> getData() {
        return data;
    }
    public void setData(List<List<OpjsonEntity>> data) {
        this.data = data;
    }

    /**
     * One meter type with its id, name, value and two unit strings, all kept as text, so any
     * number in them has to be parsed by the reader.
     */
    public static class OpjsonEntity {
        private String id;
        private String name;
        private String value;
        private String unit;
        private String unit2;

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
        public String getValue() {
            return value;
        }
        public void setValue(String value) {
            this.value = value;
        }
        public String getUnit() {
            return unit;
        }
        public void setUnit(String unit) {
            this.unit = unit;
        }
        public String getUnit2() {
            return unit2;
        }
        public void setUnit2(String unit2) {
            this.unit2 = unit2;
        }
    }
}
