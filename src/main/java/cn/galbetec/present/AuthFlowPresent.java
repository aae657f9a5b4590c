package cn.galbetec.present;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.galbetec.activity.OperatorWebActivity;
import cn.galbetec.data.param.CreateAuthOrderParam;
import cn.galbetec.data.param.SubmitAddrbookParam;
import cn.galbetec.data.vo.BaseVo;
import cn.galbetec.data.vo.CreateAuthOrderVo;
import cn.galbetec.services.BaseService;
import cn.galbetec.services.https.NetReq;
import cn.galbetec.utils.NumberUtils;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared part of the verification presenters: runtime permissions (the presenter is the
 * AndPermission callback) and the third-party web verification (carrier: address book first,
 * then the order; Alipay: the order), which ends in OperatorWebActivity.
 */
abstract class AuthFlowPresent implements PermissionListener {
    protected Activity activity;

    AuthFlowPresent(Activity activity) {
        this.activity = activity;
    }

    public void reqPermission(int requestCode, String... perms) {
        AndPermission.with(activity)
                .requestCode(requestCode)
                .permission(perms)
                .callback(this)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(activity, rationale).show();
                    }
                })
                .start();
    }

    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
        if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
            AndPermission.defaultSettingDialog(activity, 300).show();
        }
    }

    /**
     * 运营商认证: 上传通讯录, 然后创建认证订单
     */
    protected void carrierAuth() {
        SubmitAddrbookParam param = new SubmitAddrbookParam();
        if (BaseService.getInstance().body != null) {
            param.custId = BaseService.getInstance().body.custId;
        }
        param.list = readAddrbook();
        param.data = new BaseVo();
        new NetReq(activity).req(param, new NetReq.NetCall<SubmitAddrbookParam>() {
            @Override
            public void back(SubmitAddrbookParam result) {
                CreateAuthOrderParam order = new CreateAuthOrderParam();
                webAuth(order.CARRIER);
            }
        });
    }

    /**
     * 创建认证订单 (carrier / alipay), 打开认证页面
     */
    protected void webAuth(String productCode) {
        CreateAuthOrderParam param = new CreateAuthOrderParam();
        param.productCode = productCode;
        param.data = new CreateAuthOrderVo();
        new NetReq(activity).req(param, new NetReq.NetCall<CreateAuthOrderParam>() {
            @Override
            public void back(CreateAuthOrderParam result) {
                CreateAuthOrderVo.Body body = result.data.body;
                if (body == null) {
                    return;
                }
                BaseService.getInstance().orderId = body.bizNo;
                BaseService.getInstance().bizURL = body.bizURL;
                Intent intent = new Intent(activity, OperatorWebActivity.class);
                intent.putExtra("order_id", body.bizNo);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * 读取通讯录: 姓名和号码
     */
    private List<SubmitAddrbookParam.ContractInfo> readAddrbook() {
        List<SubmitAddrbookParam.ContractInfo> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(1);
                if (TextUtils.isEmpty(number)) {
                    continue;
                }
                SubmitAddrbookParam.ContractInfo info = new SubmitAddrbookParam.ContractInfo();
                info.name = cursor.getString(0);
                info.phoneNo = NumberUtils.getInstance().trimTelNum(number);
                list.add(info);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
