package app.alert;

import android.content.Context;
import android.widget.ArrayAdapter;

/** Stand-in for androidx appcompat's AlertController.CheckedItemAdapter. */
public class ChoiceAdapter extends ArrayAdapter<Object>
{
    public ChoiceAdapter(Context context, int layout, int textViewId, Object[] items)
    {
        // A null item array gives an empty list here, while ArrayAdapter itself throws on a null
        // array.
        super(context, layout, textViewId, items == null ? new Object[0] : items);
    }
}
