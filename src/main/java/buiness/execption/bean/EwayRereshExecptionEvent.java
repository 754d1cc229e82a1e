package buiness.execption.bean;

/**
 * Posted to make the exception lists reload.
 */
public class EwayRereshExecptionEvent {
}
