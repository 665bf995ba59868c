package com.google.ads.mediation;

/** Stand-in for Google Mobile Ads' AdMob mediation adapter type. */
public abstract class AbstractAdViewAdapter
{
}
