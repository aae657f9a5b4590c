/*
 * Declares an empty public class in the upgrade package with no members.
 */
package cn.galbetec.services.upgrade;

public class UpGrade {

}
