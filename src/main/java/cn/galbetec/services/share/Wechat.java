/*
 * Declares an empty public class in the share package with no members.
 */
package cn.galbetec.services.share;

public class Wechat {

}
