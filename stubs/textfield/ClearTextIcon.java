package textfield;

import android.widget.EditText;

/** Stand-in for Material's clear-text end icon. */
public class ClearTextIcon
{
    public EditText editText;

    public void refreshClearIcon()
    {
    }
}
