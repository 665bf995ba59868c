package adclient;

/** Stand-in for Google Mobile Ads' no-op loader used after a failed build. */
public final class FallbackLoaderStub
{
}
