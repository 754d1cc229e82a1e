/*
 * Has no members, so only its type carries any meaning.
 */
package buiness.check.boxcheck.bean;

public class AddOrCancelDeviceSucessEvent {
}
