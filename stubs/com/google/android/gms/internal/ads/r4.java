package com.google.android.gms.internal.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (obfuscated): the signals message.
 */
public interface r4
{
    Object t0();

    int i0();

    Object f0();

    Object u0();

    Attestation s0();

    interface Attestation
    {
        long w();

        Object y();

        String z();
    }
}
