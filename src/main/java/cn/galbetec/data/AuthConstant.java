/*
 * Holds two string keys, "auth_state" and "auth_type", each equal to its own field name.
 */
package cn.galbetec.data;

public class AuthConstant {
    public static final String auth_state = "auth_state";
    public static final String auth_type = "auth_type";

}
