package menuimpl;

import android.view.MenuItem;

/** Stand-in for androidx appcompat's menu item type: a MenuItem. */
public interface MenuEntry extends MenuItem
{
}
