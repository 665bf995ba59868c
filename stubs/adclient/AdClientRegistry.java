package adclient;

/** Stand-in for Google Mobile Ads' client registry singleton. */
public final class AdClientRegistry
{
    public static final AdClientRegistry instance = new AdClientRegistry();
    public final ClientBuilderFactory builderFactory = new ClientBuilderFactory();
}
