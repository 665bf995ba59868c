package app.alert;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

/** Stand-in for androidx appcompat's AlertController.AlertParams: what a dialog is built from. */
public class DialogParams
{
    public final Context context;
    public final LayoutInflater inflater;
    public View customTitleView;
    public CharSequence title;
    public Drawable icon;
    public Object adapter;
    public boolean singleChoice;
    public int checkedItem = -1;
    public DialogInterface.OnClickListener clickListener;
    public DialogInterface.OnKeyListener keyListener;

    public DialogParams(Context context)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
}
