/*
 * Request for "toa.submitElinkman" carrying the customer id, a list of PhoneParam contacts and
 * residence address parts.
 */
package cn.galbetec.data.param;

import java.util.ArrayList;

public class EmergencyContactParam extends BaseParam {
    public final String interId = "toa.submitElinkman";
    public String custId;
    public ArrayList<PhoneParam> persons;
    public String rProvice;
    public String rCity;
    public String rCounty;
    public String rAddr;

}
