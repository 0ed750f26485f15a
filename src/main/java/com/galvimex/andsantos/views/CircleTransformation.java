package com.galvimex.andsantos.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that crops the source bitmap to its centred square and masks it to a
 * circle. A white disc is drawn first. The image is then drawn in a layer composited with
 * SRC_ATOP, so only the pixels over the disc survive. The two Paint objects are static and shared
 * by every call.
 */
public class CircleTransformation implements Transformation {

    private static final Paint maskPaint = new Paint();
    private static final Paint circlePaint;

    static {
        // With SRC_ATOP, restoring the layer keeps its pixels only where the destination, the
        // white disc, is already drawn.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

        circlePaint = new Paint();
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();

        // The output side equals the shorter source edge; for a 200x100 source, size is 100.
        int size = Math.min(width, height);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawOval(new RectF(0, 0, size, size), circlePaint);

        // The source square is centred on the longer axis. For a 200x100 source this gives left
        // 50, top 0, right 150, bottom 100.
        Rect sourceRect = new Rect((width - size) / 2, (height - size) / 2, (width - size) / 2 + size, (height - size) / 2 + size);
        RectF destRect = new RectF(0, 0, size, size);
        canvas.saveLayer(destRect, maskPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(source, sourceRect, destRect, null);
        canvas.restore();

        // Picasso's contract requires recycling the source when a new bitmap is returned.
        source.recycle();

        return bitmap;
    }

    @Override
    public String key() {
        // Picasso uses this key in its cache key; every instance returns the same string, so all
        // circle crops share it.
        return CircleTransformation.class.getSimpleName();
    }
}
