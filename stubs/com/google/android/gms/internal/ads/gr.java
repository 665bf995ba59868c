package com.google.android.gms.internal.ads;

import app.data.ValueHolder;

/** Stand-in for Google Mobile Ads' buffering URL pinger (obfuscated gr). */
public class gr extends ValueHolder
{
    public Tq a;
    public Id b;
    public Pinger c;
    public ks d;
    public Object e;

    public static class Id
    {
        public String b;
    }

    public static class Pinger
    {
        public void b(String url, Object config, Object extra)
        {
        }
    }
}
