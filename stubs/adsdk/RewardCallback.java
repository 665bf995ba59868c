package adsdk;

/** Stand-in for Google Mobile Ads' OnUserEarnedRewardListener. */
public interface RewardCallback
{
    void onAdDismissed();
}
