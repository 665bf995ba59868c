package widget;

import menu.MenuItemModel;

/** Stand-in for appcompat Toolbar's expanded action view presenter. */
public class ExpandedItemPresenter
{
    public MenuItemModel expandedItem;
}
