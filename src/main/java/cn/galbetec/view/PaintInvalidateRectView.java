package cn.galbetec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写签名板: 只重绘每一笔经过的区域; 有没有签名通过 CallBack 告知
 */
public class PaintInvalidateRectView extends View {
    private Path path = new Path();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;
    private boolean isBlank = true;
    private CallBack callBack;

    public interface CallBack {
        /**
         * @param isBlank true when nothing is signed
         */
        void callBack(boolean isBlank);
    }

    public PaintInvalidateRectView(Context context) {
        this(context, null);
    }

    public PaintInvalidateRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 清除签名
     */
    public void clear() {
        path.reset();
        invalidate();
        setBlank(true);
    }

    private void setBlank(boolean blank) {
        isBlank = blank;
        if (callBack != null) {
            callBack.callBack(blank);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                invalidateStroke(x, y);
                lastX = x;
                lastY = y;
                if (isBlank) {
                    setBlank(false);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 重绘这一段经过的矩形
     */
    private void invalidateStroke(float x, float y) {
        int pad = (int) paint.getStrokeWidth() + 1;
        Rect dirty = new Rect((int) Math.min(x, lastX) - pad, (int) Math.min(y, lastY) - pad,
                (int) Math.max(x, lastX) + pad, (int) Math.max(y, lastY) + pad);
        invalidate(dirty);
    }
}
