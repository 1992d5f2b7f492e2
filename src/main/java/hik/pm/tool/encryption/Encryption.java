/*
 * Loads encryption-focsign at class initialization, before the native sha1 runs.
 */
package hik.pm.tool.encryption;

public class Encryption {

    static {
        System.loadLibrary("encryption-focsign");
    }

    public native static String sha1(String data, String salt);
}
