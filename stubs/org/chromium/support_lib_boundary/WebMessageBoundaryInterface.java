package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

/** Stand-in for androidx webkit's boundary interface of a web message. */
public interface WebMessageBoundaryInterface
{
    String getData();

    InvocationHandler getMessagePayload();

    InvocationHandler[] getPorts();
}
