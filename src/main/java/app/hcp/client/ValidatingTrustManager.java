/*
 * Wraps a LenientTrustManager and adds a validity-period check on the first certificate before
 * handing server-chain checks to it.
 */
package app.hcp.client;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

// accepts a server chain whose first certificate is within its validity period and which the platform trust store accepts
public class ValidatingTrustManager implements X509TrustManager {

	private final LenientTrustManager trust;

	public ValidatingTrustManager(LenientTrustManager trust) {
		super();
		this.trust = trust;
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return new X509Certificate[0];
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) {

		return;
	}

	@Override
	public void checkServerTrusted(final X509Certificate[] x509Certificates, final String authType) throws CertificateException {
		// A null or empty chain is rejected with IllegalArgumentException, not
		// CertificateException.
		if (x509Certificates != null && x509Certificates.length > 0) {

			try {
				final X509Certificate x509Cert = x509Certificates[0];
				x509Cert.checkValidity();
				trust.checkServerTrusted(x509Certificates, authType);
			} catch (final Exception e) {
				throw new CertificateException("Certificate not valid or trusted.");
			}
		} else {
			throw new IllegalArgumentException("Check Server x509Certificates is null");
		}
	}

}
