package adclient;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Google Mobile Ads' ad request data builder. */
public final class RequestParamsBuilder
{
    public final List<String> testDeviceIds = new ArrayList<>();
}
