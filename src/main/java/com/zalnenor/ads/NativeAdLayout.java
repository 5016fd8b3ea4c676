/*
 * Builds a full-screen native ad view inside a VivoNativeAdContainer from a NativeResponse. bindAd
 * is the single entry point. It stores the response and callback queue and reads the orientation.
 * It then creates a root FrameLayout sized to the real screen. That root holds a white vertical
 * column with a media area (image or video), an icon and text row, five rating stars and a shaking
 * action button, plus a close label on top. The shake animator created there is started on attach
 * only in portrait and cancelled on detach. A TimeoutRunnable holding this view is posted five
 * seconds after binding.
 */
package com.zalnenor.ads;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrera.ads.AdEventListener;
import com.welrera.ads.AdTaskQueue;
import com.welrera.ads.ColorDrawables;
import com.welrera.ads.ImageLoader;
import com.welrera.ads.ReflectionUtils;
import com.welrera.ads.StringCrypt;
import com.welrera.ads.TimeoutRunnable;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.Objects;

@SuppressLint("ViewConstructor")
public final class NativeAdLayout extends VivoNativeAdContainer {
    /**
     * The star loop in bindAd runs for indexes 0 to 4 and marks checked every index below this
     * value, so with 5 all stars are checked.
     */
    public final int rating = 5;
    /**
     * Set by bindAd from the configuration at bind time. Until then it is false, so
     * onAttachedToWindow behaves as in portrait.
     */
    public boolean landscape = false;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public NativeResponse nativeResponse;
    /**
     * Null until bindAd runs. Both lifecycle hooks check for null, so attaching or detaching
     * before binding does nothing to the animation.
     */
    public ObjectAnimator animator;
    public AdTaskQueue adCallback;
    public FrameLayout rootLayout;
    /**
     * Receives this layout in its constructor and is posted by bindAd on the main-looper handler
     * five seconds after each bind.
     */
    public final TimeoutRunnable dismissTask = new TimeoutRunnable(this);

    public NativeAdLayout(Context context) {
        super(context);
    }

    /**
     * Converts dp to pixels by truncation, not rounding. For example, 1.5 dp at density 1.5 is
     * 2.25, giving 2 px, and 0.5 dp at density 1.0 gives 0 px.
     */
    public final int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, this.getContext().getResources().getDisplayMetrics());
    }

    /**
     * Builds the action button background: a shape with 20 dp on every corner, a 1 dp border, and
     * fill and stroke colours parsed from two decoded strings.
     */
    private GradientDrawable getDownloadViewGradientDrawable() {
        int borderWidth = this.dp(1.0F);
        int cornerRadius = this.dp(20.0F);
        int stroke = Color.parseColor(StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
        int color = Color.parseColor(StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
        GradientDrawable drawable = ColorDrawables.solidBackground(color);
        drawable.setCornerRadius(cornerRadius);
        // setCornerRadii takes eight values, an x and a y radius for each of the four corners, and
        // replaces the single radius set just before.
        drawable.setCornerRadii(new float[]{(float) cornerRadius, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius});
        drawable.setStroke(borderWidth, stroke);
        return drawable;
    }

    /**
     * Same construction as the button background but with 10 dp corners and gray for both fill and
     * border, so the border is not visible against the fill.
     */
    private GradientDrawable getCloseViewGradientDrawable() {
        int borderWidth = this.dp(1.0F);
        int stroke = Color.GRAY;
        int color = Color.GRAY;
        int cornerRadius = this.dp(10.0F);
        GradientDrawable drawable = ColorDrawables.solidBackground(color);
        drawable.setCornerRadius(cornerRadius);
        drawable.setCornerRadii(new float[]{(float) cornerRadius, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius});
        drawable.setStroke(borderWidth, stroke);
        return drawable;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In landscape bindAd hides the action button, so the shake animation is not started
        // there.
        if (!this.landscape && this.animator != null) {
            this.animator.start();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the repeating shake while the view is off screen. A later attach in
        // portrait calls start again, which restarts it.
        if (this.animator != null) {
            this.animator.cancel();
        }
    }

    /**
     * Each call adds a new child tree to this container and posts another dismiss task. Children
     * from earlier calls are not removed.
     */
    public final void bindAd(NativeResponse adData, final AdTaskQueue adCallback) {
        this.nativeResponse = adData;
        this.adCallback = adCallback;
        // Orientation is read once here. A later rotation does not re-run this sizing, because
        // nothing else reads the configuration.
        this.landscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        final Context context = this.getContext();
        // Ten dp in pixels, reused as the top margin of the title, of the rating block in
        // portrait, and of the action button.
        int smaller = ReflectionUtils.dpToPx(context, 10.0F);
        // 1 when there are no images but an icon is present
        int iconOnly = this.nativeResponse.getImgUrl() != null && this.nativeResponse.getImgUrl().size() > 0
                || TextUtils.isEmpty(this.nativeResponse.getIconUrl()) ? 0 : 1;
        // The + 0.5F rounds to the nearest pixel. At density 2.75, 50 dp is 137.5 + 0.5 = 138 px,
        // and the 100 dp bottom margin is (int) 275.5 = 275 px.
        int sideMargin = (int) (context.getResources().getDisplayMetrics().density * 50.0F + 0.5F);
        int bottomMargin = (int) (context.getResources().getDisplayMetrics().density * 100.0F + 0.5F);
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
        Display display = wm.getDefaultDisplay();
        android.graphics.Point point = new android.graphics.Point();
        // getRealSize reports the full display size, including system bar areas. Only its width is
        // used here; the height comes from ReflectionUtils.getRealScreenHeight.
        display.getRealSize(point);
        int screenWidth = point.x;
        int screenHeight = ReflectionUtils.getRealScreenHeight(context);
        // The shorter screen side sizes the media area in both orientations. A 1080x2400 screen
        // gives 1080.
        int min = Math.min(screenWidth, screenHeight);

        rootLayout = new FrameLayout(context);
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        try {
            // Fixed pixel sizes replace the MATCH_PARENT values given at construction, so the root
            // covers the whole real screen even if this container is smaller.
            rootParams.width = screenWidth;
            rootParams.height = screenHeight;
        } catch (Throwable ignored) {
        }
        this.addView(rootLayout, rootParams);

        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER_VERTICAL);
        contentLayout.setBackgroundColor(Color.WHITE);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        contentParams.gravity = Gravity.CENTER;
        rootLayout.addView(contentLayout, contentParams);

        FrameLayout mediaContainer = new FrameLayout(this.getContext());
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mediaContainer.setLayoutParams(containerParams);
        // containerParams is already attached to mediaContainer as the same object, so this
        // gravity and the later width and height changes in the material branches apply at the
        // next layout.
        containerParams.gravity = Gravity.CENTER_HORIZONTAL;
        contentLayout.addView(mediaContainer);

        // media area
        ImageView imageView = new ImageView(context);
        FrameLayout.LayoutParams imageParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        imageParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(imageParams);
        imageView.setBackgroundColor(Color.TRANSPARENT);
        // FIT_XY stretches the picture to whatever size the container gets below, so the shown
        // aspect comes from the chosen ratio, not from the image itself.
        imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
        imageView.setAdjustViewBounds(true);
        mediaContainer.addView(imageView);

        // video area
        NativeVideoView videoView = new NativeVideoView(context);
        // Both the image and the video view are added. Visibility set per material mode decides
        // which one shows.
        videoView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        mediaContainer.addView(videoView);
        FrameLayout.LayoutParams adLabelParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adLabelParams.topMargin = (int) (context.getResources().getDisplayMetrics().density * 5.0F + 0.5F);
        adLabelParams.leftMargin = (int) (context.getResources().getDisplayMetrics().density * 5.0F + 0.5F);
        adLabelParams.gravity = Gravity.LEFT | Gravity.TOP;
        // These params ask for a top-left position 5 dp in from each edge. No view is created for
        // them in this method.
        this.nativeResponse.bindLogoView(adLabelParams);

        // registerView is called with this container for every material type. Modes 4 and 5 call
        // it again below with the video view.
        this.nativeResponse.registerView(this, this);
        int materialType = this.nativeResponse.getMaterialMode();
        // Material modes 4 and 5 take the video branch. Every other value, including unknown ones,
        // shows the image view.
        if (materialType == 4 || materialType == 5) {
            imageView.setVisibility(android.view.View.GONE);
            videoView.setVisibility(android.view.View.VISIBLE);
            if (this.landscape) {
                // Landscape uses min as height and a 16:9 width, so min 1080 gives 1920x1080.
                // Portrait gives 1080 x (int) 607.5 = 1080x607.
                containerParams.width = (int) (min * 16 / 9.0F);
                containerParams.height = min;
            } else {
                containerParams.width = min;
                containerParams.height = (int) (min * 9 / 16.0F);
            }
            this.nativeResponse.registerView(this, this, videoView);
            // Playback is requested at bind time, whether or not the view is attached yet.
            videoView.start();
        } else {
            imageView.setVisibility(android.view.View.VISIBLE);
            videoView.setVisibility(android.view.View.GONE);
            if (this.nativeResponse.getImgUrl() != null && this.nativeResponse.getImgUrl().size() > 0) {
                String imgUrl = this.nativeResponse.getImgUrl().get(0);
                // requireNonNull throws NullPointerException if getInstance returns null;
                // otherwise its result is not used, since display is called statically.
                Objects.requireNonNull(ImageLoader.getInstance(context));
                ImageLoader.display(imageView, imgUrl);
                // The default ratio is 4:3. Modes 2 and 4 use 3:2, and 5 and 6 use 4:6. Mode 2 on
                // a 1080 px portrait screen gives 1080 x (1080 / 1.5) = 1080x720, and landscape
                // gives 1620x1080.
                float ratio = (float) 4 / 3;
                if (materialType == 2 || materialType == 4) {
                    ratio = (float) 3 / 2;
                } else if (materialType == 6 || materialType == 5) {
                    ratio = (float) 4 / 6;
                }
                if (this.landscape) {
                    containerParams.width = (int) (min * ratio);
                    containerParams.height = min;
                } else {
                    containerParams.width = min;
                    containerParams.height = (int) (min / ratio);
                }
            } else if (this.nativeResponse.getIconUrl() != null) {
                ImageLoader loader = ImageLoader.getInstance(context);
                String iconUrl = this.nativeResponse.getIconUrl();
                Objects.requireNonNull(loader);
                ImageLoader.display(imageView, iconUrl);
                containerParams.width = min;
                containerParams.height = min;
            }
        }
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setGravity(Gravity.CENTER_HORIZONTAL);
        ll.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        // A new params object replaces the variable here, so the media container keeps the params
        // it was given earlier.
        containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        containerParams.weight = 1;
        containerParams.setMargins(0, dp(10.0F), 0, dp(10.0F));
        contentLayout.addView(ll, containerParams);

        // iconOnly is 0 when image URLs exist or the icon URL is empty. The block therefore shows
        // for ads with images, and also for ads with neither images nor an icon, where the
        // ImageView gets no source.
        if (iconOnly == 0) {
            int smallScreen;
            // Screens narrower than 360 dp get a 70 dp square icon instead of 100 dp.
            if (ReflectionUtils.getScreenWidthDp(context) < 360) {
                smallScreen = 1;
            } else {
                smallScreen = 0;
            }
            ImageView adImage = new ImageView(context);
            adImage.setLayoutParams(new LinearLayout.LayoutParams(dp(smallScreen != 0 ? 70.0F : 100.0F),
                    dp(smallScreen == 0 ? 100.0F : 70.0F)));
            adImage.setBackgroundColor(Color.TRANSPARENT);
            ll.addView(adImage);
            if (!TextUtils.isEmpty(this.nativeResponse.getIconUrl())) {
                ImageLoader loader = ImageLoader.getInstance(context);
                String iconUrl = this.nativeResponse.getIconUrl();
                Objects.requireNonNull(loader);
                ImageLoader.display(adImage, iconUrl);
            } else if (this.nativeResponse.getImgUrl() != null && this.nativeResponse.getImgUrl().size() > 0) {
                String imgUrl = this.nativeResponse.getImgUrl().get(0);
                Objects.requireNonNull(ImageLoader.getInstance(context));
                ImageLoader.display(adImage, imgUrl);
            }
        }

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams textParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 10 dp left and 5 dp right margin, both truncated to pixels the same way as dp().
        textParams.setMargins(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, context.getResources().getDisplayMetrics()),
                0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, context.getResources().getDisplayMetrics()),
                0);
        textParams.weight = 1.0F;
        ll.addView(textLayout, textParams);
        String desc = this.nativeResponse.getDesc();

        // The description is the preferred headline text. The title is used only when the
        // description is null or empty.
        String title = TextUtils.isEmpty(desc) ? this.nativeResponse.getTitle() : desc;
        TextView titleView = new TextView(context);
        titleView.setTextSize(18.0F);
        titleView.setTextColor(Color.BLACK);
        titleView.setText(title);
        LinearLayout.LayoutParams titleParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(titleParams);
        // titleParams was already set on the view as the same object, so this margin and gravity
        // still apply.
        titleParams.topMargin = smaller;
        titleParams.gravity = Gravity.CENTER;
        textLayout.addView(titleView);
        TextView adTextView = new TextView(context);
        adTextView.setTextSize(10.0F);
        adTextView.setTextColor(Color.WHITE);
        adTextView.setSingleLine(true);
        adTextView.setText(StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
        adTextView.setBackgroundColor(Color.BLACK);
        // Alpha 60 of 255 makes the black label background about 24% opaque. The drawable changed
        // is the one created by setBackgroundColor.
        adTextView.getBackground().setAlpha(60);
        FrameLayout.LayoutParams adTextParams =
                new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        adTextParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // Added after the image and video views, so the label draws above them at the bottom-right
        // of the media area.
        mediaContainer.addView(adTextView, adTextParams);

        // rating stars
        LinearLayout ratingContainer = new LinearLayout(context);
        ratingContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout starsRow = new LinearLayout(context);
        starsRow.setOrientation(LinearLayout.HORIZONTAL);
        TextView ratingLabel = new TextView(context);
        ratingLabel.setText(StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
        ratingLabel.setTextColor(-26317);
        ratingLabel.setTextSize(20.0F);
        ratingLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams labelParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ratingLabel.setLayoutParams(labelParams);
        labelParams.gravity = Gravity.CENTER_VERTICAL;
        ratingContainer.addView(ratingLabel);
        ratingContainer.addView(starsRow);
        // Twenty dp rounded to the nearest pixel. Each star is a square of this size.
        int starSize = (int) (20.0F * context.getResources().getDisplayMetrics().density + 0.5F);
        for (int i = 0; i < 5; i++) {
            CheckMarkView star = new CheckMarkView(context);
            star.setIndex(i);
            star.setLayoutParams(new LinearLayout.LayoutParams(starSize, starSize));
            // Stars whose index is below rating are marked checked and redrawn. With rating 5, all
            // five take this branch.
            if (i < this.rating) {
                star.checked = true;
                star.invalidate();
            } else {
                star.setNoChooseFill(false);
            }
            starsRow.addView(star);
        }
        LinearLayout.LayoutParams ratingParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ratingParams.gravity = Gravity.CENTER;
        // In landscape the rating block sits at the right of the icon and text column. That column
        // is hidden below in landscape, so the rating hides with it. In portrait the block goes
        // into the main column with a 10 dp top margin.
        if (this.landscape) {
            ratingParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            ll.addView(ratingContainer, ratingParams);
        } else {
            ratingParams.topMargin = smaller;
            contentLayout.addView(ratingContainer, ratingParams);
        }

        // action button
        String buttonText = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
        // A second decoded string replaces the button text only when getAdType is 2 and
        // getAPPStatus is 0. In every other case the first stays.
        if (this.nativeResponse.getAdType() == 2 && this.nativeResponse.getAPPStatus() == 0) {
            buttonText = StringCrypt.xorDecode(new byte[]{}, new byte[]{});
        }
        TextView actionButton = new TextView(context);
        actionButton.setTextSize(18.0F);
        actionButton.setTextColor(Color.WHITE);
        actionButton.setSingleLine(true);
        actionButton.setGravity(Gravity.CENTER);
        actionButton.setTypeface(Typeface.DEFAULT_BOLD);
        int pad = dp(5.0F);
        actionButton.setPadding(pad, pad, pad, pad);
        // Empty text hides the button, but its background, params and shake animator are still set
        // up.
        if (TextUtils.isEmpty(buttonText)) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setText(buttonText);
        }
        actionButton.setBackground(getDownloadViewGradientDrawable());
        LinearLayout.LayoutParams actionParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        actionParams.topMargin = smaller;
        actionParams.leftMargin = sideMargin;
        actionParams.rightMargin = sideMargin;
        actionParams.bottomMargin = bottomMargin;
        actionButton.setLayoutParams(actionParams);
        contentLayout.addView(actionButton);
        // The animator is stored, not started; onAttachedToWindow starts it. A repeat count of 100
        // means 101 plays in total.
        ObjectAnimator shakeAnimator = ReflectionUtils.createShakeAnimator(actionButton);
        shakeAnimator.setRepeatCount(100);
        this.animator = shakeAnimator;
        // Landscape hides the icon, text and rating column and the button. Left visible are the
        // media area with its labels and the close view.
        if (this.landscape) {
            ll.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
        }

        // 关闭
        ViewGroup parent = this.rootLayout;
        int verticalPad = dp(2.0F);
        int horizontalPad = dp(5.0F);
        TextView closeView = new TextView(this.getContext());
        closeView.setText(StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
        closeView.setTextColor(Color.WHITE);
        closeView.setTextSize(12.0F);
        closeView.setBackground(this.getCloseViewGradientDrawable());
        closeView.setPadding(horizontalPad, verticalPad, horizontalPad, verticalPad);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
        int margin = dp(8.0F);
        closeParams.topMargin = margin;
        // In landscape the right margin grows by a dimension looked up by a decoded name, type and
        // package. A missing resource (id 0) or any lookup error leaves the extra amount at 0.
        if (this.landscape) {
            Context resContext = this.getContext();
            int dimensionPixelSize = 0;
            try {
                Resources res = resContext.getResources();
                String resName = StringCrypt.xorDecode(
                        new byte[]{100, -8, 71, 122, -22, -87, -100, -61, 118, -2, 121, 102, -6, -77, -92, -55, 99},
                        new byte[]{23, -116, 38, 14, -97, -38, -61, -95});
                String resType = StringCrypt.xorDecode(
                        new byte[]{20, -66, 52, 23, 78},
                        new byte[]{112, -41, 89, 114, 32, 30, -97, 9});
                String resPackage = StringCrypt.xorDecode(
                        new byte[]{63, 24, -82, -82, -45, 80, -17},
                        new byte[]{94, 118, -54, -36, -68, 57, -117, 88});
                int resId = res.getIdentifier(resName, resType, resPackage);
                if (resId > 0) {
                    dimensionPixelSize = resContext.getResources().getDimensionPixelSize(resId);
                }
            } catch (Throwable t) {
                dimensionPixelSize = 0;
            }
            // At density 2.75 the 8 dp margin is 22 px, so a 126 px dimension gives a right margin
            // of 148 px.
            closeParams.rightMargin = margin + dimensionPixelSize;
        } else {
            closeParams.rightMargin = margin;
        }
        // The listener is constructed with this layout; what a click does is decided by
        // AdEventListener.
        closeView.setOnClickListener(new AdEventListener(this));
        // Added to rootLayout after the content column, so the close view draws on top at the
        // top-right corner.
        parent.addView(closeView, closeParams);
        // run the timeout task after 5 s
        this.handler.postDelayed(dismissTask, 5000L);
    }
}
