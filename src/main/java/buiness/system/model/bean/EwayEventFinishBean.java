/*
 * Holds a single flagName string, set through the constructor or the setter; when built with the
 * no-argument constructor it stays null.
 */
package buiness.system.model.bean;

/**
 * Posted to close screens: which ones the flag name tells.
 */
public class EwayEventFinishBean {
    private String flagName;

    public EwayEventFinishBean() {
    }

    public EwayEventFinishBean(String flagName) {
        this.flagName = flagName;
    }

    public String getFlagName() {
        return flagName;
    }

    public void setFlagName(String flagName) {
        this.flagName = flagName;
    }
}
