/*
 * Renders a view into a new bitmap, for example to save or share what is on screen.
 */
package com.drabeto.learncenter.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

public class ImageUtil {
    /** Draws the laid-out view on a white bitmap of its size. */
    public static Bitmap loadBitmapFromView(View view) {
        // The view must already be laid out; createBitmap throws when the width or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill makes transparent parts of the view come out white.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
