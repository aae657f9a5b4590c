package cn.galbetec.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * 网络图片加载 (Picasso): 原图或圆形
 */
public class PicassoLoader {
    public static final int PICASSO_BITMAP_SHOW_NORMAL_TYPE = 0;
    public static final int PICASSO_BITMAP_SHOW_CIRCLE_TYPE = 1;

    private static PicassoLoader instance;

    public static synchronized PicassoLoader getinstance() {
        if (instance == null) {
            instance = new PicassoLoader();
        }
        return instance;
    }

    /**
     * @param type   PICASSO_BITMAP_SHOW_NORMAL_TYPE or PICASSO_BITMAP_SHOW_CIRCLE_TYPE
     * @param radius not used by these types (callers pass 0)
     */
    public void LoadImage(Context context, String url, ImageView imageView, int placeholderRes, int errorRes, int type, float radius) {
        // Picasso rejects an empty path, so an image without an address shows the error picture
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(errorRes);
            return;
        }
        RequestCreator request = Picasso.with(context).load(url).placeholder(placeholderRes).error(errorRes);
        if (type == PICASSO_BITMAP_SHOW_CIRCLE_TYPE) {
            request.transform(new CircleTransformation());
        }
        request.into(imageView);
    }

    /**
     * 裁成居中的圆形
     */
    private static class CircleTransformation implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                    (source.getHeight() - size) / 2, size, size);
            Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(circle).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            if (square != source) {
                square.recycle();
            }
            source.recycle();
            return circle;
        }

        @Override
        public String key() {
            return "circle";
        }
    }
}
