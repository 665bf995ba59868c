package app.layout;

/** Stand-in for the outside code's shared string building: s1 + a + s2 + b. */
public final class LayoutHelper
{
    public static String concat(int a, int b, String s1, String s2)
    {
        return s1 + a + s2 + b;
    }
}
