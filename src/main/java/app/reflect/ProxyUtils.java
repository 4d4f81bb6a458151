/*
 * Builds java.lang.reflect proxies whose handler forwards each interface call to a target object.
 * Before forwarding, it finds the same-named method again through the target's own class loader,
 * so the interface and the target may come from different loaders. It also checks whether a set of
 * names contains a value, also accepting a ":dev" variant on debug builds.
 */
package app.reflect;

import android.os.Build;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;

public class ProxyUtils {

    private static class ReflectiveInvocationHandler
            implements InvocationHandler {

        private final Object target;

        public ReflectiveInvocationHandler(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args)
                throws Throwable {

            // The method is looked up again on each call, with no caching.
            ClassLoader appClassLoader =
                    target.getClass().getClassLoader();

            try {

                Method resolved =
                        resolveMethod(method, appClassLoader);

                return resolved.invoke(target, args);

            } catch (InvocationTargetException e) {

                // Unwraps the reflection wrapper, so the caller sees the exception the target
                // threw.
                throw e.getTargetException();

            } catch (ReflectiveOperationException e) {

                // Failed lookups, such as a missing class or method, become unchecked exceptions
                // that name the requested method.
                throw new RuntimeException(
                        "Reflection failed for method " + method,
                        e
                );
            }
        }
    }

    public static <T> T createProxy(
            Class<T> interfaceClass,
            InvocationHandler handler
    ) {

        // Returns null instead of a proxy when there is no handler, which matches createHandler
        // returning null for a null target.
        if (handler == null) return null;

        return interfaceClass.cast(
                Proxy.newProxyInstance(
                        ProxyUtils.class.getClassLoader(),
                        new Class<?>[]{interfaceClass},
                        handler
                )
        );
    }

    public static boolean containsWithDevSuffix(
            Collection<String> values,
            String value
    ) {

        // && binds tighter than ||, so an exact match is enough. The ":dev" form counts only on
        // eng or userdebug builds: for values {"x:dev"} and value "x" the result is true only on
        // those builds.
        return values.contains(value)
                || isDebugBuild() && values.contains(value + ":dev");
    }

    public static InvocationHandler createHandler(
            Object target
    ) {

        return target == null
                ? null
                : new ReflectiveInvocationHandler(target);
    }

    public static Method resolveMethod(
            Method requestedMethod,
            ClassLoader appClassLoader
    ) throws ClassNotFoundException, NoSuchMethodException {

        // Passing true runs the class's static initializers if they have not already run.
        Class<?> klass =
                Class.forName(
                        requestedMethod.getDeclaringClass().getName(),
                        true,
                        appClassLoader
                );

        Class<?>[] parameterTypes =
                requestedMethod.getParameterTypes();

        // getDeclaredMethod finds only methods declared on that exact class, not inherited ones,
        // and matches on the parameter types of the requested method.
        return klass.getDeclaredMethod(
                requestedMethod.getName(),
                parameterTypes
        );
    }

    private static boolean isDebugBuild() {

        String buildType = Build.TYPE;

        return "eng".equals(buildType)
                || "userdebug".equals(buildType);
    }
}
