package com.google.android.gms.internal.measurement;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

/**
 * The app's shared statics. Colours: a theme colour of a view, and one colour laid over another.
 */
public final class y1_2
{
    /** The colour that the view's theme gives the attribute attr. */
    public static int v(View view, int attr)
    {
        TypedValue value = new TypedValue();
        if (!view.getContext().getTheme().resolveAttribute(attr, value, true))
            throw new IllegalArgumentException("Theme has no colour attribute " + attr);
        return value.resourceId != 0 ? view.getContext().getColor(value.resourceId) : value.data;
    }

    /** overlay, its alpha scaled by alpha, drawn over background. */
    public static int y(float alpha, int background, int overlay)
    {
        float top = Color.alpha(overlay) * alpha / 255f, bottom = Color.alpha(background) / 255f;
        float out = top + bottom * (1 - top);
        if (out == 0)
            return 0;
        int r = Math.round((Color.red(overlay) * top + Color.red(background) * bottom * (1 - top)) / out);
        int g = Math.round((Color.green(overlay) * top + Color.green(background) * bottom * (1 - top)) / out);
        int b = Math.round((Color.blue(overlay) * top + Color.blue(background) * bottom * (1 - top)) / out);
        return Color.argb(Math.round(out * 255), r, g, b);
    }
}
