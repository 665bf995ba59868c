package app.dialog;

import android.content.DialogInterface;

/** Stand-in for androidx appcompat's dialog key listener type (not the app's autopublish one). */
public interface DialogKeyListener extends DialogInterface.OnKeyListener
{
}
