/*
 * Adds fixed build and device headers to every outgoing OkHttp request, then logs the headers, the
 * URL without its query string and the round-trip time.
 */
package cn.galbetec.services.https.commons;

import cn.galbetec.sdk.sys.SystemUtil;
import cn.galbetec.utils.Logs;

import java.io.IOException;

import okhttp3.Interceptor;

public class HttpInterceptor implements Interceptor {

    /**
     * Read once per interceptor, and HttpAsync creates one interceptor per task.
     */
    private final String DeviceBrand = SystemUtil.getDeviceBrand();
    private final String SystemModel = SystemUtil.getSystemModel();
    private final String SystemVersion = SystemUtil.getSystemVersion();

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        okhttp3.Request raw = chain.request();
        // addHeader appends, so a header already set on the request would be sent twice.
        okhttp3.Request request = raw.newBuilder()
                .addHeader("build_type", "release")
                .addHeader("flavor", "mgbs")
                .addHeader("version_name", "1.00.01")
                .addHeader("version_code", String.valueOf(10001))
                .addHeader("device_brand", DeviceBrand)
                .addHeader("system_model", SystemModel)
                .addHeader("system_version", SystemVersion)
                .build();
        final long start = System.nanoTime();
        okhttp3.Response response = chain.proceed(request);
        // Measured in nanoseconds around proceed and logged in milliseconds with one decimal, e.g.
        // 12,345,678 ns shows as 12.3ms.
        final long elapse = System.nanoTime() - start;
//打印一下和远程服务器请求的信息（不含带令牌的查询参数）
        Logs.i("网络日志", String.format("Request header=%s Received response for %s in %.1fms%n%s",
                request.headers(),
                response.request().url().newBuilder().query(null).build(),
                elapse / 1e6,
                response.headers()));
        return response;
    }
}
