/*
 * Declares an empty type with no fields or methods, usable only as an instance or type marker.
 */
package core.forconvert;

public class ImsToLoginEvent {
}
