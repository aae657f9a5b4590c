/*
 * Sends a customer's contact list to toa.submitAddrbook. Each ContractInfo entry holds one
 * contact's name and phone number.
 */
package cn.galbetec.data.param;

import java.util.List;

public class SubmitAddrbookParam extends BaseParam {
    public final String interId = "toa.submitAddrbook";

    public String custId;

    public List<ContractInfo> list;

    public static class ContractInfo {
        public String name;
        public String phoneNo;
    }
}
