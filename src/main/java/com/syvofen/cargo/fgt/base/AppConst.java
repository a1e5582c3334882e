/*
 * Holds fixed string constants, so code that reads and writes the same keyed value refers to one
 * field and one spelling instead of retyping the literal text.
 */
package com.syvofen.cargo.fgt.base;

public class AppConst {

    public static final String User_Token = "User_Token";
    public static final String User_Avatar = "User_Avatar";
    public static final String User_Name = "User_Name";
    public static final String User_Phone = "User_Phone";
    public static final String LOAD_LOGIN = "loginType";
    public static final String LOAD_Token = "loginToken";
    public static final String LOGIN_IDENTITY = "loginIdentity";
    public static final String LOGIN_IDENTITY_TYPE = "identityType";
    public static final String WELCOME_BOL = "welcome";
}
