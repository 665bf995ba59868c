package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/** Stand-in for androidx webkit's BoundaryInterfaceReflectionUtil: a boundary object as an interface. */
public final class BoundaryProxies
{
    public static Object create(Class<?> type, InvocationHandler handler)
    {
        return handler == null ? null : Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
    }
}
