package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** Stand-in for Google Mobile Ads' remote ad listener (obfuscated Oa): closed and opened. */
public interface Oa
{
    void c() throws RemoteException;

    void r() throws RemoteException;
}
