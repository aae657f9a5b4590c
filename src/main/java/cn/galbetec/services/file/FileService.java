package cn.galbetec.services.file;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.galbetec.framework.App;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Pictures taken or drawn by the user: the folder they are saved in, and their upload.
 */
public class FileService {

    /**
     * 图片保存的文件夹（App启动时设为本应用的缓存目录）
     */
    public static File path;

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(8, TimeUnit.SECONDS)
            .build();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public interface ServiceCall {
        void back(String json);

        void error(String message);
    }

    public static File folder(Context context) {
        File dir = context.getExternalFilesDir("images");
        if (dir == null) {
            dir = new File(context.getCacheDir(), "images");
        }
        dir.mkdirs();
        return dir;
    }

    /**
     * 以multipart字段"file"上传到服务器，回调在主线程：成功为返回的JSON（含"url"），失败为原因
     */
    public static void upLoad(File file, final ServiceCall call) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder()
                .url(App.getApiAddress() + "/upload")
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                post(call, false, "上传失败：" + e.getMessage());
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                String text = response.body() != null ? response.body().string() : "";
                if (response.isSuccessful()) {
                    post(call, true, text);
                } else {
                    post(call, false, "上传失败[" + response.code() + "]");
                }
                response.close();
            }
        });
    }

    private static void post(final ServiceCall call, final boolean ok, final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    call.back(text);
                } else {
                    call.error(text);
                }
            }
        });
    }
}
