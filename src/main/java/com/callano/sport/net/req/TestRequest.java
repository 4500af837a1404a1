/*
 * Plain request body with the same phone, code and password fields as LoginRequest.
 */
package com.callano.sport.net.req;

public class TestRequest {
    public String phone;

    public String code;

    public String password;

}
