package menuwidget;

import android.view.MenuItem;

import menuimpl.MenuEntry;
import menuimpl.MenuModel;

/** Stand-in for androidx appcompat's MenuItemHoverListener. */
public interface HoverListener
{
    void postMenuAction(MenuModel menu, MenuEntry item);

    void cancelMenuAction(MenuModel menu, MenuItem item);
}
