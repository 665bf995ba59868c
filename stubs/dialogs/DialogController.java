package dialogs;

import android.os.Handler;

/** Stand-in for appcompat's AlertController: its handler and dialog. */
public class DialogController
{
    public Handler handler;
    public Object dialog;
}
