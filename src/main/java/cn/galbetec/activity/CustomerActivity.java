/*
 * Shows the customer-service QR page in a WebView and lets the user save an image from it to
 * external storage. A long press on an image asks for confirmation. On confirm, a new thread runs
 * url2bitmap, which downloads and decodes the image and hands the bitmap to save2Album; save2Album
 * writes the file and calls onSaveSuccess. These steps run off the UI thread, so every toast and
 * the media-scan broadcast are posted back with runOnUiThread. An exception while downloading or
 * writing ends in a failure toast, and an image that cannot be decoded is skipped with no toast.
 */
package cn.galbetec.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galbetec.CheckPermissionsCustomerActivity;
import cn.galbetec.R;
import cn.galbetec.framework.App;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class CustomerActivity extends CheckPermissionsCustomerActivity {

  @Bind(R.id.wv) WebView webView;
  String agreement;
  @Bind(R.id._title_left) ImageView TitleLeft;
  @Bind(R.id._title_et) TextView TitleEt;
  String picUrl;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_customer);
    ButterKnife.bind(this);
    TitleEt.setText("联系客服");
    agreement = App.getH5Address() + "mobile/service-qr-code";
    // The check passes on API 22 and up; there the page may load HTTP resources even when it is
    // served over HTTPS.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
      webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }
    webView.getSettings().setBlockNetworkImage(false);
    webView.loadUrl(agreement);
    webView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View v) {
        //拿到图片的地址
        final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        //如果是图片.我们才需要做处理
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE
            || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
          // Only image hits reach here; getExtra on the hit result holds the image URL, which is
          // read when the user confirms.
          AlertDialog.Builder builder = new AlertDialog.Builder(CustomerActivity.this);
          builder.setTitle("提示");
          builder.setMessage("保存图片到本地");
          builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              //拿到图片的地址,并且获取图片
              picUrl = hitTestResult.getExtra();
              // Copied to a final local so the thread uses the URL from this confirmation even if
              // a later save sets picUrl again.
              final String url = picUrl;

              //网络连接
              new Thread(new Runnable() {
                @Override public void run() {
                  //根据url值,将图片转成bitmap对象
                  url2bitmap(url);
                }
              }).start();
            }
          });
          builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
            }
          });
          builder.create().show();
          // Returning true consumes the long press; for other hit types, false lets the WebView
          // handle it normally.
          return true;
        }

        return false;
      }
    });
  }

  /**
   * Blocking network call, so it must run off the UI thread, as the dialog does. The cast throws
   * ClassCastException for a non-HTTP URL, and the catch turns that into the failure toast.
   */
  public void url2bitmap(String url) {
    // getContentLength gives -1 when the server sends no length, so the stream then gets the
    // default buffer; a length of 48000 gives a 48000-byte buffer.
    try {
      //拿到网络资源
      URL u = new URL(url);
      //获取连接对象
      URLConnection connection = u.openConnection();
      //获取内容的总长度
      int lenth = ((HttpURLConnection) connection).getContentLength();
      //发送请求,打开请求,就是网络连接
      connection.connect();

      //读取资源的流的对象
      InputStream inputStream = connection.getInputStream();
      //长度未知时使用默认缓冲区大小
      BufferedInputStream bufferedInputStream = lenth > 0
          ? new BufferedInputStream(inputStream, lenth)
          : new BufferedInputStream(inputStream);

      //将流中的数据转成bitmap对象
      final Bitmap bitmap = BitmapFactory.decodeStream(bufferedInputStream);
      bufferedInputStream.close();
      inputStream.close();

      // decodeStream returns null for data that is not an image; in that case nothing is saved and
      // no toast appears.
      if (bitmap != null) {
        //保存到相册
        save2Album(bitmap, url);
      }
    } catch (Exception e) {
      // This runs on the download thread, so the toast is posted to the UI thread.
      runOnUiThread(new Runnable() {
        @Override public void run() {
          Toast.makeText(App.context, "保存失败", Toast.LENGTH_SHORT).show();
        }
      });
      e.printStackTrace();
    }
  }

  /**
   * 保存到相册
   */
  private void save2Album(Bitmap bitmap, String url) {
    //文件夹
    File dir = new File(Environment.getExternalStorageDirectory(), "相册名称");
    if (!dir.exists()) {
      dir.mkdir();
    }
    //获取图片名称
    String[] split = url.split("/");
    String name = split[split.length - 1];
    File picFile = new File(dir, name);

    // Try-with-resources closes the stream even if compress or flush throws; the bitmap is written
    // as JPEG at quality 100.
    try (FileOutputStream fileOutputStream = new FileOutputStream(picFile)) {
      //将bitmap对象的数据写入到了outputSteam对象中
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
      //强制将缓冲区中的数据全部写出
      fileOutputStream.flush();

      //发送广播通知系统图片更新了
      onSaveSuccess(picFile);
    } catch (IOException e) {
      runOnUiThread(new Runnable() {
        @Override public void run() {
          Toast.makeText(App.context, "保存失败", Toast.LENGTH_SHORT).show();
        }
      });
      e.printStackTrace();
    }
  }

  /**
   * Called from the download thread once the file is written. It posts the scan broadcast so
   * gallery apps can list the new file, then shows the success toast.
   */
  private void onSaveSuccess(final File file) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        //这个广播的目的就是更新图库,发了这个广播进入相册就可以找到你保存的图片了!,记得要传你更新的file哦
        sendBroadcast(
            new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        Toast.makeText(App.context, "保存成功", Toast.LENGTH_SHORT).show();
      }
    });
  }

  /**
   * The back icon closes the page without a custom transition.
   */
  @OnClick(R.id._title_left) public void onViewClicked() {
    finish();
  }
}
