package cn.galbetec.services;

import cn.galbetec.data.vo.LoginByPhoneVo;

/**
 * Work shared by every place that receives a fresh customer record.
 */
public class CommonService {

    /**
     * 由用户信息统计已完成的认证项数：实名、银行卡、运营商为2算完成，联系人信息非0算完成
     * （与认证中心showState的计数相同）
     */
    public static void checkData(LoginByPhoneVo.Body body) {
        int sum = 0;
        if (body != null) {
            if (body.certificationStatus == 2) sum++;
            if (body.cardBindStatus == 2) sum++;
            if (body.mobileStatus == 2) sum++;
            if (body.hasElinkman != 0) sum++;
        }
        BaseService.getInstance().Auth_Sun = sum;
    }
}
