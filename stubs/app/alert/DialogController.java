package app.alert;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Stand-in for androidx appcompat's AlertController: the parts of a dialog that are set, and the
 * handler and dialog that a button click dismisses through.
 */
public class DialogController
{
    public View customTitleView;
    public CharSequence title;
    public TextView titleView;
    public Drawable icon;
    public ImageView iconView;
    public int listLayout;
    public int singleChoiceItemLayout;
    public int listItemLayout;
    public ListAdapter adapter;
    public int checkedItem;
    public ListView listView;
    public Handler handler;
    public Object dialog;
}
