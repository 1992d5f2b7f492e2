// Stand-in for the loading of the logging library's native libraries (GLog's class initialiser
// calls System.loadLibrary for libraries that can't be had): within com.altelor the name System
// resolves to this class before java.lang.System, and loadLibrary accepts the libraries whose work
// the Java stand-ins do (standin.NativeLibraries).
package com.altelor;

public final class System {
    private System() {
    }

    public static void loadLibrary(String name) {
        standin.NativeLibraries.load(name);
    }
}
