package menuimpl;

import android.view.MenuItem;

/** Stand-in for androidx appcompat's SubMenuBuilder: its parent menu and item. */
public abstract class SubMenuImpl implements MenuModel
{
    public Parent parentMenu;
    public MenuItem item;

    public static class Parent
    {
        public Parent rootMenu()
        {
            return this;
        }

        /**
         * Does nothing here; appcompat's MenuBuilder.close tells its presenters the menu closed.
         */
        public void close(boolean allMenus)
        {
        }
    }
}
