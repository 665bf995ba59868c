package app.media;

import android.media.MediaCodecInfo;

/** Stand-in for ExoPlayer's MediaCodecListCompat inside Google Mobile Ads. */
public interface CodecInfoSource
{
    int getCodecCount();

    MediaCodecInfo getCodecInfo(int index);

    boolean isSupported();

    boolean checkCodecFeature(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities);

    boolean checkRequiredFeature(String feature, MediaCodecInfo.CodecCapabilities capabilities);
}
