package org.chromium.support_lib_boundary;

/** Stand-in for androidx webkit's boundary interface of a JavaScript reply proxy. */
public interface JsReplyProxyBoundaryInterface extends IsomorphicObjectBoundaryInterface
{
}
