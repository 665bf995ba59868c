package menuimpl;

import android.view.MenuItem;

/** Stand-in for androidx appcompat's CascadingMenuPopup delayed hover action. */
public class DeferredRunnable implements Runnable
{
    public DeferredRunnable(Object owner, ShownMenu next, MenuItem item, MenuModel menu, int kind, boolean flag)
    {
    }

    /**
     * Does nothing here; appcompat's runnable closes the next menu and performs the item action.
     */
    @Override
    public void run()
    {
    }
}
