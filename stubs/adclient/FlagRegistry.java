package adclient;

import com.google.android.gms.internal.ads.B7;

/** Stand-in for Google Mobile Ads' flag registry: each flag answers its default. */
public final class FlagRegistry
{
    public static final FlagRegistry instance = new FlagRegistry();
    public final Flags flags = new Flags();

    public static final class Flags
    {
        public Object get(B7 flag)
        {
            return flag.value;
        }
    }
}
