package adclient;

/** Stand-in for Google Mobile Ads' ad request data. */
public final class RequestParams
{
    public RequestParams(RequestParamsBuilder builder)
    {
    }
}
