/*
 * Has no fields or methods; only its distinct type carries meaning.
 */
package buiness.check.boxcheck.bean;

public class AddOrCancelDeviceSucessEvent2 {
}
