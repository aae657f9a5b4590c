/*
 * Base subclass that declares no fields, so its inherited toString and toMap find nothing to list
 * and give empty results.
 */
package cn.galbetec.data.vo;

public class BindCardPayBody extends Base {
}
