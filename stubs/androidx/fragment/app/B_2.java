package androidx.fragment.app;

/** Stand-in for androidx fragment's LaunchedFragmentInfo (obfuscated B_2): the fragment's id and its request code. */
public class B_2
{
    public String v;
    public int requestCode;
}
