package menuwidget;

import menuimpl.MenuCallback;
import menuimpl.MenuModel;

/** Stand-in for androidx appcompat's ActionMenuPresenter: its menu and callback. */
public class ActionMenuHost
{
    public MenuModel menu;
    public MenuCallback callback;
}
