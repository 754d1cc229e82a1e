/*
 * Holds one device row of the filter answer, with its brand, label and place address.
 */
package buiness.user.device.model;

/**
 * One device of the device filter's search answer: the brand, the label and the address it is
 * placed at (each filter tab lists one of them).
 */
public class DeviceBrandAndsBean {
    /**
     * Any of the three may be null when the answer leaves it out.
     */
    private String brand;
    private String devicelabel;
    /**
     * Free text, used as it stands with no parsing.
     */
    private String placeaddr;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDevicelabel() {
        return devicelabel;
    }

    public void setDevicelabel(String devicelabel) {
        this.devicelabel = devicelabel;
    }

    public String getPlaceaddr() {
        return placeaddr;
    }

    public void setPlaceaddr(String placeaddr) {
        this.placeaddr = placeaddr;
    }
}
