package adutil;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/** Stand-in for Google Mobile Ads' display helper: dp to pixels. */
public class DisplayUtil
{
    public static int toPixels(Context context, int dp)
    {
        return dipToPixels(context.getResources().getDisplayMetrics(), dp);
    }

    public static int dipToPixels(DisplayMetrics metrics, int dp)
    {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }
}
