package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' FutureCallback (obfuscated Pw): success and failure. */
public interface Pw
{
    void p(Object result);

    void v(Throwable error);
}
