package cn.galbetec.present;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import cn.galbetec.activity.ManualAuthenticationActivity;
import cn.galbetec.activity.iview.IAuthCenterView;
import cn.galbetec.data.param.CreateAuthOrderParam;
import cn.galbetec.data.param.ProcessBizFlowParam;
import cn.galbetec.data.vo.ProcessBizFlowVo;
import cn.galbetec.services.https.NetReq;
import cn.galbetec.utils.CheckDataUtils;

import java.util.List;

/**
 * 认证中心
 */
public class GetAuthCenterPresentImpl extends AuthFlowPresent implements IGetAuthCenterPresent {
    private IAuthCenterView view;

    public GetAuthCenterPresentImpl(Activity activity, IAuthCenterView view) {
        super(activity);
        this.view = view;
    }

    @Override
    public void getAuthState(ProcessBizFlowParam param, boolean show) {
        param.data = new ProcessBizFlowVo();
        param.show = show;
        new NetReq(activity).req(param, new NetReq.NetCall<ProcessBizFlowParam>() {
            @Override
            public void back(ProcessBizFlowParam result) {
                ProcessBizFlowVo.Body body = result.data.body;
                if (body != null) {
                    // 第 4 项为基本信息 (紧急联系人)
                    view.showState(body.certStatus, body.cardStatus, body.carrierStatus, body.hasElinkman);
                }
            }
        });
    }

    @Override
    public void refreshInfoByToken() {
        new CheckDataUtils().checkUserData(activity);
    }

    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
        switch (requestCode) {
            case 1://运营商认证
                carrierAuth();
                break;
            case 2://实名认证
                activity.startActivityForResult(new Intent(activity, ManualAuthenticationActivity.class), 0);
                break;
            case 3://支付宝认证
                webAuth(new CreateAuthOrderParam().ALIPAY);
                break;
        }
    }
}
