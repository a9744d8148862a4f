/*
 * Draws a vertical level meter: a rounded track, a white fill rising from the bottom in proportion
 * to level over maxLevel, and a boost-colored band over the part of the fill above 100. Callers
 * set level and maxLevel directly.
 */
package com.obnerex.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.justplus.player.R;

public class LevelBar extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int trackColor;
    public final int fillColor;
    public final int boostColor;
    public float level = 0f;
    public float maxLevel = 100f;

    public LevelBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackColor = context.getColor(R.color.level_bar_track);
        fillColor = context.getColor(R.color.white);
        boostColor = context.getColor(R.color.volume_boost);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float radius = w / 2f;
        paint.setColor(trackColor);
        canvas.drawRoundRect(0, 0, w, h, radius, radius, paint);
        // The fill's top is measured down from the top edge; with h 200, level 50 and maxLevel
        // 100, fillTop is 100.
        float fillTop = h * (1f - level / maxLevel);
        paint.setColor(fillColor);
        canvas.drawRoundRect(0, fillTop, w, h, radius, radius, paint);
        // Clipping recolors only the band between fillTop and the 100 mark; with maxLevel 150,
        // level 120 and h 300, that band runs from y 60 to 100.
        if (level > 100f) {
            float ceilTop = h * (1f - 100f / maxLevel);
            canvas.save();
            canvas.clipRect(0, fillTop, w, ceilTop);
            paint.setColor(boostColor);
            canvas.drawRoundRect(0, fillTop, w, h, radius, radius, paint);
            canvas.restore();
        }
    }
}
