package accessibility;

/** Stand-in for androidx core's AccessibilityNodeInfoCompat: only the type. */
public class NodeInfo
{
}
