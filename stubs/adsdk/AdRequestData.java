package adsdk;

import requests.RequestBuilder;

/** Stand-in for Google Mobile Ads' AdRequest. */
public final class AdRequestData
{
    public AdRequestData(RequestBuilder builder)
    {
    }
}
