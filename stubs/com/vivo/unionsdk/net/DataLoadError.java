// Stand-in for the union (account) SDK's request error.
package com.vivo.unionsdk.net;

public class DataLoadError {

    private final String message;

    public DataLoadError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
