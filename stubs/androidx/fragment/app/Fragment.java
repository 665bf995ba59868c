package androidx.fragment.app;

/**
 * Stand-in for androidx Fragment (served only as an AAR): the type that the fragment errors name,
 * and the permission results it is handed.
 */
public class Fragment
{
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
    }
}
