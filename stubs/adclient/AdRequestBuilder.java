package adclient;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for Google Mobile Ads' AdRequest.Builder: its test devices and network extras. */
public class AdRequestBuilder
{
    public final Set<String> testDevices = new HashSet<>();
    public final Bundle networkExtras = new Bundle();
}
