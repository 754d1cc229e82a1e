/*
 * Carries no data; only its type tells receivers what it means.
 */
package buiness.plan.bean;

public class EwayCheckPlanMainFilterClearEvent {
    }
