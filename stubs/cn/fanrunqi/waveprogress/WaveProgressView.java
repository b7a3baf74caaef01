package cn.fanrunqi.waveprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for cn.fanrunqi.waveprogress.WaveProgressView (not served by any registry): only the members this app
 * calls. Draws a moving sine wave filled below, at half the view's height (the app sets no progress), in the wave
 * colour; the wave speed is how far, in dp per second, the wave moves.
 */
public class WaveProgressView extends View {

    private static final float LEVEL = 0.5f;

    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mWavePath = new Path();
    private int mWaveSpeed = 30;

    public WaveProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWavePaint.setColor(Color.BLUE);
        mWavePaint.setStyle(Paint.Style.FILL);
    }

    public void setWaveColor(String waveColor) {
        mWavePaint.setColor(Color.parseColor(waveColor));
        invalidate();
    }

    public void setmWaveSpeed(int waveSpeed) {
        mWaveSpeed = waveSpeed;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float waveLength = width;
        float amplitude = height / 16f;
        float offset = (SystemClock.uptimeMillis() * mWaveSpeed * density / 1000f) % waveLength;
        float level = height * (1 - LEVEL);
        mWavePath.reset();
        mWavePath.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            float y = level + amplitude * (float) Math.sin(2 * Math.PI * (x + offset) / waveLength);
            mWavePath.lineTo(x, y);
        }
        mWavePath.lineTo(width, height);
        mWavePath.close();
        canvas.drawPath(mWavePath, mWavePaint);
        postInvalidateOnAnimation();
    }
}
