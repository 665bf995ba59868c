package adclient;

import com.google.android.gms.internal.ads.Hs;

import java.util.HashMap;

/** Stand-in for Google Mobile Ads' OMID JavaScript session service: its sessions by id. */
public class SessionRegistry
{
    public final HashMap<String, Hs> sessions = new HashMap<>();

    public static void startSession(SessionRegistry registry, String id)
    {
        registry.sessions.put(id, new Hs());
    }
}
