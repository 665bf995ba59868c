package l;

/** Stand-in for appcompat's ListPopupWindow (obfuscated A0_2): its drop-down list. */
public class A0_2
{
    public p0_2 x;
}
