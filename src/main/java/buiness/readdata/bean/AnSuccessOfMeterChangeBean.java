package buiness.readdata.bean;

/**
 * Posted when a meter was added, changed, deleted or recovered, so the meter lists load again.
 */
public class AnSuccessOfMeterChangeBean {

}
