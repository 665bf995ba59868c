package androidx.fragment.app;

import java.util.ArrayDeque;
import java.util.HashMap;

/** Stand-in for androidx fragment's FragmentManager (obfuscated E_2): launched requests and the fragment store, its fragments by id. */
public class E_2
{
    public final ArrayDeque<Object> C = new ArrayDeque<>();
    public final Store c = new Store();

    public static class Store
    {
        public final HashMap<String, Fragment> fragments = new HashMap<>();

        public Object g(String who)
        {
            return fragments.get(who);
        }
    }
}
