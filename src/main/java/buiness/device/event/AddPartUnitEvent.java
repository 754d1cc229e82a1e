/*
 * Carries one chosen unit name over the event bus. When built empty, the unit stays null until
 * setUnit is called.
 */
package buiness.device.event;

/**
 * Posted when a unit is chosen for a new part: the unit's name.
 */
public class AddPartUnitEvent {
    private String unit;

    public AddPartUnitEvent() {
    }

    public AddPartUnitEvent(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
