package uikit;

import android.view.View;
import android.widget.Toast;

/** Stand-in for Material's Snackbar: a short notice of a string resource, shown for the view's window. */
public final class Notice
{
    private final Toast toast;

    private Notice(Toast toast)
    {
        this.toast = toast;
    }

    public static Notice make(View view, int textId)
    {
        // A Toast; Snackbar instead draws inside a parent layout of the view.
        return new Notice(Toast.makeText(view.getContext(), textId, Toast.LENGTH_LONG));
    }

    public void show()
    {
        toast.show();
    }
}
