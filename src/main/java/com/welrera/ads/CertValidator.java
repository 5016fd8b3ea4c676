/*
 * Builds the default TrustManagerFactory over the platform keystore, asks its X509 trust manager
 * to check the chain and maps the outcome to a CertValidationResult.
 */
package com.welrera.ads;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Checks a server chain against the platform's trusted certificates.
 */
public final class CertValidator {
    public static final int UNTRUSTED = 1;
    public static final int NO_TRUST_MANAGER = 2;

    public static CertValidationResult validate(X509Certificate[] chain, String authType) throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the system's default trusted certificates.
        factory.init((KeyStore) null);
        // Only the first X509TrustManager is consulted; its verdict is returned at once.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                try {
                    ((X509TrustManager) manager).checkServerTrusted(chain, authType);
                } catch (CertificateException e) {
                    // A CertificateException becomes UNTRUSTED (1); other exceptions propagate to
                    // the caller.
                    return new CertValidationResult(UNTRUSTED);
                }
                return new CertValidationResult(true, Arrays.asList(chain));
            }
        }
        // Reached only when the factory yields no X509 manager.
        return new CertValidationResult(NO_TRUST_MANAGER);
    }
}
