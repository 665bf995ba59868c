package adclient;

/** Stand-in for Google Mobile Ads' client builder factory. */
public final class ClientBuilderFactory
{
}
