/*
 * Layer effect that paints a translucent circle of the configured bgColor on the layer's centre,
 * with a radius that follows the layer's scale, and animates its property from 0 to 1.
 */
package com.welrera.ads;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CircleEffect extends LayerEffect {

    public int centerX;
    public int centerY;
    public Paint paint;
    public int bgColor;

    public CircleEffect(TemplateWidget layer, JSONObject config) {
        super(layer, config);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void parse() {
        bgColor = ColorParser.parse(config.optString("bgColor"));
    }

    @Override
    public void onSizeChanged(int w, int h) {
        // The centre is half the size by integer division: 101x60 gives (50, 30).
        centerX = w / 2;
        centerY = h / 2;
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            paint.setColor(bgColor);
            // Alpha 90 of 255 replaces whatever alpha bgColor carried; it must follow setColor,
            // which resets alpha.
            paint.setAlpha(90);
            // The radius is twice the smaller half-size times the scale: 100x60 at scale 1 gives
            // 60, which reaches past the shorter sides.
            canvas.drawCircle(centerX, centerY, Math.min(centerX, centerY) * 2 * layer.getScale(), paint);
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    @Override
    public List<PropertyValuesHolder> createValuesHolders() {
        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat(property, 0, 1);
        List<PropertyValuesHolder> holders = new ArrayList<PropertyValuesHolder>();
        holders.add(holder);
        return holders;
    }
}
