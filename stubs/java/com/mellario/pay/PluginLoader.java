/*
 * Stand-in for the billing SDK's plug-in loader: the plug-in classes ship inside the SDK's own
 * package, so a name such as ".x.Y" is loaded as com.mellario.pay.x.Y.
 */
package com.mellario.pay;

public class PluginLoader {

    private static final String SDK_PACKAGE = "com.mellario.pay";

    public static Class<?> loadClass(String name) throws ClassNotFoundException {
        return Class.forName(SDK_PACKAGE + name);
    }
}
