package l;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Stand-in for appcompat's AppCompatTextView (obfuscated Z_2): a plain TextView. */
public class Z_2 extends TextView
{
    public Z_2(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
