/*
 * Carries no data; receivers act on the event type alone.
 */
package buiness.plan.bean;

public class EwayCheckToAddOrderEvent {
}
