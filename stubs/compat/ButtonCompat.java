package compat;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

/** Stand-in for androidx core's CompoundButtonCompat: the button tint. */
public final class ButtonCompat
{
    public static ColorStateList getButtonTintList(CompoundButton button)
    {
        return button.getButtonTintList();
    }

    public static void setButtonTintList(CompoundButton button, ColorStateList tint)
    {
        button.setButtonTintList(tint);
    }
}
