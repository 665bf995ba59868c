package uikit;

/** Stand-in for an outside library view that takes the window insets. */
public class InsetsPanel
{
    public int insetLeft;
    public int insetTop;
    public int insetRight;

    public void applyInsets()
    {
    }
}
