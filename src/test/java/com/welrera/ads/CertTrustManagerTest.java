/*
 * Checks that CertTrustManager refuses a lone self-signed certificate and accepts a chain made of
 * one root taken from the platform's default trust store. The untrusted certificate is decoded
 * from Base64 into an X509Certificate and must make checkServerTrusted throw CertificateException.
 * The trusted case picks a suitable root from the default TrustManagerFactory and passes it with
 * the "RSA" auth type. The test then checks how many issuers the manager reports.
 */
package com.welrera.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CertTrustManagerTest {
    // A self-signed certificate (CN=untrusted.test) that no platform store trusts.
    private static final String UNTRUSTED = "MIIBSjCB8aADAgECAggztQ+33xthhTAKBggqhkjOPQQDAjAZMRcwFQYDVQQDEw51bnRydXN0ZWQudGVzdDAgFw0yNjEyMTMwNDIyMDJaGA8yMTI2MTExOTA0MjIwMlowGTEXMBUGA1UEAxMOdW50cnVzdGVkLnRlc3QwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAARRPe5tqWzHYCSayXvVqq5Mfhzzv8DnMfjUcQhbL1UEAqVi5ya1LnL6UgoavuJji74RZSXgCV+DHBuEq8ZVqM6yoyEwHzAdBgNVHQ4EFgQUDfLxXHLQ0aLbqrolpGg4SR8tTn8wCgYIKoZIzj0EAwIDSAAwRQIhAPhdScxBvyVD++OVBSRF6iKTFmBBIb3UoG6pNjTJW3BeAiAesAk42vPmc+mlh6F/0/w69NYx9hnWKBUPE+TOqymQHA==";

    @Test
    public void rejectsUntrustedChainAndAcceptsTrustedRoot() throws Exception {
        CertTrustManager manager = new CertTrustManager();
        X509Certificate untrusted = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(UNTRUSTED)));
        try {
            manager.checkServerTrusted(new X509Certificate[] {untrusted}, "ECDHE_ECDSA");
            // Reaching fail() means the untrusted chain was accepted, so the empty catch below is
            // the passing path.
            fail("untrusted chain accepted");
        } catch (CertificateException expected) {
        }

        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Passing a null KeyStore makes the factory load the platform's default trusted roots.
        factory.init((KeyStore) null);
        X509Certificate trusted = null;
        for (X509Certificate issuer : ((X509TrustManager) factory.getTrustManagers()[0]).getAcceptedIssuers()) {
            // Only an unexpired RSA root with a SHA-256 signature is chosen, so expiry cannot make
            // the check fail; if no root matches, trusted stays null and null is passed as the
            // chain element.
            if (issuer.getNotAfter().after(new Date()) && issuer.getPublicKey().getAlgorithm().equals("RSA")
                    && issuer.getSigAlgName().startsWith("SHA256")) {
                trusted = issuer;
                break;
            }
        }
        manager.checkServerTrusted(new X509Certificate[] {trusted}, "RSA");
        // The manager reports no accepted issuers even though it has just accepted a platform
        // root.
        assertEquals(0, manager.getAcceptedIssuers().length);
    }
}
