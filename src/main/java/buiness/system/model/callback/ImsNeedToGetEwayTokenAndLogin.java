package buiness.system.model.callback;

/**
 * Posted when the EWay token must be fetched and the EWay login redone.
 */
public class ImsNeedToGetEwayTokenAndLogin {
}
