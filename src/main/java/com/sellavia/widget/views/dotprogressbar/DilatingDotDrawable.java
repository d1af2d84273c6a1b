/*
 * Draws a filled anti-aliased circle centred in its bounds; the owning bar sets the bounds and
 * animates radius and colour through the setters, each of which asks its callback to redraw.
 */
package com.sellavia.widget.views.dotprogressbar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * One round dot of the dilating-dots bar; its radius and colour are animated.
 */
public class DilatingDotDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;

    public DilatingDotDrawable(int color, float radius) {
        paint.setColor(color);
        this.radius = radius;
    }

    public void setColor(Integer color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // The circle is not clipped to the bounds, so a radius above half the cell's size spills
        // past it.
        canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(), radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the pixels around the circle stay transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
