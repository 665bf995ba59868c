package compat;

/** Stand-in for androidx core's WindowInsetsCompat: the system window insets. */
public class WindowInsetsState
{
    /**
     * Always 0 here, as are top and right; WindowInsetsCompat gives the window's real insets.
     */
    public int left()
    {
        return 0;
    }

    public int top()
    {
        return 0;
    }

    public int right()
    {
        return 0;
    }
}
