package menu;

/** Stand-in for appcompat's menu item. */
public class MenuItemModel
{
    /**
     * Always false here; appcompat's MenuItemImpl can collapse an action view and return true.
     */
    public boolean collapseActionView()
    {
        return false;
    }
}
