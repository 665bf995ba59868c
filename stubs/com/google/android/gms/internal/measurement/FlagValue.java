package com.google.android.gms.internal.measurement;

/**
 * Stand-in for Firebase measurement's flag objects and lazy flag holders (unnamed there): each
 * answers its default value; v is the holder's next link.
 */
public class FlagValue
{
    public FlagValue v;
    public final Object value;

    public FlagValue(Object value)
    {
        this.value = value;
    }

    public Object get()
    {
        return value;
    }

    public Object b()
    {
        return value;
    }
}
