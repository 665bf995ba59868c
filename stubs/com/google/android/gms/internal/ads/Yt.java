package com.google.android.gms.internal.ads;

import outcome.OutcomeData;

/** Stand-in for Google Mobile Ads' success result (obfuscated Yt). */
public class Yt
{
    public Yt(OutcomeData outcome, int kind)
    {
    }
}
