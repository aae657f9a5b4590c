/*
 * Shows the account tab, filling the avatar, phone number, real name and verification count from
 * the session held by BaseService each time the fragment starts. When there is no session body it
 * shows a login prompt instead. Clicks go through onViewClicked to other screens, to a login
 * screen for signed-out users, or to one of two popups. Changing the avatar runs a chain: the
 * popup asks for permissions, onSucceed opens the camera or gallery, and onActivityResult sends
 * the picture to a crop screen. The cropped result is masked to a circle, written as a PNG file,
 * uploaded, and its url is then saved to the account on the server.
 */
package cn.galbetec.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galbetec.R;
import cn.galbetec.activity.AboutUsActivity;
import cn.galbetec.activity.AuthCenterActivity;
import cn.galbetec.activity.LoginActivity;
import cn.galbetec.activity.MySetActivity;
import cn.galbetec.activity.RateInquiryActivity;
import cn.galbetec.data.param.BaseParam;
import cn.galbetec.data.param.UpdateCustHeadimgParam;
import cn.galbetec.data.vo.BaseVo;
import cn.galbetec.services.BaseService;
import cn.galbetec.services.file.FileService;
import cn.galbetec.services.https.NetReq;
import cn.galbetec.services.https.commons.Response;
import cn.galbetec.view.PicassoLoader;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @desc: 我的页面
 */
public class MyFragment extends BaseFragment {
    /**
     * These fields are filled by ButterKnife.bind in onCreateView and set to null in
     * onDestroyView, so they are usable only between those two calls.
     */
    @Bind(R.id.iv_my_avatar)
    ImageView ivMyAvatar;
    @Bind(R.id.login_normal)
    ImageView loginNormal;
    @Bind(R.id.tv_realname_noramal)
    TextView tvRealnameNoramal;
    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.rl_authentication)
    RelativeLayout rlAuthentication;
    @Bind(R.id.rl_rate_inquiry)
    RelativeLayout rlRateInquiry;
    @Bind(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @Bind(R.id.rl_contact_us)
    RelativeLayout rlContactUs;
    @Bind(R.id.rl_set)
    RelativeLayout rlSet;
    @Bind(R.id.tv_authentication_ing)
    TextView tvAuthenticationIng;
    /**
     * 头像裁剪
     */
    private static final int RESULT_REQUEST_CODE = 2;
    /**
     * The camera writes to this fixed name in the public DCIM folder, and onActivityResult
     * rebuilds the same path to read it back, so both places must agree. Each capture targets the
     * same file.
     */
    private static final String IMAGE_FILE_NAME = "image.jpg";
    /**
     * The three request codes 0, 1 and 2 must stay distinct, since onActivityResult tells the
     * gallery, camera and crop replies apart only by these values.
     */
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means fragment_me's root layout width and height attributes
        // are not applied. ButterKnife.bind then searches this root for every @Bind and @OnClick
        // id.
        View inflate = inflater.inflate(R.layout.fragment_me, null);
        ButterKnife.bind(this, inflate);
        return inflate;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The whole header is redrawn on each onStart, so returning from the login or settings
        // screens shows the current session. A null body counts as signed out and resets the
        // avatar to the default image.
        if (null == BaseService.getInstance().body) {
            tvAuthenticationIng.setVisibility(View.GONE);
            ivMyAvatar.setImageResource(R.mipmap.my_avatar);
            tvTel.setVisibility(View.GONE);
            tvRealnameNoramal.setVisibility(View.GONE);
            loginNormal.setVisibility(View.VISIBLE);
        } else {
            // With an empty headimgUrl the avatar view keeps whatever it already shows.
            if (!TextUtils.isEmpty(BaseService.getInstance().body.headimgUrl)) {
                String headimgUrl = BaseService.getInstance().body.headimgUrl;
                PicassoLoader.getinstance().LoadImage(getContext(), headimgUrl, ivMyAvatar, R.mipmap.my_avatar, R.mipmap.my_avatar, PicassoLoader.PICASSO_BITMAP_SHOW_CIRCLE_TYPE, 0);
            }
            // Name and number are shown only when phoneNo is non-empty. With a body but an empty
            // phoneNo, these views keep their previous visibility.
            if (!TextUtils.isEmpty(BaseService.getInstance().body.phoneNo)) {
                loginNormal.setVisibility(View.GONE);
                tvRealnameNoramal.setVisibility(View.VISIBLE);
                tvTel.setVisibility(View.VISIBLE);
                String phoneNo = BaseService.getInstance().body.phoneNo;
                tvTel.setText(phoneNo);
                // The real name replaces the placeholder only when certificationStatus is exactly
                // 2 and custName is non-empty. Any other status, or a blank name, shows the
                // not-verified text.
                if (BaseService.getInstance().body.certificationStatus == 2 && !TextUtils.isEmpty(BaseService.getInstance().body.custName)) {
                    tvRealnameNoramal.setText(BaseService.getInstance().body.custName);
                } else {
                    tvRealnameNoramal.setText("尚未实名认证");
                }
            }
            // Values 0 to 3 show the number of completed checks, and 4 shows the finished label.
            // Any other value leaves tvAuthenticationIng as it was, for instance still GONE from a
            // signed-out start.
            if (BaseService.getInstance().Auth_Sun == 0) {
                tvAuthenticationIng.setVisibility(View.VISIBLE);
                tvAuthenticationIng.setText("未认证");
            } else if (BaseService.getInstance().Auth_Sun == 1) {
                tvAuthenticationIng.setVisibility(View.VISIBLE);
                tvAuthenticationIng.setText("已认证1项");
            } else if (BaseService.getInstance().Auth_Sun == 2) {
                tvAuthenticationIng.setVisibility(View.VISIBLE);
                tvAuthenticationIng.setText("已认证2项");
            } else if (BaseService.getInstance().Auth_Sun == 3) {
                tvAuthenticationIng.setVisibility(View.VISIBLE);
                tvAuthenticationIng.setText("已认证3项");
            } else if (BaseService.getInstance().Auth_Sun == 4) {
                tvAuthenticationIng.setVisibility(View.VISIBLE);
                tvAuthenticationIng.setText("认证完成");
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears every bound field through the view binder's unbind, so anything that runs
        // after the view is gone sees null fields.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_my_avatar, R.id.login_normal, R.id.tv_realname_noramal, R.id.tv_tel, R.id.rl_authentication, R.id.rl_rate_inquiry, R.id.rl_about_us, R.id.rl_contact_us, R.id.rl_set})
    public void onViewClicked(View view) {
        // Only seven ids have a case. Taps on tv_realname_noramal and tv_tel reach here through
        // their listeners but match nothing and are ignored. The avatar, verification and settings
        // entries send a signed-out user to LoginActivity instead.
        switch (view.getId()) {
            case R.id.iv_my_avatar:
                if (BaseService.getInstance().body != null) {
                    avatar();
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.login_normal:
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
            case R.id.rl_authentication:
                if (BaseService.getInstance().body != null) {
                    startActivity(new Intent(getContext(), AuthCenterActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.rl_contact_us:
                contact();
                break;
            case R.id.rl_about_us:
                startActivity(new Intent(getContext(), AboutUsActivity.class));
                break;
            case R.id.rl_set:
                if (BaseService.getInstance().body != null) {
                    startActivity(new Intent(getContext(), MySetActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.rl_rate_inquiry:
                startActivity(new Intent(getContext(), RateInquiryActivity.class));
                break;
        }
    }

    /**
     *
     * 头像上传
     *
     */
    public void avatar(){
        View contentView = android.view.View.inflate(getContext(), R.layout.my_avatar_pop, null);
        Button btn_take_photo = (Button) contentView.findViewById(R.id.btn_take_photo);
        Button btn_pick_photo = (Button) contentView.findViewById(R.id.btn_selecter);
        Button btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
        // The popup is kept final so each button's listener can dismiss it after acting.
        final PopupWindow pop=popUpWin(contentView, Gravity.BOTTOM);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        btn_take_photo.setOnClickListener(new View.OnClickListener() {//拍照
            @Override
            public void onClick(View v) {
                // Request code 3 is the value onSucceed checks to open the camera. The popup is
                // dismissed at once, without waiting for the permission answer.
                reqPermission(3, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                pop.dismiss();
            }
        });
        btn_pick_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//本地选取图片
                // This call passes no request code, so its grant reaches onSucceed under whatever
                // code that overload supplies. Any code other than 3 opens the gallery.
                reqPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
                pop.dismiss();
            }
        });
    }

    /**
     *
     * 请求联系方式
     *
     */
    public void contact(){
        View contentView = android.view.View.inflate(getContext(), R.layout.contact_us_pop, null);
        RelativeLayout rl_call = (RelativeLayout) contentView.findViewById(R.id.rl_call);
        RelativeLayout rl_online = (RelativeLayout) contentView.findViewById(R.id.rl_online);
        final PopupWindow pop=popUpWin(contentView, Gravity.CENTER);
        rl_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills the dialer with the phone_number string; the user still
                // places the call, so no call permission is requested here.
                Uri uri = Uri.parse("tel:" + getResources().getString(R.string.phone_number));
                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(it);
                pop.dismiss();
            }
        });
        rl_online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The online option only closes the popup.
                pop.dismiss();
            }
        });
    }

    /**
     *
     * 权限处理
     *
     */
    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
        super.onSucceed(requestCode, grantedPermissions);
        // Camera and gallery are told apart only by this code; the granted list is not inspected
        // here.
        if (requestCode==3) {
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可以用，可用进行存储
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                File file = new File(path, IMAGE_FILE_NAME);
                // With EXTRA_OUTPUT set, the camera is asked to write the full photo to
                // DCIM/image.jpg. onActivityResult reads it back from this same path rather than
                // from the returned intent.
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            }
            startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
        } else {
            Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
            intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_CANCELED is handled here. super.onActivityResult runs
        // afterwards for every result.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case IMAGE_REQUEST_CODE:
                    Uri uri = data.getData();
                    startPhotoZoom(uri);
                    break;
                case CAMERA_REQUEST_CODE:
                    // The photo is taken from the EXTRA_OUTPUT file, so storage must still be
                    // mounted when the camera returns; otherwise only a toast is shown.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                        File file = new File(path, IMAGE_FILE_NAME);
                        startPhotoZoom(Uri.fromFile(file));
                    } else {
                        Toast.makeText(getContext(), "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // The crop screen's reply carries the cropped bitmap in its extras, and
                // getImageToView reads it only when the intent exists.
                case RESULT_REQUEST_CODE:
                    if (data != null) {
                        getImageToView(data);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //裁剪图片方法实现
    public void startPhotoZoom(Uri uri) {
        // Asks for a 1:1 crop scaled to 300 by 300 pixels. Because return-data is true, the bitmap
        // itself comes back in the reply extras under data. The reply arrives under
        // RESULT_REQUEST_CODE.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    //保存剪切后的图片
    private void getImageToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            // A crop app that hands back no inline bitmap leaves nothing to round and upload.
            if (photo != null) {
                toRoundBitmap(photo);
            }
        }
    }

    //处理图片圆形
    public void toRoundBitmap(Bitmap bitmap) {
        // The output has the source's size and uses ARGB_8888, so pixels outside the circle can
        // stay transparent.
        Bitmap circleBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circleBitmap);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap
                .getHeight());
        paint.setAntiAlias(true); // 设置画笔无锯齿
        paint.setFilterBitmap(true); // 设置是否使用双线性插值
        paint.setDither(true);
        canvas.drawARGB(0, 0, 0, 0); // 填充整个Canvas
        paint.setColor(0xff424242);

        // Centre and radius use integer halves. For the 300 by 300 crop, the circle sits at (150,
        // 150) with radius 150 and touches all four edges.
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2,
                bitmap.getWidth() / 2, paint);// 以Bitmap宽度的一半为半径画圆
        // SRC_IN keeps each photo pixel only where the circle was already painted, so the grey
        // acts purely as a mask. Everything outside stays transparent after the clear above.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint); // 以Mode.SRC_IN模式合并bitmap和已经draw了的Canvas
        saveBitmap(circleBitmap);

    }
    //保存到本地并上传
    public void saveBitmap(final Bitmap bm) {
        // The replies below may land after the user has left and the view is unbound, so they use
        // the context and the avatar view held here.
        final Context context = getContext();
        final ImageView avatar = ivMyAvatar;
        final Dialog dialog = NetReq.createLoadingDialog(context);
        dialog.show();
        // The name follows yyyy.MM.dd.HH:mm:ss, so two saves within one second produce the same
        // name; the earlier file is then deleted below before being rewritten.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd.HH:mm:ss");
        String str = sdf.format(new Date(System.currentTimeMillis()));
        File f = new File(FileService.path, str + ".png");
        if (f.exists()) {
            f.delete();
        }
        // try-with-resources closes the stream even if a step inside throws. An IOException raised
        // in this block dismisses the dialog and shows the retry toast instead of uploading.
        try (FileOutputStream out = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            // Two requests run in sequence. The file upload returns a JSON body with a url field,
            // and only after that is the url sent as the account's new headimgUrl. The loading
            // dialog is dismissed on each success and failure path.
            FileService.upLoad(f, new FileService.ServiceCall() {
                @Override
                public void back(String body) {
                    NetReq http = new NetReq(context);
                    JSONObject json = JSON.parseObject(body);
                    String url = json.getString("url");
                    // An absolute address is kept as it is; only a bare name gets PhotoUrl and
                    // EndWithUrl around it.
                    if (!url.startsWith("http")) {
                        // For example, a reply url of abc.png becomes PhotoUrl + abc.png +
                        // EndWithUrl. A url starting with https is kept unchanged, since it also
                        // begins with http.
                        url = BaseService.getInstance().PhotoUrl + url + BaseService.getInstance().EndWithUrl;
                    }
                    UpdateCustHeadimgParam param = new UpdateCustHeadimgParam();
                    // custId is read from the session body as it is when the upload reply arrives.
                    param.custId = BaseService.getInstance().body.custId;
                    param.headimgUrl = url;
                    param.data = new BaseVo();
                    http.req(param, new NetReq.NetCall() {
                        @Override
                        public void back(BaseParam result) {
                            // The cached headimgUrl follows the server only once it has taken it.
                            BaseService.getInstance().body.headimgUrl = param.headimgUrl;
                            Toast.makeText(context, "上传成功！", Toast.LENGTH_SHORT).show();
                            // The view shows the local rounded bitmap, not the uploaded url, so
                            // nothing is downloaded now; the next onStart loads the url through
                            // PicassoLoader.
                            avatar.setImageBitmap(bm);
                            dialog.dismiss();
                        }

                        @Override
                        public void error(Response t) {
                            super.error(t);
                            dialog.dismiss();
                            Toast.makeText(context, "上传失败，请检查网络！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void error(String code) {
                    Toast.makeText(context, "上传失败，请检查网络！", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            });
        } catch (IOException e) {
            // This path runs before saveBitmap returns, so getContext is called directly rather
            // than through the captured context.
            Toast.makeText(getContext(), "上传失败，请重新上传！", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }

}
