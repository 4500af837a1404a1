/*
 * Plain request body with public phone, code and password string fields and no logic.
 */
package com.callano.sport.net.req;

public class LoginRequest {
    public String phone;

    public String code;

    public String password;

}
