package com.google.android.gms.internal.ads;

/** Stand-in for Google Play services' Clearcut logger inside Google Mobile Ads (obfuscated Kt): only the type. */
public class Kt
{
}
