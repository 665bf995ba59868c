package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' flag list (obfuscated G7), each flag at a plain default. */
public final class G7
{
    /** Background native loads off. */
    public static final B7 La = new B7(false);

    public static void a(android.content.Context context)
    {
    }

    /** Close button image name, fade-in time (ms), no clicks while fading; LMD listener URL off. */
    public static final B7 b1 = new B7("default"), c1 = new B7(0L), d1 = new B7(false), bb = new B7(false);
}
