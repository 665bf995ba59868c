package androidx.fragment.app;

/**
 * Stand-in for androidx Fragment (served only as an AAR): only the type that the fragment
 * errors name.
 */
public class Fragment
{
}
