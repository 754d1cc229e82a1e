package core.bean;

/**
 * Posted when every filter of an order list was cleared, so the list shows all orders again.
 */
public class EmptyOrderFilterEvent {
}
