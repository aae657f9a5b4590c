package cn.galbetec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 刻度尺: 等距的短刻度, 每五格一个长刻度
 */
public class SliderRuler extends View {
    private static final int GRADUATIONS = 45;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SliderRuler(Context context) {
        this(context, null);
    }

    public SliderRuler(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingRight() - left;
        float bottom = getHeight() - getPaddingBottom();
        float high = bottom - getPaddingTop();
        for (int i = 0; i <= GRADUATIONS; i++) {
            float x = left + width * i / GRADUATIONS;
            canvas.drawLine(x, bottom, x, bottom - (i % 5 == 0 ? high : high / 2), paint);
        }
    }
}
