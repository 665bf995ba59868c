package textfield;

import android.widget.EditText;

/** Stand-in for Material's password toggle end icon. */
public class PasswordToggleIcon
{
    public EditText textView;

    public void refreshToggleIcon()
    {
    }
}
