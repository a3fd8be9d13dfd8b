/*
 * Plain holder for a login account, password and remember flag, filled in by its constructor.
 */
package com.cyrirex.hkfight.http;

public class RequestLogin {
    public String Account;
    public String Password;
    public boolean Remember;
    public RequestLogin(String account, String password, boolean remember) {
        this.Account = account;
        this.Password = password;
        this.Remember = remember;
    }
}
