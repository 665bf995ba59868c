package texthelper;

import android.widget.TextView;

/** Stand-in for an androidx appcompat/emoji2 text view helper. */
public class TextHelper
{
    public TextHelper(TextView view)
    {
    }
}
