package app.alert;

import android.view.View;
import android.widget.AdapterView;

/** Stand-in for androidx appcompat's AlertParams list click listener. */
public class ChoiceClickListener implements AdapterView.OnItemClickListener
{
    public ChoiceClickListener(DialogParams params, DialogController controller)
    {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
    }
}
