package c3;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * An image of the game board placed by margins in the game's RelativeLayout; its base size is
 * the size of the image it shows.
 */
public class MovableImageView extends ImageView implements View.OnClickListener
{
    public int baseWidth;
    public int baseHeight;

    public MovableImageView(Activity activity)
    {
        super(activity);
        // These are RelativeLayout params, which setPosition casts back to, so the view must sit
        // in a RelativeLayout.
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Only the layout size changes; baseWidth and baseHeight stay those of the image.
     */
    public void resize(int width, int height)
    {
        getLayoutParams().width = width;
        getLayoutParams().height = height;
        requestLayout();
    }

    public void changeImage(int resId)
    {
        setImageResource(resId);
        Drawable image = getDrawable();
        // The base size is the drawable's intrinsic size; a drawable without one gives -1.
        baseWidth = image.getIntrinsicWidth();
        baseHeight = image.getIntrinsicHeight();
    }

    /** Shows the image file at the given path. */
    public void changeImageByName(String path)
    {
        Bitmap image = BitmapFactory.decodeFile(path);
        // A file that cannot be decoded leaves the shown image and the base size as they were.
        if (image == null)
            return;
        setImageBitmap(image);
        baseWidth = image.getWidth();
        baseHeight = image.getHeight();
    }

    public void setPosition(int marginStart, int y, int orientation)
    {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        // Both the start margin and leftMargin are set, so it lands at the same place whether or
        // not RTL margins are resolved.
        params.setMarginStart(marginStart);
        params.leftMargin = marginStart;
        params.topMargin = y;
        setLayoutParams(params);
    }

    @Override
    public void onClick(View view)
    {
    }
}
