package androidx.fragment.app;

import java.util.ArrayDeque;

/** Stand-in for androidx fragment's FragmentManager (obfuscated E_2): launched requests and the fragment store. */
public class E_2
{
    public final ArrayDeque<Object> C = new ArrayDeque<>();
    public final Store c = new Store();

    public static class Store
    {
        public Object g(String who)
        {
            return null;
        }
    }
}
