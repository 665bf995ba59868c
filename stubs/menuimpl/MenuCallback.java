package menuimpl;

/** Stand-in for androidx appcompat's MenuPresenter.Callback. */
public interface MenuCallback
{
    void onMenuClosed(MenuModel menu, boolean allMenusAreClosing);

    boolean dispatchMenuOpened(MenuModel menu);
}
