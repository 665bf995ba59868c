package device;

/**
 * Stand-in for UMP's device info of a consent request.
 */
public class DeviceInfo
{
    public int osType;
    public Object model;
    public Object apiLevel;
}
