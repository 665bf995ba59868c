package com.google.android.material.datepicker;

/** Stand-in for Material's date picker toggle (obfuscated k_2). */
public class k_2
{
    public void H()
    {
    }
}
