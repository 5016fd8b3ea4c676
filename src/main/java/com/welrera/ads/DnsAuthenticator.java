/*
 * Implements OkHttp's Authenticator and Dns by deferring to the library defaults: no credentials
 * are offered on a challenge, and hosts resolve through the system resolver.
 */
package com.welrera.ads;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Authenticator;
import okhttp3.Dns;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/*
 * Delegates to OkHttp's default authenticator and DNS lookup.
 */
public final class DnsAuthenticator implements Authenticator, Dns {

    public static final DnsAuthenticator PRIMARY = new DnsAuthenticator(0);
    public static final DnsAuthenticator SECONDARY = new DnsAuthenticator(1);

    /**
     * The argument is ignored, so PRIMARY and SECONDARY behave identically.
     */
    public DnsAuthenticator(int state) {
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        // NONE returns null, which makes OkHttp give up on the challenge instead of retrying.
        return Authenticator.NONE.authenticate(route, response);
    }

    @Override
    public List lookup(String host) throws UnknownHostException {
        return Dns.SYSTEM.lookup(host);
    }

}
