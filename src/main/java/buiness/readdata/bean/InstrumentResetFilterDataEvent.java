package buiness.readdata.bean;

/**
 * Clears the meter list filters.
 */
public class InstrumentResetFilterDataEvent {

}
