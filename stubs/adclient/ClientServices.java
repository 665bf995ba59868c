package adclient;

import adutil.DisplayUtil;

/** Stand-in for Google Mobile Ads' client singletons: the display helper. */
public final class ClientServices
{
    public static final ClientServices instance = new ClientServices();
    public final DisplayUtil displayUtil = new DisplayUtil();
}
