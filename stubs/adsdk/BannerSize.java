package adsdk;

import android.app.Activity;

/** Stand-in for Google Mobile Ads' adaptive AdSize: the width in dp. */
public final class BannerSize
{
    public final int widthDp;

    private BannerSize(int widthDp)
    {
        this.widthDp = widthDp;
    }

    public static BannerSize ofWidth(Activity activity, int widthDp)
    {
        return new BannerSize(widthDp);
    }
}
