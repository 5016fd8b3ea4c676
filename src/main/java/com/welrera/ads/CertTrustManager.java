/*
 * X509TrustManager that hands server checks to CertValidator, which runs the platform's default
 * trust manager, and turns any failure into a CertificateException.
 */
package com.welrera.ads;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class CertTrustManager implements X509TrustManager {
    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {

    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            final CertValidationResult validate = CertValidator.validate(chain, authType);
            // A chain passes only when there is no error code and it is marked trusted;
            // NO_TRUST_MANAGER (2), for example, fails here.
            boolean isSSLError = validate.errorCode != 0 || !validate.trusted;
            if (isSSLError) {
                throw new CertificateException();
            }
        } catch (final Exception e) {
            // The catch also wraps the exception thrown just above, so callers get a
            // CertificateException with a cause.
            throw new CertificateException(e);
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // An empty array names no accepted issuers.
        return new X509Certificate[0];
    }
}
