/*
 * Holds a device id together with a boolean flag as one changeable value. The constructor takes
 * the flag first and then the id, and setters can replace either one later.
 */
package buiness.check.boxcheck.bean;

public class ReceDeviceInfoEvent
{
	private String deviceId;
	private boolean needAddorCancel;

	public ReceDeviceInfoEvent(boolean needAddorCancel, String deviceId)
	{
		this.deviceId = deviceId;
		this.needAddorCancel = needAddorCancel;
	}

	public boolean isNeedAddorCancel()
	{
		return needAddorCancel;
	}

	public void setNeedAddorCancel(boolean needAddorCancel)
	{
		this.needAddorCancel = needAddorCancel;
	}

	public String getDeviceId()
	{
		return deviceId;
	}

	public void setDeviceId(String deviceId)
	{
		this.deviceId = deviceId;
	}
}
