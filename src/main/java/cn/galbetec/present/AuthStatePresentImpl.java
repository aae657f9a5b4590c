package cn.galbetec.present;

import android.app.Activity;
import android.support.annotation.NonNull;

import cn.galbetec.activity.iview.IAuthStateView;
import cn.galbetec.data.param.GetAuthDetailParam;
import cn.galbetec.data.vo.GetAuthDetailVo;
import cn.galbetec.services.https.NetReq;

import java.util.List;

/**
 * 认证结果
 */
public class AuthStatePresentImpl extends AuthFlowPresent implements IAuthStatePresent {
    private IAuthStateView view;

    public AuthStatePresentImpl(Activity activity, IAuthStateView view) {
        super(activity);
        this.view = view;
    }

    @Override
    public void getAuthState(String authType) {
        GetAuthDetailParam param = new GetAuthDetailParam();
        param.authType = authType;
        param.data = new GetAuthDetailVo();
        new NetReq(activity).req(param, new NetReq.NetCall<GetAuthDetailParam>() {
            @Override
            public void back(GetAuthDetailParam result) {
                view.showResult(result.data);
            }
        });
    }

    /**
     * 重新进行运营商认证
     */
    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
        carrierAuth();
    }
}
