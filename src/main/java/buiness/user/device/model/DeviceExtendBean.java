/*
 * Holds one extra attribute of a device as a name and value pair. It is Serializable, so it can go
 * into a Bundle or inside another serializable object.
 */
package buiness.user.device.model;

import java.io.Serializable;

/**
 * One extra attribute of a device: name and value.
 */
public class DeviceExtendBean implements Serializable {
    private String name;
    private String value;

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
}
