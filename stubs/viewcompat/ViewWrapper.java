package viewcompat;

import android.view.View;

/** Stand-in for androidx core's SoftwareKeyboardControllerCompat.Impl30: the wrapped view. */
public class ViewWrapper
{
    public View view;

    /**
     * The view is dropped, so the field stays null; Impl30 keeps the given view.
     */
    public ViewWrapper(View view, int kind)
    {
    }
}
