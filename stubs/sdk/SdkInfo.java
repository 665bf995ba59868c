package sdk;

/**
 * Stand-in for UMP's SDK info of a consent request.
 */
public class SdkInfo
{
}
