/*
 * Refreshes the signed-in customer's data from the server using the stored token. It runs only
 * when a cached login body exists and the "token" preferences file holds a non-empty token. The
 * token is installed on BaseService before the request. A response carrying a body is checked by
 * CommonService, replaces the cached body and token, and is saved back to preferences.
 */
package cn.galbetec.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.galbetec.data.param.GetCustInfoByTokenParam;
import cn.galbetec.data.vo.LoginByPhoneVo;
import cn.galbetec.services.BaseService;
import cn.galbetec.services.CommonService;
import cn.galbetec.services.https.NetReq;

public class CheckDataUtils {
    private NetReq req;

    public  void checkUserData(final Context mContext){
        Log.e("tracer", "333333333333");
        if(BaseService.getInstance().body != null) {
            Log.e("tracer", "44444444444444");
            // An absent token reads as the empty string, which ends the check without any request.
            String tokens = mContext.getSharedPreferences("token", Context.MODE_PRIVATE).getString("token", "");
            Log.e("tracer", "555555555555555");
            if(!"".equals(tokens)){
                Log.e("tracer", "66666666666");
                GetCustInfoByTokenParam getInfoByTokenReq = new GetCustInfoByTokenParam();
                Log.e("tracer", "77777777777");
                BaseService.getInstance().TOKEN = tokens ;
                Log.e("tracer", "888888888888");
                getInfoByTokenReq.data= new LoginByPhoneVo();
                Log.e("tracer", "999999999999");
                req = new NetReq(mContext);
                Log.e("tracer", "101010100101010101001");
                req.req(getInfoByTokenReq, new NetReq.NetCall<GetCustInfoByTokenParam>() {
                    @Override
                    public void back(GetCustInfoByTokenParam result) {
                        // A response without a body leaves the cached profile and the stored token
                        // unchanged.
                        if (result.data.body != null) {
                            Log.e("tracer", "123456789");
                            LoginByPhoneVo.Body body = result.data.body;
                            CommonService.checkData(body);
                            BaseService.getInstance().body = body;
                            BaseService.getInstance().TOKEN=body.token;
                            SharedPreferences sp = mContext.getSharedPreferences("token", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("token",body.token);
                            // apply writes the new token asynchronously, while the in-memory
                            // preferences already return it to the next checkUserData call.
                            editor.apply();
                        }
                    }
                });
            }

        }
    }
}
