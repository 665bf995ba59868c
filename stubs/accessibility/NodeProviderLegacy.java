package accessibility;

/** Stand-in for androidx core's AccessibilityNodeProviderCompat platform provider (NodeProviderLegacy). */
public class NodeProviderLegacy
{
    public NodeProviderLegacy(Object owner)
    {
    }
}
