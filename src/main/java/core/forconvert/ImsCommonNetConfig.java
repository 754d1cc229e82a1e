/*
 * Holds one global mutable boolean flag that is false until code sets it.
 */
package core.forconvert;

public class ImsCommonNetConfig {
    public static boolean isJustForDev = false;
}
