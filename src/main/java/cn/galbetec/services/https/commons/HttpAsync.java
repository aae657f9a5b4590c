/*
 * Runs one HTTP call per task instance on OkHttp and reports it through an OnHttpListener.
 * onPreExecute shows the loading dialog and calls onHttpStart. doInBackground performs the call
 * and fills a Response. onPostExecute dismisses the dialog and hands that Response to
 * onHttpFinish. onHeadersReceived is the only listener call made from the background thread.
 */
package cn.galbetec.services.https.commons;

import android.app.Dialog;
import android.os.AsyncTask;

import cn.galbetec.services.BaseService;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class HttpAsync extends AsyncTask<Request, Integer, Response> {

    /**
     * Each task builds its own client with the header-adding interceptor and an 8-second connect
     * timeout; Request.timeoutMs is not read here.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new HttpInterceptor())
            .connectTimeout(8, TimeUnit.SECONDS)
            .build();
    //    应用程序/json，并制定字符编码为UTF-8
    private final MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
    private  Dialog dialog;

    private IHttpAdapter.OnHttpListener listener;

    public HttpAsync(IHttpAdapter.OnHttpListener listener) {
        this.listener = listener;
    }

    @Override
    protected Response doInBackground(Request... params) {
        final Response res = new Response();
        try {
            okhttp3.Response response = getReq(params[0]);
            final int code = response.code();
            Map<String, List<String>> headers = response.headers().toMultimap();
            if (this.listener != null) {
                this.listener.onHeadersReceived(code, headers);
            }

            res.statusCode = String.valueOf(code);
            String responseResult = response.body().string();
            // A 2xx body becomes data and anything else becomes errorMsg. For example, a 404 with
            // body "not found" gives statusCode "404" and errorMsg "not found".
            if (code >= 200 && code <= 299) {
                res.data = responseResult;
            } else {
                res.errorMsg = responseResult;
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            res.statusCode = "-1";
            res.errorCode = "-1";
            res.errorMsg = e.getMessage();
        }
        return res;
    }

    private okhttp3.Response getReq(Request params) throws IOException {

        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(params.url)
                .method(params.method != null ? params.method : "GET", params.body != null ? RequestBody.create(mediaType, params.body) : null)
                .build();

        return this.client.newCall(request).execute();
    }

    @Override
    protected void onPreExecute() {
        dialog= cn.galbetec.services.https.NetReq.createLoadingDialog(BaseService.getInstance().APP);
        dialog.show();
        if (this.listener != null) {
            this.listener.onHttpStart();
        }
    }

    @Override
    protected void onPostExecute(Response response) {
        dialog.dismiss();
        if (this.listener != null) {
            this.listener.onHttpFinish(response);
        }
    }

}
