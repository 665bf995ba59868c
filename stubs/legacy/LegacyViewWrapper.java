package legacy;

import android.view.View;

/** Stand-in for androidx core's SoftwareKeyboardControllerCompat.Impl20: only its constructor. */
public class LegacyViewWrapper
{
    public LegacyViewWrapper(View view, int kind)
    {
    }
}
