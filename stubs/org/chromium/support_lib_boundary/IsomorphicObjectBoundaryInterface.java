package org.chromium.support_lib_boundary;

import java.util.concurrent.Callable;

/** Stand-in for androidx webkit's boundary interface of an object with a Java peer. */
public interface IsomorphicObjectBoundaryInterface
{
    Object getOrCreatePeer(Callable<Object> creator);
}
