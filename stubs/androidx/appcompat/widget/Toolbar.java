package androidx.appcompat.widget;

import widget.ExpandedItemPresenter;

/** Stand-in for appcompat's Toolbar: its expanded action view presenter (obfuscated j0). */
public class Toolbar
{
    public ExpandedItemPresenter j0;
}
