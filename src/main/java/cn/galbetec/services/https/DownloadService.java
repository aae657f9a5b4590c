package cn.galbetec.services.https;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file (the new apk) into external storage; callbacks come on a worker thread.
 */
public class DownloadService {

    private static DownloadService instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(8, TimeUnit.SECONDS)
            .build();

    public static synchronized DownloadService get() {
        if (instance == null) {
            instance = new DownloadService();
        }
        return instance;
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        /**
         * @param progress 下载进度 0..100
         */
        void onDownloading(int progress);

        void onDownloadFailed();
    }

    /**
     * 下载到 外部存储根目录/saveDir/URL最后一段 （saveDir为""时即外部存储根目录）
     */
    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = Environment.getExternalStorageDirectory();
                if (!TextUtils.isEmpty(saveDir)) {
                    dir = new File(dir, saveDir);
                }
                dir.mkdirs();
                File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    listener.onDownloadFailed();
                    return;
                }
                long total = body.contentLength();
                long sum = 0;
                int last = -1;
                byte[] buf = new byte[8192];
                try (InputStream is = body.byteStream(); OutputStream fos = new FileOutputStream(file)) {
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                        if (progress != last && progress < 100) {
                            last = progress;
                            listener.onDownloading(progress);
                        }
                    }
                    fos.flush();
                } catch (IOException e) {
                    file.delete();
                    listener.onDownloadFailed();
                    return;
                } finally {
                    response.close();
                }
                listener.onDownloading(100);
                listener.onDownloadSuccess();
            }
        });
    }
}
