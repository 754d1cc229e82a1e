/*
 * Immutable pair fixed in the constructor. Name and id are stored as given, and nothing here
 * checks that the name matches the id.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

/**
 * Event-bus message carrying the monitoring type chosen in the type menu.
 */
public class ImsMonitorTypeChosedEvent {
    private String name;
    private String id;

    public ImsMonitorTypeChosedEvent(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
