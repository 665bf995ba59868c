package ui;

import android.view.Window;

import menuimpl.MenuModel;

/** Stand-in for androidx appcompat's AppCompatDelegateImpl: its window and action menu. */
public class ActivityDelegate
{
    public Window window;

    public void closeActionMenu(MenuModel menu)
    {
    }
}
