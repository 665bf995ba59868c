package org.chromium.support_lib_boundary;

/** Stand-in for androidx webkit's boundary interface of a message payload. */
public interface WebMessagePayloadBoundaryInterface
{
    int getType();

    String getAsString();

    byte[] getAsArrayBuffer();
}
