package screen;

/**
 * Stand-in for UMP's screen info of a consent request.
 */
public class ScreenInfo
{
    public Object width;
    public Object height;
    public Object density;
    public Object insets;
}
