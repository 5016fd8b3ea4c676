package com.welrera.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.ad.model.b;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.zalnenor.ads.CloseButtonView;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.WeakHashMap;

// Reaches the ad item the SDK keeps inside its express views and native responses, and lays an
// express ad out in the container that shows it.
public final class GalbeTecHelper {
    private static final Map<b, Integer> statuses = new WeakHashMap<>();

    public static b getExpressAdItem(VivoNativeExpressView view) {
        return findItem(view);
    }

    public static b getAdItemFromResponse(NativeResponse response) {
        return findItem(response);
    }

    /** The first field of owner (or of its superclasses) that holds an ad item; null when none does. */
    static b findItem(Object owner) {
        for (Class<?> c = owner == null ? null : owner.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (b.class.isAssignableFrom(field.getType())) {
                    try {
                        field.setAccessible(true);
                        return (b) field.get(owner);
                    } catch (Throwable t) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    public static void setAdStatus(b item, int status) {
        synchronized (statuses) {
            statuses.put(item, status);
        }
    }

    /** The status last set on the item, 0 when none was. */
    public static int getAdCode(b item) {
        synchronized (statuses) {
            Integer status = item == null ? null : statuses.get(item);
            return status == null ? 0 : status;
        }
    }

    /** Places the ad by gravity and gives it a close button that calls listener; returns the container. */
    public static View setAdClickListener(ViewGroup container, int gravity, View.OnClickListener listener) {
        View ad = container.getChildAt(0);
        if (ad != null && ad.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity = gravity;
        }
        CloseButtonView close = new CloseButtonView(container.getContext());
        close.setOnClickListener(listener);
        int size = ReflectionUtils.dpToPx(container.getContext(), 20);
        ViewGroup host = ad instanceof ViewGroup ? (ViewGroup) ad : container;
        host.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        return container;
    }

    /** Places the ad (content, else the container's first child) by gravity with the margins in dp (-1: none). */
    public static View layoutAdView(ViewGroup container, View content, int gravity, int top, int left, int right) {
        View target = content != null ? content : container.getChildAt(0);
        if (target != null && target.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) target.getLayoutParams();
            params.gravity = gravity;
            params.topMargin = top < 0 ? 0 : ReflectionUtils.dpToPx(container.getContext(), top);
            params.leftMargin = left < 0 ? 0 : ReflectionUtils.dpToPx(container.getContext(), left);
            params.rightMargin = right < 0 ? 0 : ReflectionUtils.dpToPx(container.getContext(), right);
            target.setLayoutParams(params);
        }
        return container;
    }

    /** Wraps the view in a full-screen layer of the activity, the ad placed by gravity. */
    public static View attachAdView(Activity activity, View view, View content, int gravity) {
        FrameLayout layer = new FrameLayout(activity);
        layer.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, gravity));
        return layer;
    }
}
