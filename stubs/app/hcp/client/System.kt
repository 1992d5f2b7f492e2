// Stand-in for the loading of the vendor's native libraries in this package (HcpClient's class
// initialiser calls System.loadLibrary for libraries that can't be had): within app.hcp.client the
// name System resolves to this object before java.lang.System, and loadLibrary accepts the
// libraries whose work the Java stand-ins do (standin.NativeLibraries).
package app.hcp.client

object System {
    @JvmStatic
    fun loadLibrary(name: String) = standin.NativeLibraries.load(name)
}
