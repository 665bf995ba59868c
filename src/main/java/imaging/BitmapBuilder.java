package imaging;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Holds one image as a bitmap: from a drawable resource or a drawable, with the scale that fits
 * it to a screen area.
 */
public final class BitmapBuilder
{
    private final Activity activity;
    /** The image; null until one is set. */
    public Bitmap bitmap;

    public BitmapBuilder(Activity activity)
    {
        this.activity = activity;
    }

    public void setImg2Int(int resId)
    {
        bitmap = BitmapFactory.decodeResource(activity.getResources(), resId);
    }

    public void setDrawable(Drawable drawable)
    {
        // The drawable needs a positive intrinsic size; -1 or 0 makes createBitmap throw.
        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
    }

    /** The percentage that fits the image into width x height, keeping its proportions. */
    public int getICalcResizeScale(int width, int height)
    {
        // Whole percent, rounded down: a 200x100 image in 300x120 gives min(150, 120) = 120. A
        // bitmap must be set first.
        return Math.min(width * 100 / bitmap.getWidth(), height * 100 / bitmap.getHeight());
    }

    public BitmapDrawable getImgDrawable()
    {
        return new BitmapDrawable(activity.getResources(), bitmap);
    }
}
