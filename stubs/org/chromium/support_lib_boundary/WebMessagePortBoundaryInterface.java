package org.chromium.support_lib_boundary;

/** Stand-in for androidx webkit's boundary interface of a message port: only the type. */
public interface WebMessagePortBoundaryInterface
{
}
