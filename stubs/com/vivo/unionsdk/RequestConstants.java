// Stand-in for the union (account) SDK's request names: paths under the account server
// (DataRequester resolves them against the configured server).
package com.vivo.unionsdk;

public class RequestConstants {

    public static final String ACCOUNT_STATE = "account/state";
}
