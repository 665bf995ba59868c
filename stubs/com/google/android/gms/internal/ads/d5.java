package com.google.android.gms.internal.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (obfuscated): the "up" signal holder.
 */
public class d5
{
    public boolean a;
}
