/*
 * Lets the user pick a new avatar from the camera or the gallery, crops it to a square, masks it
 * into a circle and uploads it as the customer's head image. avatar() shows the chooser popup,
 * whose buttons request permissions with code 3 (camera) or 2 (gallery); onSucceed then starts the
 * camera or picker Activity with codes 1 or 0. startPhotoZoom launches the crop screen with code 2
 * and remembers its output file in mUriPath, which setImageToHeadView later reads, so it must run
 * first. setImageToHeadView, toRoundBitmap and saveBitmap then chain in that order: decode, round,
 * write to disk, upload, update the profile.
 */
package cn.galbetec.services.upload;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.galbetec.R;
import cn.galbetec.data.param.BaseParam;
import cn.galbetec.data.param.UpdateCustHeadimgParam;
import cn.galbetec.data.vo.BaseVo;
import cn.galbetec.services.BaseService;
import cn.galbetec.services.file.FileService;
import cn.galbetec.services.https.NetReq;
import cn.galbetec.services.https.commons.Response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PhotoService extends BasePhotoService implements PermissionListener  {
    /**
     * 头像名称
     */
    private static final String IMAGE_FILE_NAME = "image.jpg";
    /**
     * 请求码
     */
    private static final int IMAGE_REQUEST_CODE = 0;
    /**
     * Request codes passed to startActivityForResult, which the Activity's onActivityResult
     * receives back: 0 for the gallery pick, 1 for the camera and 2 for the crop.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int RESULT_REQUEST_CODE =  2;
    /**
     * Output file of the most recent crop, set by startPhotoZoom and read by setImageToHeadView;
     * it stays null until a crop has been started.
     */
    private Uri mUriPath;
    private String mExtStorDir;

    public PhotoService(Activity activity) {
        super(activity);
    }


    public void avatar(){
        //弹出选择相机、相册的框
        View vi = View.inflate(activity, R.layout.my_avatar_pop, null);
        final Button photo = (Button) vi.findViewById(R.id.btn_take_photo);
        final Button selecter = (Button) vi.findViewById(R.id.btn_selecter);
        final Button cancel = (Button) vi.findViewById(R.id.btn_cancel);
        // The popup is anchored at the bottom of the window and dims the Activity until it is
        // dismissed.
        final PopupWindow pop = popUpWin(vi, Gravity.BOTTOM, activity);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        // Request code 3 marks the camera path in onSucceed; storage permissions are asked too
        // because the shot is written to the public DCIM directory.
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //访问相机
                reqPermission(3, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE);
                pop.dismiss();
            }
        });
        // Request code 2 leads to the gallery branch, since onSucceed treats every code other than
        // 3 that way.
        selecter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //访问相册
                reqPermission(2, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE);
                pop.dismiss();
            }
        });
    }

    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
        // Only the camera request uses code 3; any other granted request, including code 2 from
        // the gallery button, opens the image picker.
        if(requestCode == 3) {
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可以用，可用进行存储
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // With storage mounted, the camera is told to write the full picture to
                // DCIM/image.jpg; otherwise no output target is set on the intent.
                File path = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM);
                File file = new File(path, IMAGE_FILE_NAME);
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            }

            activity.startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);

        } else {
            Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
            intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"); // 设置文件类型
            activity.startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);

        }
    }

    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

    }


    /**
     * 通过相机获取的资源文件IO流转换为Uri
     * @param imageFile
     * @return
     */
    public Uri getImageContentUri(File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            // With no row yet, an existing file is registered in the media store and the URI of
            // the new row is returned; a missing file yields null.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return activity.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * 截切片
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {

        // Asks a crop Activity for a 1:1 crop scaled to 300 by 300 pixels, which lets the
        // width-based circle in toRoundBitmap cover the whole picture.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        // 获取外部存储目录
        mExtStorDir = Environment.getExternalStorageDirectory().toString();

        //保存裁剪返回的路径
        String crop = System.currentTimeMillis() + "crop.jpg";
        File output = new File(mExtStorDir, crop);
        // The file name is prefixed with the current time in milliseconds, so each crop goes to a
        // new file on external storage, and its URI is kept in mUriPath for setImageToHeadView.
        mUriPath = Uri.parse("file://" + output.getAbsolutePath());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUriPath);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // This second put replaces the earlier return-data true, so the cropped image comes back
        // only through the EXTRA_OUTPUT file, not inside the result Intent.
        intent.putExtra("return-data", false);
        activity.startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    /**
     * 返回后配置
     * @param picData
     * @param ivMyAvatar
     */
    public void setImageToHeadView(Intent picData, ImageView ivMyAvatar) {
        //读取裁剪后的图片，生成bitmap对象并处理成圆形
        InputStream inputStream = null;
        try {
            // Reads the crop output from mUriPath rather than from picData, so startPhotoZoom must
            // have run on this same object first.
            inputStream = activity.getContentResolver().openInputStream(mUriPath);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            toRoundBitmap(bitmap, ivMyAvatar);

        } catch (IOException e) {

            // On a read failure nothing is shown to the user and the rounding and upload chain
            // never starts.
            e.printStackTrace();
        }
    }

    /**
     * 圆形bitmap
     * @param bitmap
     * @param ivMyAvatar
     */
    public void toRoundBitmap(Bitmap bitmap, ImageView ivMyAvatar) {
        // Draws a circle of radius width/2 centred in a transparent bitmap of the same size, then
        // draws the picture with SRC_IN so only pixels inside the circle survive; for a 300 by 300
        // crop the circle is centred at (150, 150) with radius 150.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        paint.setAntiAlias(true);// 设置画笔无锯齿
        paint.setFilterBitmap(true);
        paint.setDither(true);
        canvas.drawARGB(0, 0, 0, 0); // 填充整个Canvas

        // 画圆
        paint.setColor(color);
        canvas.drawCircle(bitmap.getWidth()/2,bitmap.getHeight()/2,bitmap.getWidth()/2,paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));// 设置两张图片相交时的模式
        canvas.drawBitmap(bitmap, rect, rect, paint); //以Mode.SRC_IN模式合并bitmap和已经draw了的Circle

        saveBitmap(output, ivMyAvatar);
    }

    /**
     * 保存图片
     * @param bm
     * @param ivMyAvatar
     */
    public void saveBitmap(final Bitmap bm, final ImageView ivMyAvatar) {
        // The loading dialog stays up until one of four outcome paths below dismisses it: profile
        // update success or failure, upload failure, or a file write error.
        final Dialog dialog = NetReq.createLoadingDialog(activity);
        dialog.show();
        String fname;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd.HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        fname = sdf.format(curDate);
        // The file name is the current date and time to the second, so two saves within one second
        // reuse the same name and the older file is deleted first.
        final File file = new File(FileService.path, fname + ".png");
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 90 has no effect on the written file.
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            FileService.upLoad(file, new FileService.ServiceCall() {
                @Override
                public void back(String param) {

                    NetReq req = new NetReq(activity);
                    JSONObject object = JSON.parseObject(param);
                    final String headimgUrl;
                    String heading = object.getString("url");
                    // A relative URL from the upload response is wrapped with the configured photo
                    // prefix and suffix, e.g. "a/b.png" becomes PhotoUrl + "a/b.png" + EndWithUrl;
                    // a value already starting with http is used unchanged.
                    if (!heading.startsWith("http")){
                     headimgUrl = BaseService.getInstance().PhotoUrl + heading
                            + BaseService.getInstance().EndWithUrl;

                    }else{
                      headimgUrl = heading;
                    }
                    UpdateCustHeadimgParam reqParam = new UpdateCustHeadimgParam();
                    reqParam.custId = BaseService.getInstance().body.custId;
                    reqParam.headimgUrl = headimgUrl;
                    reqParam.data = new BaseVo();
                    req.req(reqParam, new NetReq.NetCall() {
                        @Override
                        public void back(BaseParam result) {
                            // Only after the server accepts the new URL are the cached profile and
                            // the ImageView updated, so a failed request leaves both on the old
                            // picture.
                            BaseService.getInstance().body.headimgUrl = headimgUrl;
                            Toast.makeText(activity, "上传成功！", Toast.LENGTH_SHORT).show();
                            ivMyAvatar.setImageBitmap(bm);
                            dialog.dismiss();
                        }

                        @Override
                        public void error(Response response) {
                            super.error(response);
                            dialog.dismiss();
                            Toast.makeText(activity, "上传失败，请检查网络！", Toast.LENGTH_SHORT).show();
                        }
                    });


                }


                @Override
                public void error(String msg) {
                    Toast.makeText(activity, "上传失败，请检查网络！", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            });
        } catch (IOException e) {
            Toast.makeText(activity, "上传失败，请重新上传！", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }

    }

}
