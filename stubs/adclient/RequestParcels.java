package adclient;

import android.content.Context;

/** Stand-in for Google Mobile Ads' request parcel maker. */
public final class RequestParcels
{
    public static Object from(Context context, RequestParams params)
    {
        return params;
    }
}
