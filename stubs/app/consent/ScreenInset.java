package app.consent;

/**
 * Stand-in for UMP's screen inset of a consent request.
 */
public class ScreenInset
{
    public Integer top;
    public Integer left;
    public Integer right;
    public Integer bottom;
}
