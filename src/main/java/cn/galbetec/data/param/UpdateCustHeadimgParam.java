/*
 * Sends a customer's new avatar URL to toa.updateCustHeadimg.
 */
package cn.galbetec.data.param;

public class UpdateCustHeadimgParam extends BaseParam {
    public final String interId = "toa.updateCustHeadimg";

    public String custId;
    public String headimgUrl;
}
