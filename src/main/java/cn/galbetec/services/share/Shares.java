/*
 * Declares an empty public class that has no fields, constructors or methods.
 */
package cn.galbetec.services.share;

public class Shares {

}
