package requests;

/** Stand-in for Google Mobile Ads' AdRequest.Builder. */
public final class RequestBuilder
{
    public RequestBuilder(int kind)
    {
    }
}
