package compat;

import android.view.View;

/** Stand-in for androidx core's OnApplyWindowInsetsListener. */
public interface InsetsListener
{
    WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState insets);
}
