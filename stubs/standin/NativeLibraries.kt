// Stand-in for the vendor's native libraries (.so files that can't be had). Their work is done in
// Java by the stand-ins in stubs/: SecurityUtils (SecurityManager, with crypto and ssl), the file
// logger (altelor, marsxlogC, stlport_shared). Loading one of these names is accepted without a
// file; any other name is loaded as usual.
package standin

object NativeLibraries {
    val replaced = setOf("crypto", "ssl", "SecurityManager", "stlport_shared", "altelor", "marsxlogC")

    @JvmStatic
    fun load(name: String) {
        if (name !in replaced) {
            java.lang.System.loadLibrary(name)
        }
    }
}
