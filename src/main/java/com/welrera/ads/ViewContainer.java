package com.welrera.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewContainer<E extends ViewGroup> extends TemplateWidget {

    public List<TemplateWidget<View>> children = new ArrayList<>();

    public ViewContainer(Context context) {
        this(context, null);
    }

    public List<TemplateWidget<View>> getChildren() {
        return children;
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    public void addChild(TemplateWidget childView) {
        if (null == childView) {
            return;
        }
        children.add(childView);
        View view = childView.getView();
        if (null != view) {
            ((ViewGroup) rootView).addView(view);
        }
    }

    public ViewContainer(Context context, ViewContainer container) {
        super(context, container);
    }

    @Override
    public TemplateWidget findById(String id) {
        if (!TextUtils.isEmpty(id)) {
            if (TextUtils.equals(id, viewId)) {
                return this;
            }
        }
        for (TemplateWidget<View> child : children) {
            if (null != child) {
                TemplateWidget<View> result = child.lookupById(id);
                if (null != result) {
                    return result;
                }
            }
        }
        return null;
    }

    public void addChild(TemplateWidget childView, ViewGroup.LayoutParams params) {
        if (null == childView) {
            return;
        }
        children.add(childView);
        View view = childView.getView();
        if (null != view) {
            ((ViewGroup) rootView).addView(view, params);
        }
    }

    @Override
    public TemplateWidget findByTag(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            if (TextUtils.equals(tag, viewTag)) {
                return this;
            }
        }
        for (TemplateWidget<View> child : children) {
            if (null != child) {
                TemplateWidget<View> result = child.lookupByTag(tag);
                if (null != result) {
                    return result;
                }
            }
        }
        return null;
    }

    public ViewContainer.ContainerLayoutParams newLayoutParams() {
        return new ViewContainer.ContainerLayoutParams();
    }

    public static class ContainerLayoutParams {
        public float width = ViewGroup.LayoutParams.WRAP_CONTENT;
        public float height = ViewGroup.LayoutParams.WRAP_CONTENT;
        public float margin;
        public float marginLeft;
        public float marginRight;
        public float marginTop;
        public float marginBottom;

        public float padding;
        public float paddingLeft;
        public float paddingRight;
        public float paddingTop;
        public float paddingBottom;

        public boolean paddingLeftSet;
        public boolean paddingRightSet;
        public boolean paddingTopSet;
        public boolean paddingBottomSet;

        public boolean marginLeftSet;
        public boolean marginRightSet;
        public boolean marginTopSet;
        public boolean marginBottomSet;

        public ViewGroup.LayoutParams params;

        @Override
        public String toString() {
            return "LayoutParams{" +
                    "mWidth=" + width +
                    ", mHeight=" + height +
                    ", mMargin=" + margin +
                    ", mMarginLeft=" + marginLeft +
                    ", mMarginRight=" + marginRight +
                    ", mMarginTop=" + marginTop +
                    ", mMarginBottom=" + marginBottom +
                    ", mParams=" + params +
                    '}';
        }

        public void parseAttribute(Context context, String rawName, String value) {
            if (TextUtils.isEmpty(rawName)){
                return;
            }
            switch (rawName) {
                case "width": {
                    if (TextUtils.equals(value, "match_parent")) {
                        width = ViewGroup.LayoutParams.MATCH_PARENT;
                    } else if (TextUtils.equals(value, "wrap_content")) {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        width = DimensionUtils.toPixels(context, value);
                    }
                    break;
                }
                case "height": {
                    if (TextUtils.equals(value, "match_parent")) {
                        height = ViewGroup.LayoutParams.MATCH_PARENT;
                    } else if (TextUtils.equals(value, "wrap_content")) {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        height = DimensionUtils.toPixels(context, value);
                    }
                    break;
                }

                case "margin": {
                    margin = DimensionUtils.toPixels(context, value);
                    break;
                }
                case "marginLeft": {
                    marginLeft = DimensionUtils.toPixels(context, value);
                    marginLeftSet = true;
                    break;
                }
                case "marginRight": {
                    marginRight = DimensionUtils.toPixels(context, value);
                    marginRightSet = true;
                    break;
                }
                case "marginTop": {
                    marginTop = DimensionUtils.toPixels(context, value);
                    marginTopSet = true;
                    break;
                }
                case "marginBottom": {
                    marginBottom = DimensionUtils.toPixels(context, value);
                    marginBottomSet = true;
                    break;
                }
                case "padding": {
                    padding = DimensionUtils.toPixels(context, value);
                    break;
                }
                case "paddingLeft": {
                    paddingLeft = DimensionUtils.toPixels(context, value);
                    paddingLeftSet = true;
                    break;
                }
                case "paddingRight": {
                    paddingRight = DimensionUtils.toPixels(context, value);
                    paddingRightSet = true;
                    break;
                }
                case "paddingTop": {
                    paddingTop = DimensionUtils.toPixels(context, value);
                    paddingTopSet = true;
                    break;
                }
                case "paddingBottom": {
                    paddingBottom = DimensionUtils.toPixels(context, value);
                    paddingBottomSet = true;
                    break;
                }
            }
        }

        public ViewGroup.LayoutParams toLayoutParams() {
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams((int) width, (int) height);
            layoutParams.leftMargin = (int) (marginLeftSet ? marginLeft : margin);
            layoutParams.rightMargin = (int) (marginRightSet ? marginRight : margin);
            layoutParams.topMargin = (int) (marginTopSet ? marginTop : margin);
            layoutParams.bottomMargin = (int) (marginBottomSet ? marginBottom : margin);
            return layoutParams;
        }
    }
}
