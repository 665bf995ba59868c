package adclient;

import com.google.android.gms.internal.ads.B7;

/** Stand-in for Google Mobile Ads' client flag reader: each flag answers its default. */
public final class ClientConfig
{
    public static final ClientConfig instance = new ClientConfig();
    public final Flags flags = new Flags();

    public static final class Flags
    {
        public Object read(B7 flag)
        {
            return flag.value;
        }
    }
}
