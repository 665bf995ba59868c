package com.google.android.material.datepicker;

/** Stand-in for Material's calendar selector (obfuscated j_2): its selector mode. */
public class j_2
{
    public int s0;

    public void H(int mode)
    {
        s0 = mode;
    }
}
