package androidx.fragment.app;

/** Stand-in for an androidx fragment effect that a cancel signal stops (obfuscated P_2). */
public class P_2
{
    public void a()
    {
    }
}
