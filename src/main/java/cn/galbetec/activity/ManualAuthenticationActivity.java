/*
 * Collects a real name, an ID number and three photos (ID front, ID back, half-body), uploads each
 * photo, then submits everything with the device location as a certification request. A photo tap
 * sets photoType to 3, 4 or 5 and asks for camera permissions with request code 2. onSucceed then
 * launches the camera into a per-type file, and onActivityResult sends that file to a crop screen
 * and later reads the cropped result. saveBitmap and reqs store and upload the image, keeping the
 * returned URL in positives, negatives or halfbody. The commit tap validates input, requires all
 * three URLs and asks for location permissions with code 3, after which locationListener builds
 * and sends the request; photoType is reread at every later step, so each step follows the type
 * tapped last.
 */
package cn.galbetec.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galbetec.R;
import cn.galbetec.data.IntentData;
import cn.galbetec.data.param.BaseParam;
import cn.galbetec.data.param.SubmitCertifyParam;
import cn.galbetec.data.vo.BaseVo;
import cn.galbetec.sdk.lbs.LBSSDK;
import cn.galbetec.services.BaseService;
import cn.galbetec.services.file.FileService;
import cn.galbetec.services.https.NetReq;
import cn.galbetec.services.https.commons.Response;
import cn.galbetec.utils.IdCardValidate;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

public class ManualAuthenticationActivity extends BaseActivity {

    @Bind(R.id.et_real_name)
    EditText etRealName;
    //身份认证
    @Bind(R.id.et_id_card)
    EditText etIdCard;
    @Bind(R.id.iv_photo_positive)
    ImageView ivPhotoPositive;
    @Bind(R.id.iv_photo_negative)
    ImageView ivPhotoNegative;
    @Bind(R.id.rl_commit_examine)
    RelativeLayout rlCommitExamine;
    @Bind(R.id.iv_half_body)
    ImageView ivHalfBody;

    /**
     * Fixed camera output names inside the app's DCIM files directory, one per photoType; a new
     * shot of the same type reuses the same file.
     */
    private final String IMAGE_POSITIVE_NAME = "positive.png";
    private final String IMAGE_NEGATIVE_NAME = "negative.png";
    private final String IMAGE_HALF_BODY = "half.png";
    /**
     * Request codes given to startActivityForResult and matched in onActivityResult: 1 for the
     * camera result, 2 for the crop result.
     */
    private final int CAMERA_REQUEST_CODE = 1;
    private final int RESULT_REQUEST_CODE = 2;
    String idcard = "";
    String realname = "";
    @Bind(R.id._title_et)
    TextView TitleEt;
    @Bind(R.id._title_left)
    ImageView TitleLeft;
    private Uri mUriPath;
    /**
     * 3 is the ID front, 4 the ID back and 5 the half-body photo. Any value other than 3 or 4 is
     * treated as half-body by the branches below, and the field starts at 3.
     */
    private int photoType = 3;
    /**
     * Uploaded photo URLs, null until the matching upload succeeds; commit is refused while any of
     * them is null.
     */
    private String positives = null, negatives = null, halfbody = null;
    /**
     * Loading dialog, replaced by a new instance on every onSucceed call. saveBitmap and
     * locationListener show or dismiss whichever instance was created last, so they rely on
     * onSucceed having run earlier in the same flow.
     */
    Dialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual);
        ButterKnife.bind(this);
        TitleEt.setText("实名认证");
    }


    /**
     * The three photo views only record which photo is wanted and ask for permissions, because the
     * camera itself is started from onSucceed.
     */
    @OnClick({R.id._title_left, R.id.iv_photo_positive, R.id.iv_photo_negative, R.id.iv_half_body, R.id.rl_commit_examine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_photo_positive: //拍摄正面图
                photoType = 3;
                reqPermission(2, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
            case R.id.iv_photo_negative: //拍摄反面图
                photoType = 4;
                reqPermission(2, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
            case R.id.iv_half_body: //拍摄半身图
                photoType = 5;
                reqPermission(2, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
            case R.id.rl_commit_examine: //提交审核
                // Returns without doing anything when isFastClick reports false.
                if (!isFastClick()) return;
                idcard = etIdCard.getText().toString().trim();
                realname = etRealName.getText().toString().trim();
                // A fresh two-slot queue holds the (message, value) pairs for name and ID number,
                // and checkData decides from them whether to continue.
                queue = new ArrayBlockingQueue<>(2);
                addQueue("请输入真实姓名", realname);
                addQueue("请输入身份证号", idcard);
                if (!checkData()) {
                    return;
                }
                // IDCardValidate yields an empty string for an accepted number and otherwise a
                // message to show. A ParseException is only printed, and checking then goes on to
                // the name test.
                try {
                    String mes = IdCardValidate.IDCardValidate(idcard);
                    if (!mes.equals("")) {
                        Toast.makeText(this, mes, Toast.LENGTH_LONG).show();
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                boolean isName = IdCardValidate.isName(realname);
                if (!isName) {
                    Toast.makeText(this, "请输入正确中文名字", Toast.LENGTH_LONG).show();
                    return;
                }

                // All three uploads must have finished before location is requested. Unlike the
                // earlier checks this one leaves via break, with the same effect.
                if (positives == null || negatives == null || halfbody == null) {
                    Toast.makeText(this, "请完整拍摄身份证照片", Toast.LENGTH_LONG).show();
                    break;
                }
                // Request code 3 routes onSucceed to its location branch, which ends in the
                // submission.
                reqPermission(3, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE});
                break;
            // Back arrow: reports a cancelled result with no data and closes.
            case R.id._title_left:
                setResult(RESULT_CANCELED, null);
                finish();
                break;
        }
    }


    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
        super.onSucceed(requestCode, grantPermissions);
        // Both branches need the dialog: the location branch shows it at once, and the camera
        // branch leaves it for saveBitmap to show after cropping.
        dialog = NetReq.createLoadingDialog(this);
        // 2: camera permissions, otherwise location permissions
        if (2 == requestCode) {
            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Without mounted external storage no EXTRA_OUTPUT is set. onActivityResult checks the
            // same state again and shows a no-storage toast instead of cropping.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // 照片只存在本应用自己的目录里
                File cameFile = getExternalFilesDir(Environment.DIRECTORY_DCIM);
                Uri uri = null;
                if (photoType == 3) {
                    uri = Uri.fromFile(new File(cameFile, IMAGE_POSITIVE_NAME));
                } else if (photoType == 4) {
                    uri = Uri.fromFile(new File(cameFile, IMAGE_NEGATIVE_NAME));
                } else {
                    uri = Uri.fromFile(new File(cameFile, IMAGE_HALF_BODY));
                }
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            startActivityForResult(intentCamera, CAMERA_REQUEST_CODE);
        } else {
            dialog.show();
            // The location client is built once and reused on later submit attempts, while the
            // listener is set again before every start.
            if (locationClient == null)
                locationClient = new LBSSDK().initLocation(this);
            locationClient.setLocationListener(locationListener);
            locationClient.startLocation();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera or crop screen changes nothing, so an earlier photo of that type
        // stays in place; super is still called either way.
        if (RESULT_CANCELED != resultCode) {
            Uri cameraImagePathUri;
            switch (requestCode) {
                // The camera wrote to the per-type file chosen in onSucceed, so the same name is
                // rebuilt from photoType and passed on to cropping.
                case CAMERA_REQUEST_CODE:
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File cameFile = getExternalFilesDir(Environment.DIRECTORY_DCIM);
                        if (photoType == 3) {
                            cameraImagePathUri = Uri.fromFile(new File(cameFile, IMAGE_POSITIVE_NAME));
                            startPhotoZoom(cameraImagePathUri);
                        } else if (photoType == 4) {
                            cameraImagePathUri = Uri.fromFile(new File(cameFile, IMAGE_NEGATIVE_NAME));
                            startPhotoZoom(cameraImagePathUri);
                        } else {
                            cameraImagePathUri = Uri.fromFile(new File(cameFile, IMAGE_HALF_BODY));
                            startPhotoZoom(cameraImagePathUri);
                        }
                    } else {
                        Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
                // The cropped image was written to mUriPath by photoZoomEnd. Here data only has to
                // be non-null; its contents are not read.
                case RESULT_REQUEST_CODE:
                    if (data != null) {
                        Bitmap bitmap = null;
                        // If opening or decoding fails, bitmap stays null, the files are still
                        // deleted and nothing is uploaded.
                        try (InputStream in = getContentResolver().openInputStream(mUriPath)) {
                            bitmap = BitmapFactory.decodeStream(in);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // 读入后删去相机原图和裁剪图
                        new File(getExternalFilesDir(Environment.DIRECTORY_DCIM), photoType == 3 ? IMAGE_POSITIVE_NAME : photoType == 4 ? IMAGE_NEGATIVE_NAME : IMAGE_HALF_BODY).delete();
                        // Removes the timestamped crop output that mUriPath names.
                        new File(mUriPath.getPath()).delete();
                        if (bitmap != null) {
                            saveBitmap(bitmap);
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Half-body photos (photoType 5) use a portrait 768:1024 ratio with a 300×428 output, while ID
     * sides use a landscape 856:540 ratio with a 428×300 output. The return-data value set here is
     * replaced later by photoZoomEnd.
     */
    public void startPhotoZoom(Uri imageUri) {
        if (photoType == 5) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(imageUri, "image/*"); // crop=true 有这句才能出来最后的裁剪页面.
            intent.putExtra("crop", "true"); // aspectX , aspectY : 宽高的比例
            intent.putExtra("aspectX", 768);
            intent.putExtra("aspectY", 1024); // outputX , outputY : 裁剪图片宽高
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 428);
            intent.putExtra("return-data", true);
            photoZoomEnd(intent);
        } else {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(imageUri, "image/*"); // crop=true 有这句才能出来最后的裁剪页面.
            intent.putExtra("crop", "true"); // aspectX , aspectY : 宽高的比例
            intent.putExtra("aspectX", 856);
            intent.putExtra("aspectY", 540); // outputX , outputY : 裁剪图片宽高
            intent.putExtra("outputX", 428);
            intent.putExtra("outputY", 300);
            intent.putExtra("return-data", true);
            photoZoomEnd(intent);
        }

    }


    /**
     * Sends the crop result to a new file rather than back in the intent: return-data false
     * replaces the earlier true, and mUriPath records the file for onActivityResult to read.
     */
    private void photoZoomEnd(Intent intent) {
        String path = getExternalFilesDir(Environment.DIRECTORY_DCIM).toString();
        // The millisecond timestamp prefix gives each crop output its own file name.
        String mCurrentPhotoFile = System.currentTimeMillis() + "crop.jpg";
        File f = new File(path, mCurrentPhotoFile);
        mUriPath = Uri.parse("file://"
                + f.getAbsolutePath());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUriPath);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString()); // 定义输出类型
        intent.putExtra("return-data", false);
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }


    /**
     * Writes the bitmap as PNG into FileService.path and hands the file to reqs for upload. If
     * writing fails, the dialog is dismissed and nothing is uploaded.
     */
    public void saveBitmap(final Bitmap bitmap) {
        dialog.show();
        // Names have one-second resolution, so two saves within the same second share a name and
        // the older file is deleted first.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy.MM.dd.HH:mm:ss");
        String date = sDateFormat.format(new Date(System.currentTimeMillis()));
        File file = new File(FileService.path, date + ".png");
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 90 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
            // All three photo types take the same upload path; the type is told apart later,
            // inside the upload callback.
            if (photoType == 3) {
                reqs(file, bitmap);
            } else if (photoType == 4) {
                reqs(file, bitmap);
            } else {
                reqs(file, bitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }

    /**
     * Uploads file through FileService. In back it reads the url field of the JSON result into the
     * field for the current photoType and shows bitmap in the matching view.
     */
    public void reqs(File file, final Bitmap bitmap) {
        FileService.upLoad(file, new FileService.ServiceCall() {
            @Override
            public void back(String result) {
                if (photoType == 3) {
                    positives = JSON.parseObject(result).getString("url");
                    ivPhotoPositive.setImageBitmap(bitmap);
                    // A relative url is made absolute with BaseService's PhotoUrl prefix, while a
                    // value beginning with http or https is kept as is.
                    if (!positives.startsWith("http")) {
                        positives = BaseService.getInstance().PhotoUrl + positives;
                    }
                } else if (photoType == 4) {
                    negatives = JSON.parseObject(result).getString("url");
                    ivPhotoNegative.setImageBitmap(bitmap);
                    if (!negatives.startsWith("http")) {
                        negatives = BaseService.getInstance().PhotoUrl + negatives;
                    }
                } else {
                    halfbody = JSON.parseObject(result).getString("url");
                    ivHalfBody.setImageBitmap(bitmap);
                    if (!halfbody.startsWith("http")) {
                        halfbody = BaseService.getInstance().PhotoUrl + halfbody;
                    }
                }
                dialog.dismiss();
            }

            // On failure the stored URL for this type is left unchanged, so an earlier successful
            // upload of it still counts for commit.
            @Override
            public void error(String result) {
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), "上传失败，请重试", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Created lazily in onSucceed's location branch.
     */
    private AMapLocationClient locationClient = null;
    /**
     * Handles one location fix per submit: location is stopped on the first callback, and only
     * error code 0 leads to the certification request.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            dialog.dismiss();
            locationClient.stopLocation();//定位后停止定位
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    NetReq req = new NetReq(ManualAuthenticationActivity.this);
                    SubmitCertifyParam param = new SubmitCertifyParam();
                    param.data = new BaseVo();
                    param.custId = BaseService.getInstance().body.custId;
                    param.custName = realname;
                    param.cardNumber = idcard;
                    // Province and city are joined with no separator.
                    param.regCity = amapLocation.getProvince() + amapLocation.getCity();
                    param.regAddress = amapLocation.getAddress();
                    param.img1 = positives;
                    param.img2 = negatives;
                    param.img3 = halfbody;

                    req.req(param, new NetReq.NetCall() {
                        @Override
                        public void back(BaseParam param) {
                            // On success the activity returns RESULT_OK with an IntentData built
                            // from code 11 and a message, then closes.
                            Intent intent = new IntentData(11,"实名认证信息已经上传").toIntent();
                            setResult(RESULT_OK,intent);
                            finish();
                            Toast.makeText(ManualAuthenticationActivity.this, "上传成功!", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void error(Response response) {
                            super.error(response);
                            Toast.makeText(ManualAuthenticationActivity.this, "上传失败,请重新上传!", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    //定位失败
                    Toast.makeText(ManualAuthenticationActivity.this, "定位失败，请重试", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(ManualAuthenticationActivity.this, "定位失败，请打开GPS", Toast.LENGTH_LONG).show();
            }
        }
    };
}
