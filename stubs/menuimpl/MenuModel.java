package menuimpl;

import android.view.Menu;

/** Stand-in for androidx appcompat's MenuBuilder: a Menu. */
public interface MenuModel extends Menu
{
}
