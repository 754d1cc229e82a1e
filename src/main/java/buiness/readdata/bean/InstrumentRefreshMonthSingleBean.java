package buiness.readdata.bean;

/**
 * Posted when month prices were saved; the price screens reload.
 */
public class InstrumentRefreshMonthSingleBean {

}
