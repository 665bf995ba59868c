package com.google.ads.mediation.admob;

/** Stand-in for Google Mobile Ads' AdMobAdapter: the class whose name keys the network extras. */
public class AdMobAdapter
{
}
