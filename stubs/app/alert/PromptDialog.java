package app.alert;

import android.app.Dialog;
import android.content.Context;

/** Stand-in for androidx appcompat's AlertDialog: a platform Dialog with its controller. */
public class PromptDialog extends Dialog
{
    public final DialogController controller = new DialogController();

    public PromptDialog(Context context, int theme)
    {
        super(context, theme);
    }

    public static int resolveTheme(Context context, int theme)
    {
        // The theme comes back as given. AlertDialog swaps a theme with no package id, such as 0,
        // for the context theme's alertDialogTheme.
        return theme;
    }
}
