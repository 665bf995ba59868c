package menuimpl;

/** Stand-in for androidx appcompat's CascadingMenuPopup.CascadingMenuInfo: its menu. */
public class ShownMenu
{
    public MenuModel menu;
}
