/*
 * One contact entry (name, relation, phone number); it does not extend BaseParam.
 */
package cn.galbetec.data.param;

public class PhoneParam {
    public String name;
    public String relation;
    public String phoneNo;
}
