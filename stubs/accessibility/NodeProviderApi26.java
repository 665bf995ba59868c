package accessibility;

/** Stand-in for androidx core's AccessibilityNodeProviderCompat platform provider (NodeProviderApi26). */
public class NodeProviderApi26
{
    public NodeProviderApi26(Object owner)
    {
    }
}
