/*
 * Sends the app's API calls and the address lookup through HttpAsync, and turns each reply into a
 * NetCall callback or a toast. req checks connectivity, signs the serialized parameter with the
 * time and session token, posts it, and on completion parses the reply into that same parameter's
 * data field before branching on its status. The default error handlers and several status
 * branches use the static context, which each constructor call overwrites, so a NetReq must have
 * been constructed before those paths run.
 */
package cn.galbetec.services.https;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.galbetec.R;
import cn.galbetec.data.param.BaseParam;
import cn.galbetec.data.param.GetApiAddressParam;
import cn.galbetec.data.vo.GetApiAddressVo;
import cn.galbetec.framework.App;
import cn.galbetec.services.BaseService;
import cn.galbetec.services.encrpty.Encrpty;
import cn.galbetec.services.https.commons.HttpAsync;
import cn.galbetec.services.https.commons.IHttpAdapter;
import cn.galbetec.services.https.commons.Request;
import cn.galbetec.services.https.commons.Response;
import cn.galbetec.utils.CheckVersionUtils;

import com.alibaba.fastjson.JSON;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class NetReq {
    /**
     * Shared by all instances and by NetCall; the last constructed NetReq wins. The status 105
     * branch casts it to Activity.
     */
    public static Context context;

    public NetReq(Context context) {
        NetReq.context = context;
    }

    /**
     * 检查网络是否可用
     */
    public static boolean isNetworkAvailable() {
        // Uses the application object from BaseService rather than the static context, so it works
        // before any NetReq exists. Only an active network reported as connected and in state
        // CONNECTED counts.
        ConnectivityManager connectivityManager = (ConnectivityManager) BaseService.getInstance().APP.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()
                    && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * 创建带旋转动画的加载对话框
     */
    public static Dialog createLoadingDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // 得到一个LayoutInflater对象，用来导入布局。（装载布局文件）。
        View v = inflater.inflate(R.layout.loading_dialog, null);
        // 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        // 加载布局
        ImageView spaceshipImages = (ImageView) v.findViewById(R.id.img);
        // 获得自定义布局中的图片控件
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        // 使用ImageView显示动画
        spaceshipImages.startAnimation(hyperspaceJumpAnimation);
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        // 创建自定义样式dialog
        loadingDialog.setCancelable(false);
         // 是否可以按“返回键”消失
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(100, 100));

        // 设置布局
        return loadingDialog;
    }

    /**
     * Callback for req: back gets the parameter holding a status-0 reply; both error methods show
     * a timeout toast unless overridden.
     */
    public static abstract class NetCall<T extends BaseParam> {
        public abstract void back(T result);

        public void error(Response response) {
            // A null response, as passed for status 100, shows code 9000. Otherwise the code is
            // HttpAsync's status, e.g. "[500]" for a server error or "[-1]" for a transport
            // failure.
            Toast.makeText(context, '[' + (response != null ? response.statusCode : "9000") + ']' + context.getString(R.string.tip_net_error_timeout), Toast.LENGTH_LONG).show();
        }

        /**
         * No usable reply at all (no network, or a reply that is not a status-0 envelope).
         */
        public void error() {
            Toast.makeText(context, "[9000]" + context.getString(R.string.tip_net_error_timeout), Toast.LENGTH_LONG).show();
        }

        /**
         * Parses into the runtime class of the current result.data, so the caller must pre-fill
         * data with an instance of the expected type. The parsed object replaces it, and the same
         * result is returned.
         */
        T getData(T result, Response response) {
            result.data = JSON.parseObject(response.data, result.data.getClass());
            return result;
        }
    }


    /**
     * The parameter is both request body and response holder: it is serialized as the POST body,
     * and later its data is overwritten with the parsed reply. Offline, nothing is sent and no
     * callback runs.
     */
    public <T extends BaseParam> void req(final T param, final NetCall call) {
        if (!isNetworkAvailable()){
            Toast.makeText(BaseService.getInstance().APP,R.string.tip_net_error,Toast.LENGTH_LONG).show();
            return;
        }

        Request request = new Request();

        // Whole seconds since the epoch, e.g. 5000123 ms gives "5000". The same string is signed
        // and sent as the time query parameter.
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String token;
        // An empty session token, as left by a status 100 reply, is replaced by a fixed default,
        // so the signed text and query always carry a token.
        if (BaseService.getInstance().TOKEN.equals("")){
            token = "DEFAULT_TOKEN_PLACEHOLDER";
        }else{
            token = BaseService.getInstance().TOKEN;
        }

        String paramJson = JSON.toJSONString(param);
        // Builds "time"+time+"token"+token+JSON+fixed key, removes every space, URL-encodes it and
        // signs it. Only this signed copy is stripped; the body keeps its spaces. Changing the
        // order, the separators or the stripping changes the signature.
        String encode = Encrpty.sign(URLEncoder.encode(String.format("time%stoken%s%s%s", time, token, paramJson, "SIGN_KEY_PLACEHOLDER").replaceAll(" ", "")));
        String url = String.format("%s?token=%s&time=%s&sign=%s", App.getApiAddress(),token,time,encode);

        request.url = url;
        request.body = paramJson;
        request.method = "POST";
        IHttpAdapter.OnHttpListener listener = new IHttpAdapter.OnHttpListener() {
            @Override
            public void onHttpStart() {

            }

            @Override
            public void onHeadersReceived(int statusCode, Map<String, List<String>> headerMap
            ) {

            }

            @Override
            public void onHttpFinish(Response response) {


                // HttpAsync fills errorMsg for non-2xx replies and transport failures, so these go
                // to error(response) without parsing.
                if (!TextUtils.isEmpty(response.errorMsg)) {
                    call.error(response);
                } else {
                    BaseParam res = call.getData(param, response);
                    if (res.data != null) {

                        if (res.data.status == 0) {
                            call.back(res);
                        }else if (res.data.status == 100){
                            // Status 100 ends the session. error(null) shows the [9000] toast,
                            // then the in-memory token and body and the stored token preference
                            // are cleared, so the next req signs with the default token.
                            call.error(null);
                                    BaseService.getInstance().TOKEN = "";
                                    SharedPreferences.Editor sp = context.getSharedPreferences("token",Context.MODE_PRIVATE).edit();
                                    sp.putString("token","");
                                    sp.apply();
                                    BaseService.getInstance().TOKEN = "";
                                    BaseService.getInstance().body = null;
                                    Toast.makeText(context,"账号在异地登录,请重新登录",Toast.LENGTH_SHORT).show();

                        }else if(res.data.status == 105){
                            // Status 105 runs the version check on the static context, then shows
                            // the server message; neither back nor error is called.
                            new CheckVersionUtils((Activity)NetReq.context).checkVersion((Activity)NetReq.context);
                            Toast.makeText(context,res.data.message, Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(context, res.data.message, Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // A 2xx reply whose parsed data is null lands here, e.g. the toast "[200]"
                        // plus the timeout text.
                        call.error(response);
                    }
                }
            }
        };
        new HttpAsync(listener).execute(request);
    }

    /**
     * Asks the discovery host for the api and h5 addresses with a plain GET; status 0 goes to back,
     * an HTTP or transport error to error(response), anything else to error().
     */
    public void reqApiAddressGet(final GetApiAddressParam param, final NetCall call) {
        if (!isNetworkAvailable()) {
            call.error();
            return;
        }
        Request request = new Request();
        request.url = App.getDiscoveryAddress();
        request.method = "GET";
        new HttpAsync(new IHttpAdapter.OnHttpListener() {
            @Override
            public void onHttpStart() {
            }

            @Override
            public void onHeadersReceived(int statusCode, Map<String, List<String>> headerMap) {
            }

            @Override
            public void onHttpFinish(Response response) {
                if (!TextUtils.isEmpty(response.errorMsg)) {
                    call.error(response);
                    return;
                }
                // Parsed as GetApiAddressVo whatever param held before. A reply with status 0 but
                // no body still counts as failure.
                param.data = JSON.parseObject(response.data, GetApiAddressVo.class);
                if (param.data != null && param.data.status == 0 && param.data.body != null) {
                    call.back(param);
                } else {
                    call.error();
                }
            }
        }).execute(request);
    }

}
