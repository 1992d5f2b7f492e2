/*
 * Wraps another SSLSocketFactory: each createSocket overload asks the delegate for a socket and
 * then passes it through enableTls, which limits an SSL socket to the protocols in
 * enabledProtocols. Cipher-suite queries go straight to the delegate.
 */
package app.hcp.client;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Sets the enabled protocols on every socket the delegate creates
 */
public class TlsSocketFactory extends SSLSocketFactory {

	public static final String[] enabledProtocols = new String[]{"TLSv1.1","TLSv1.2"};

	// factory that actually creates the sockets
	public final SSLSocketFactory delegate;

	public TlsSocketFactory(SSLSocketFactory delegate, LenientTrustManager trustManager)
	{
		this.delegate = delegate;
	}

	public final Socket enableTls(Socket socket) {
		// Sockets that are not SSLSocket pass through untouched; for SSL sockets,
		// setEnabledProtocols throws IllegalArgumentException if the socket does not support one
		// of the listed protocol names.
		if (socket instanceof SSLSocket) {
			((SSLSocket) socket).setEnabledProtocols(enabledProtocols);
		}
		return socket;
	}

	public Socket createSocket() throws IOException
	{
		// The socket is still unconnected here, so its protocols are set before any handshake can
		// run.
		return enableTls(delegate.createSocket());
	}

	public String[] getDefaultCipherSuites() {
		return delegate.getDefaultCipherSuites();
	}

	public String[] getSupportedCipherSuites() {
		return delegate.getSupportedCipherSuites();
	}

	/**
	 * Layers TLS over an existing socket; autoClose decides whether closing the returned socket
	 * also closes the underlying one.
	 */
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		return enableTls(delegate.createSocket(socket, host, port, autoClose));
	}

	public Socket createSocket(String host, int port) throws IOException {
		return enableTls(delegate.createSocket(host, port));
	}

	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
		return enableTls(delegate.createSocket(host, port, localHost, localPort));
	}

	public Socket createSocket(InetAddress host, int port) throws IOException {
		return enableTls(delegate.createSocket(host, port));
	}

	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
		return enableTls(delegate.createSocket(address, port, localAddress, localPort));
	}
}
