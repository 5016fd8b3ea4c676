package com.welrera.ads;

/**
 * The signed-in account, as the login reported it.
 */
public class VivoAccountManager {
    public String userId;
    public String authToken;
    public String userName;
    public boolean loggedIn;
}
