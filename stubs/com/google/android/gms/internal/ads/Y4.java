package com.google.android.gms.internal.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (obfuscated): the network-state listener.
 */
public class Y4
{
    public Object w;
}
