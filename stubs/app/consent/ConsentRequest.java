package app.consent;

/**
 * Stand-in for UMP's consent request.
 */
public class ConsentRequest
{
    public Object appId;
    public Object deviceInfo;
    public Object languageCode;
    public Object underAgeOfConsent;
    public Object storedInfos;
    public Object screenInfo;
    public Object appInfo;
    public Object sdkInfo;
    public Object debugParams;
}
