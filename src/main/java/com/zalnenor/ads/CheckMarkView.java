package com.zalnenor.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.welrera.ads.AdTag;

public final class CheckMarkView extends View {
    public final Paint paint;
    public int viewWidth;
    public int viewHeight;
    public boolean checked;
    public final int defaultColor;
    public int checkedColor = 0xFFFF9933;
    public int uncheckedColor = 0xFFFF9933;
    public Paint.Style paintStyle = Paint.Style.STROKE;
    public int radius;

    public CheckMarkView(Context context) {
        super(context);
        this.defaultColor = -1;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth(5);
        this.paint.setDither(true);
    }

    public void setIndex(int index) {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (checked) {
            if (checked) {
                this.paintStyle = Paint.Style.FILL;
            } else {
                this.paintStyle = Paint.Style.STROKE;
            }

            this.paint.setStyle(this.paintStyle);
            this.paint.setColor(this.checkedColor);
        } else {
            this.paint.setColor(this.uncheckedColor);
            this.paint.setStyle(this.paintStyle);
        }

        this.radius = this.viewWidth / 2;
        float smallRadiusLength = (float) ((float) (Math.sin(0.6283185307179586) * (double) this.radius) / Math.cos(0.6283185307179586));
        float bigRadiusLength = (float) ((double) smallRadiusLength + Math.sin(0.3141592653589793) * (double) smallRadiusLength);
        float smallRadiusSin = (float) (Math.sin(0.6283185307179586) * (double) smallRadiusLength);
        float smallRadiusCos = (float) (Math.sin(0.3141592653589793) * (double) smallRadiusLength);
        float bigRadiusSin = (float) (Math.cos(0.3141592653589793) * (double) smallRadiusLength);
        float bigRadiusCos = (float) (Math.cos(0.6283185307179586) * (double) smallRadiusLength);
        float offset2 = ((float) this.viewHeight - (smallRadiusSin + bigRadiusSin + bigRadiusSin)) / 2.0F;
        Path path = new Path();
        path.moveTo((float) this.radius, offset2);
        path.lineTo((float) this.radius - smallRadiusCos, bigRadiusSin + offset2);
        path.lineTo((float) this.radius - bigRadiusLength, bigRadiusSin + offset2);
        path.lineTo((float) this.radius - bigRadiusLength + bigRadiusCos, smallRadiusSin + bigRadiusSin + offset2);
        path.lineTo((float) this.radius - bigRadiusLength + bigRadiusCos - smallRadiusCos, smallRadiusSin + bigRadiusSin + bigRadiusSin + offset2);
        path.lineTo((float) this.radius, bigRadiusSin + bigRadiusSin + offset2);
        path.lineTo((float) this.radius + bigRadiusCos, smallRadiusSin + bigRadiusSin + bigRadiusSin + offset2);
        path.lineTo((float) this.radius + bigRadiusCos - smallRadiusCos, smallRadiusSin + bigRadiusSin + offset2);
        path.lineTo((float) this.viewWidth - ((float) this.radius - bigRadiusLength), bigRadiusSin + offset2);
        path.lineTo((float) this.radius + smallRadiusCos, bigRadiusSin + offset2);
        path.lineTo((float) this.radius, offset2);
        canvas.drawPath(path, this.paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int specSizes0 = MeasureSpec.getSize(widthMeasureSpec);
        int specModes0 = MeasureSpec.getMode(widthMeasureSpec);
        switch (specModes0) {
            case MeasureSpec.AT_MOST:
                this.viewWidth = 50;
                break;
            case MeasureSpec.EXACTLY:
                this.viewWidth = specSizes0;
            case MeasureSpec.UNSPECIFIED:
                this.viewWidth = specSizes0;
        }

        int specSizes1 = MeasureSpec.getSize(heightMeasureSpec);
        int specModes1 = MeasureSpec.getMode(heightMeasureSpec);
        switch (specModes1) {
            case MeasureSpec.AT_MOST:
                this.viewHeight = 50;
                break;
            case MeasureSpec.EXACTLY:
                this.viewHeight = specSizes1;
            case MeasureSpec.UNSPECIFIED:
                this.viewHeight = specSizes1;
        }

    }

    public void setAttributes(AttributeSet attrs) {
        this.checkedColor = this.defaultColor;
    }

    public void setColor(int color) {
        this.checkedColor = color;
    }

    public void setNoChooseColor(int noChooseColor) {
        this.uncheckedColor = noChooseColor;
    }

    public void setNoChooseFill(boolean noChooseFill) {
        if (noChooseFill) {
            this.paintStyle = Paint.Style.FILL;
        } else {
            this.paintStyle = Paint.Style.STROKE;
        }

    }

    public void setClickCallBack(AdTag adTag) {
    }
}
