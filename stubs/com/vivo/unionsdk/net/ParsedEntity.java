// Stand-in for the union (account) SDK's parsed answer.
package com.vivo.unionsdk.net;

public class ParsedEntity {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
