package androidx.activity.result;

/** Stand-in for androidx activity's ActivityResultCallback (obfuscated b_2). */
public interface b_2
{
    void g(Object result);
}
