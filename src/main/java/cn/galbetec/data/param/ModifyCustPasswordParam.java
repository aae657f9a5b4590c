/*
 * Request for "toa.modifyCustPassword" carrying the old and new password.
 */
package cn.galbetec.data.param;

public class ModifyCustPasswordParam extends BaseParam {
    public final String interId = "toa.modifyCustPassword";
    public String oldPassword;
    public String newPassword;
}
