package androidx.appcompat.app;

import android.content.Context;
import android.widget.ListView;

/** Stand-in for androidx appcompat's AlertController.RecycleListView (served only as an AAR). */
public class AlertController$RecycleListView extends ListView
{
    public AlertController$RecycleListView(Context context)
    {
        super(context);
    }
}
