/*
 * Holds a public and private key string; @Keep keeps code shrinkers from removing it.
 */
package hik.pm.tool.encryption;

import androidx.annotation.Keep;

@Keep
public class RsaPair {

    public String publicKey;
    public String privateKey;

}
