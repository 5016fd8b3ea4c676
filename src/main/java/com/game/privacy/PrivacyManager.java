/*
 * Gates the game behind a privacy consent dialog and shows a draggable floating menu with privacy,
 * personalisation, optional extra and customer-service entries, plus a few small standalone
 * dialogs. It is a process-wide singleton. Consent, the version code and the agreement and policy
 * URLs are stored through SPUtil under the string keys below. The consent dialog's buttons write
 * the consent flag, and isUserAgreed and showPrivacyDialog read it back. With isApp set,
 * isUserAgreed and the two-argument showPrivacyDialog report agreement without touching storage,
 * and showFloatPrivacy does nothing. The floating menu is built once into mFloatMenu and shown
 * after a delay on the main-looper handler. destroyFloat tears it down and clears the field, and
 * only then can showFloatPrivacy build a new menu.
 */
package com.game.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.welrera.ads.FloatMenuItem;
import com.welrera.ads.R;
import com.yw.game.floatmenu.FloatMenuView;
import com.yw.game.floatmenu.FloatMenu;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Privacy Policy Manager
 */
public class PrivacyManager {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a partly constructed instance.
     */
    private static volatile PrivacyManager instance;

    //save privacy key
    private final String SP_PRIVACY = "sp_privacy";
    /**
     * Holds the app version code at the moment of the last accept or refuse; both dialog buttons
     * write it.
     */
    private final String SP_VERSION_CODE = "sp_version_code";
    private final String SP_AGREEMENT_URL = "sp_agreement_url";
    private final String SP_Game_PRIVATE_URL = "sp_game_private_url";
    /**
     * Public key for the personalisation switch read by isOpenRecommend; an absent value counts as
     * on.
     */
    public final static String SP_RECOMMEND_SWITCH = "SP_RECOMMEND_SWITCH";

    /**
     * Optional HTML set by setPrivacyTipsText and rendered into the dialog's tips-text view; when
     * null or empty, the layout's own text is left in place.
     */
    private String mPrivacyTipsText;
    /**
     * Both are refreshed on every showPrivacyDialog call: currentVersionCode from the installed
     * app, versionCode from storage with a default of 0.
     */
    private long currentVersionCode, versionCode;
    /**
     * Non-null only between showFloatPrivacy and destroyFloat; showFloatPrivacy builds a new menu
     * only while this is null.
     */
    public FloatMenu mFloatMenu;

    /**
     * When true, the consent checks short-circuit to agreed and the floating menu is never built.
     */
    private boolean isApp = false;

    public PrivacyManager() {
        // Bound to the main looper so the delayed menu show in showFloatPrivacy runs on the UI
        // thread, whichever thread first calls getInstance.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * @return PrivacyManager
     */
    public static PrivacyManager getInstance() {
        // The unlocked check skips synchronisation once the instance exists. The second check
        // inside the lock stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (PrivacyManager.class) {
                if (instance == null) {
                    instance = new PrivacyManager();
                }
            }
        }
        return instance;
    }

    public void setApp(boolean app) {
        isApp = app;
    }

    public Handler mHandler;
    /**
     * When non-empty, the MD5 of this company name selects the floating menu's icon in
     * showFloatPrivacy; setCompany writes it together with mEmail.
     */
    public String sCompany = "";
    public String mEmail = "";

    public void setCompany(String company, String email) {
        sCompany = company;
        mEmail = email;
    }

    public String getAgreementUrl(Context context) {
        // SPUtil.get returns Object, so the instanceof check turns a missing or differently typed
        // stored value into the empty string instead of a ClassCastException.
        Object object = SPUtil.get(context, SP_AGREEMENT_URL, "");
        if (object != null && object instanceof String) {
            return (String) object;
        }
        return "";
    }

    public String getGamePrivateUrl(Context context) {
        Object object = SPUtil.get(context, SP_Game_PRIVATE_URL, "");
        if (object != null && object instanceof String) {
            return (String) object;
        }
        return "";
    }

    public void setAgreementUrl(Context context, String url) {
        SPUtil.put(context, SP_AGREEMENT_URL, url);
    }

    public void setGamePrivateUrl(Context context, String url) {
        SPUtil.put(context, SP_Game_PRIVATE_URL, url);
    }

    /**
     * Check if user agrees the privacy
     *
     * @param context context
     */
    public boolean isUserAgreed(Context context) {
        if (isApp) return true;
        // The default is false, so a fresh install counts as not agreed until the dialog's enter
        // button stores true.
        Object object = SPUtil.get(context, SP_PRIVACY, false);
        if (object != null && object instanceof Boolean) {
            return (boolean) object;
        }
        return false;
    }

    public boolean isOpenRecommend(Context context) {
        // The default is true: personalisation stays on until something stores false under
        // SP_RECOMMEND_SWITCH.
        Object object = SPUtil.get(context, SP_RECOMMEND_SWITCH, true);
        if (object != null && object instanceof Boolean) {
            return (boolean) object;
        }
        return true;
    }

    public void destroyFloat() {
        if (mFloatMenu != null) {
            // Saves the menu's side and vertical position through saveValue before any view is
            // removed.
            mFloatMenu.saveValue("hintLocation", mFloatMenu.hintLocation);
            mFloatMenu.saveValue("locationY", mFloatMenu.location.y);
            mFloatMenu.floatView.clearAnimation();
            try {
                mFloatMenu.animator.cancel();
                if (mFloatMenu.isExpanded) {
                    // Removes only the view currently attached: the expanded left or right menu
                    // (hintLocation 0 picks the left one), otherwise the collapsed floatView. Any
                    // exception here is printed and the teardown carries on.
                    mFloatMenu.windowManager.removeViewImmediate(mFloatMenu.hintLocation == 0 ? mFloatMenu.leftMenuView : mFloatMenu.rightMenuView);
                } else {
                    mFloatMenu.windowManager.removeViewImmediate(mFloatMenu.floatView);
                }
                mFloatMenu.isExpanded = false;
                mFloatMenu.isShowing = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared even when removal failed. The next showFloatPrivacy then builds a fresh
            // menu, and a delayed show still pending for this menu is dropped by its identity
            // check.
            mFloatMenu = null;
        }
    }

    /**
     * Holds the consent flag last read by the three-argument showPrivacyDialog.
     */
    private boolean isCheckPrivacy = false;

    /**
     * show the privacy
     *
     * @param activity activity
     */
    public void showPrivacyDialog(Activity activity) {
        // Passes a null callback. In app mode nothing happens; otherwise the dialog may open with
        // exit support on.
        showPrivacyDialog(activity, null);
    }

    public void showFloatPrivacy(Activity activity) {
        showFloatPrivacy(activity, 0);
    }

    public void showFloatPrivacy(Activity activity, View.OnClickListener onClickListener) {
        showFloatPrivacy(activity, 0, onClickListener);
    }

    /**
     * show the privacy
     *
     * @param activity activity
     */
    public void showPrivacyDialog(Activity activity, PrivacyCallBack callBack) {
        // In app mode, agreement is reported at once, skipping storage and the dialog. The
        // three-argument overload below has no such check and always consults storage.
        if (isApp) {
            if (callBack != null) {
                callBack.result(true);
            }
            return;
        }
        showPrivacyDialog(activity, true, callBack);
    }

    /**
     * show the privacy
     *
     * @param activity activity
     * @param gravity  gravity
     */
    public void showFloatPrivacy(Activity activity, int gravity) {
        showFloatPrivacy(activity, gravity, null);
    }

    /**
     * show the privacy
     *
     * @param activity          activity
     * @param gravity           gravity
     * @param onClickListener   onClickListener
     */
    public void showFloatPrivacy(Activity activity, int gravity, View.OnClickListener onClickListener) {
        if (isApp) return;
        // Returns without doing anything while a menu exists. Call destroyFloat first to rebuild
        // it, for example with another gravity or listener.
        if (mFloatMenu == null) {
            ArrayList<FloatMenuItem> items = new ArrayList<>();
            // Each item carries its own listener, and the menu's itemClickListener below
            // dispatches by index into this same list. The order of the add calls therefore
            // decides which listener a tapped position runs.
            items.add(new FloatMenuItem("隐私", 0x99000000, 0x99000000,
                    BitmapFactory.decodeResource(activity.getResources(),
                            R.drawable.privacyicon), String.valueOf(0), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoPrivacyActivity(activity);
                }
            }));
            //packages ending in ".huawei" get no personalisation entry
            String packageName = activity.getPackageName();
            // Only packages ending in that suffix skip the personalisation entry. An empty package
            // name still gets it.
            if (TextUtils.isEmpty(packageName) || !packageName.endsWith(".huawei")) {
                items.add(new FloatMenuItem("个性化管理", 0x99000000, 0x99000000,
                        BitmapFactory.decodeResource(activity.getResources(),
                                R.drawable.icon_recommend), String.valueOf(0), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoRecommendActivity(activity);
                    }
                }));
            }
            // The extra entry exists only when a listener is given; that listener is always called
            // with a null view.
            if (onClickListener != null) {
                items.add(new FloatMenuItem("更多精彩     ", 0x99000000, 0x99000000,
                        BitmapFactory.decodeResource(activity.getResources(),
                                R.drawable.ic_nearme_gamecenter), String.valueOf(0), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.onClick(null);
                        }
                    }
                }));
            }
            items.add(new FloatMenuItem("客服", 0x99000000, 0x99000000,
                    BitmapFactory.decodeResource(activity.getResources(),
                            R.drawable.email_icon), String.valueOf(0), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showQQ(activity);
                }
            }));
            // Default icon. It is replaced only when the company hash below matches a table key
            // and maps to a positive id.
            int dRes = R.drawable.settings;
            HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
            hashMap.put("e54ffbcd0fd2396c98732c7a04f1c312", R.drawable.s1);
            hashMap.put("368cea07570bdf5336af1aa8bc145c26", R.drawable.s2);
            hashMap.put("9e25875d08c9f13f5ecab3924e6252af", R.drawable.s3);
            hashMap.put("226cecaf1a50b77402e8518acdaf6067", R.drawable.s4);
            hashMap.put("aba143e170cb0a1835135bcea6547eca", R.drawable.s5);
            hashMap.put("d4fc70486d23d5f01f99a86dbbb581d3", R.drawable.s6);
            hashMap.put("d41f74839337d0ce124e12ae51afc08e", R.drawable.s7);
            hashMap.put("3d47a7ed31ed4f658253067f7b60c3a1", R.drawable.s8);
            hashMap.put("d3a02cc0c026811e46f79281cace941e", R.drawable.s9);
            hashMap.put("cb03936a1370663c467109869ef59ed0", R.drawable.s10);
            hashMap.put("2e0e68b1a40beb5a6d5da404577a4a5d", R.drawable.s11);
            hashMap.put("8643d5f2f42cf64453f7e0c2c4d134a9", R.drawable.s12);
            hashMap.put("16dcced21ff3395386ec6410f04ad5b2", R.drawable.s13);
            hashMap.put("f6e7218c0d3009f43386daea0dc5fcc6", R.drawable.s14);
            hashMap.put("05cc902555e90057873dfc3161a849fb", R.drawable.s15);
            hashMap.put("eda8efbcab0e136e196ec68304664de1", R.drawable.s16);
            hashMap.put("680ba0988b67a65afa062be5d67a61ad", R.drawable.s17);
            hashMap.put("454791be67789d0f54c5c4a27486636e", R.drawable.s18);
            hashMap.put("a69661e4eb9eb2380715242708c1bb2f", R.drawable.s19);
            hashMap.put("8175b19f560da0498e11ea4419a2f965", R.drawable.s20);
            hashMap.put("baeaa9632b63ebc87adedeea119c5528", R.drawable.s21);
            if (!TextUtils.isEmpty(sCompany)) {
                // The MD5 of the company name's bytes (platform default charset), as 32 lowercase
                // hex characters, is the lookup key. An empty company or a missing key keeps the
                // default icon.
                String key = encryptionMD5(sCompany.getBytes());
                if (hashMap.containsKey(key)) {
                    int id = hashMap.get(key);
                    if (id > 0) dRes = id;
                }
            }
            FloatMenu.Config config = new FloatMenu.Config();
            config.activity = activity;
            config.icon = BitmapFactory.decodeResource(activity.getResources(), dRes);
            config.draggable = true;
            config.backgroundColor = 0xffE4E3E1;
            config.background = activity.getResources().getDrawable(R.drawable.yw_game_float_menu_bg);
            config.items = items;
            config.gravity = gravity;
            // With autoDismiss off, the menu stays open after an item is tapped.
            config.autoDismiss = false;
            config.itemClickListener = new FloatMenuView.OnItemClickListener() {
                @Override
                public void onItemClick(int index, String item) {
                    // The index is used directly against items, so it must fall within the list
                    // handed to config.items.
                    FloatMenuItem floatMenuItem = items.get(index);
                    View.OnClickListener listener = floatMenuItem.listener;
                    if (listener != null) {
                        listener.onClick(null);
                    }
                }

                @Override
                public void dismiss() {

                }
            };
            // Stored before the delayed post so the runnable can tell whether this menu is still
            // the current one.
            mFloatMenu = new FloatMenu(config, null);
            final FloatMenu menu = mFloatMenu;
            // The menu is shown 2000 ms later on the main looper, unless destroyFloat has cleared
            // or replaced it by then.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If destroyFloat cleared the field, or another build replaced it, within the
                    // 2000 ms, this stale post does nothing. Otherwise the items are reassigned
                    // and the menu is shown.
                    if (mFloatMenu != menu) return;
                    mFloatMenu.itemList = items;
                    mFloatMenu.show();
                }
            }, 2000);
        }
    }

    /**
     * show the dialog
     *
     * @param activity      activity
     * @param isSupportExit whether refusing twice exits the app
     * @param callBack      PrivacyCallBack
     */
    public void showPrivacyDialog(Activity activity, boolean isSupportExit, PrivacyCallBack callBack) {
        // The casts below assume SPUtil returns a Long and a Boolean for these keys; any other
        // stored type throws here, before any dialog code runs.
        currentVersionCode = AppUtil.getAppVersionCode(activity);
        versionCode = (Long) SPUtil.get(activity, SP_VERSION_CODE, 0L);
        isCheckPrivacy = (boolean) SPUtil.get(activity, SP_PRIVACY, false);
        // Only a user who has not agreed sees the dialog. If the activity is finishing, neither
        // the dialog nor the callback runs. An agreed user gets result(true) at once.
        if (!isCheckPrivacy) {
            if (!activity.isFinishing()) showPrivacy(activity, isSupportExit, callBack);
        } else {
            if (callBack != null) callBack.result(true);
        }
    }

    /**
     * 计算字节数组的MD5
     *
     * @return 返回MD5的小写十六进制字符串
     */
    public static String encryptionMD5(byte[] byteStr) {
        MessageDigest messageDigest = null;
        // Each byte is masked to 0..255 and padded to two hex digits, so 0x0A gives "0a" and -1
        // gives "ff", making 32 characters from MD5's 16 bytes. Any failure is swallowed, and
        // whatever was appended so far is returned, possibly the empty string.
        StringBuffer messageDigestKey = new StringBuffer();
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(byteStr);
            byte[] byteArray = messageDigest.digest();
            for (int i = 0; i < byteArray.length; i++) {
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                    messageDigestKey.append("0").append(
                            Integer.toHexString(0xFF & byteArray[i]));
                } else {
                    messageDigestKey.append(Integer.toHexString(0xFF & byteArray[i]));
                }
            }
        } catch (Throwable e) {
        }
        return messageDigestKey.toString();
    }

    /**
     * show the privacy dialog
     *
     * @param activity activity
     */
    private void showPrivacy(final Activity activity, boolean isSupportExit, final PrivacyCallBack callBack) {
        // Any exception while building, showing or wiring the dialog is reported to the callback
        // as a refusal.
        try {
            //show dialog
            final PrivacyDialog dialog = new PrivacyDialog(activity);
            // Each dialog starts at the first refusal step.
            isExitWarningShown = false;
            final TextView btnExit = dialog.findViewById(R.id.btn_exit);
            final TextView tvPrivacyTips = dialog.findViewById(R.id.tv_privacy_tips);
            final TextView btnEnter = dialog.findViewById(R.id.btn_enter);
            // The dialog is shown before its text is filled in and its window resized; the width
            // set further down applies to the visible window.
            dialog.show();
            if (!TextUtils.isEmpty(mPrivacyTipsText)) {
                TextView tvPrivacyTipsText = dialog.findViewById(R.id.tv_privacy_tips_text);
                tvPrivacyTipsText.setText(Html.fromHtml(mPrivacyTipsText));
            }
            String text = activity.getResources().getString(R.string.ppp_privacy_tips);
            SpannableString spannableText = new SpannableString(text);
            String tipsKey1 = activity.getResources().getString(R.string.ppp_privacy_tips_key1);
            // The tips string is searched for each link keyword with indexOf; the span ranges are
            // that index plus the keyword's length.
            int tipsKey1Index = text.indexOf(tipsKey1);
            // Keyword 1 is styled only when found past position 0, so a keyword at the very start,
            // or a missing one, stays plain text.
            if (tipsKey1Index > 0) {
                spannableText.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.colorBlue)),
                        tipsKey1Index, tipsKey1Index + tipsKey1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // The size is 14 in density-independent units (the true flag), so it scales with
                // screen density.
                spannableText.setSpan(new AbsoluteSizeSpan(14, true),
                        tipsKey1Index, tipsKey1Index + tipsKey1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableText.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(activity, TermsActivity.class);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Turns off the default link underline; the blue comes from the
                        // ForegroundColorSpan on the same range.
                        ds.setUnderlineText(false);
                    }
                }, tipsKey1Index, tipsKey1Index + tipsKey1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            String tipsKey2 = activity.getResources().getString(R.string.ppp_privacy_tips_key2);
            // Keyword 2 is spanned unconditionally. If it is absent from the tips string, indexOf
            // gives -1, setSpan throws, and the catch reports refusal.
            int tipsKey2Index = text.indexOf(tipsKey2);
            spannableText.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.colorBlue)),
                    tipsKey2Index, tipsKey2Index + tipsKey2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableText.setSpan(new AbsoluteSizeSpan(14, true),
                    tipsKey2Index, tipsKey2Index + tipsKey2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
                    activity.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, tipsKey2Index, tipsKey2Index + tipsKey2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // The transparent highlight hides the tap flash. LinkMovementMethod is what lets the
            // ClickableSpans receive taps.
            tvPrivacyTips.setHighlightColor(Color.TRANSPARENT);
            tvPrivacyTips.setMovementMethod(LinkMovementMethod.getInstance());
            tvPrivacyTips.setText(spannableText);
            //set dialog width
            WindowManager manager = activity.getWindowManager();
            Display d = manager.getDefaultDisplay();
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            // Sets the dialog to 80% of the display width, e.g. 1080 px gives 864 px.
            p.width = (int) (d.getWidth() * 0.80);
            dialog.getWindow().setAttributes(p);
            //exit app
            btnExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With exit support, the first tap only warns: it rewrites the tips ("refusing
                    // the agreement means you cannot enter the game") and the button label, and
                    // sets isExitWarningShown. A second tap stores refusal, calls back false,
                    // finishes every activity and ends the process.
                    if (isSupportExit) {
                        if (isExitWarningShown) {
                            dialog.dismiss();
                            //set the app version code
                            SPUtil.put(activity, SP_VERSION_CODE, currentVersionCode);
                            //set user disagree the privacy
                            SPUtil.put(activity, SP_PRIVACY, false);
                            if (callBack != null) {
                                callBack.result(false);
                            }
                            // Activities are finished before System.exit(0), and the callback has
                            // already run, so listeners see the refusal before the process ends.
                            ContextUtils.finishAllActivity();
                            System.exit(0);
                        } else {
                            isExitWarningShown = true;
                            tvPrivacyTips.setGravity(Gravity.CENTER);
                            tvPrivacyTips.setText("拒绝协议，将无法进入游戏哦！");
                            btnExit.setText("放弃使用");
                        }
                    } else {
                        // Without exit support, one tap stores refusal and calls back false. The
                        // process keeps running, and the caller decides what follows.
                        dialog.dismiss();
                        //set the app version code
                        SPUtil.put(activity, SP_VERSION_CODE, currentVersionCode);
                        //set user disagree the privacy
                        SPUtil.put(activity, SP_PRIVACY, false);
                        if (callBack != null) {
                            callBack.result(false);
                        }
                    }
                }
            });
            //user agree and enter
            btnEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The version and consent are stored before the callback, so isUserAgreed
                    // already returns true inside result(true).
                    dialog.dismiss();
                    //set the app version code
                    SPUtil.put(activity, SP_VERSION_CODE, currentVersionCode);
                    //set user agree the privacy
                    SPUtil.put(activity, SP_PRIVACY, true);
                    if (callBack != null) {
                        callBack.result(true);
                    }
                }
            });
        } catch (Throwable ignored) {
            if (callBack != null) callBack.result(false);
        }

    }

    private int mDialogGravity = Gravity.CENTER;
    private int mDialogEnterBtnHeight = 60;
    /**
     * Tracks whether the refuse button has already shown its warning; showPrivacy resets it to
     * false for each new dialog.
     */
    private boolean isExitWarningShown = false;

    public void setDialogGravity(int gravity) {
        mDialogGravity = gravity;
    }

    public int getDialogGravity() {
        // Keeps any gravity containing all CENTER bits (0x11) or all BOTTOM bits (0x50). For
        // example, BOTTOM is kept, while TOP (0x30) or CENTER_HORIZONTAL (0x01) alone fall back to
        // CENTER.
        if ((mDialogGravity & Gravity.CENTER) == Gravity.CENTER || (mDialogGravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            return mDialogGravity;
        }
        return Gravity.CENTER;
    }

    public void setDialogEnterBtnHeight(int height) {
        mDialogEnterBtnHeight = height;
    }

    public int getDialogEnterBtnHeight() {
        // Floors the height at 40: a stored 30 returns 40, while 60 returns 60.
        if (mDialogEnterBtnHeight < 40) return 40;
        return mDialogEnterBtnHeight;
    }

    public void setPrivacyTipsText(String text) {
        mPrivacyTipsText = text;
    }

    private void showQQ(Activity activity) {
        // Customer-service dialog for the floating menu's last entry; its button only dismisses
        // it.
        final QQDialog dialog = new QQDialog(activity);
        final TextView btnEnter = dialog.findViewById(R.id.btn_enter);
        dialog.show();
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void showLoginDialog(final Activity activity, final View.OnClickListener loginListener, final View.OnClickListener exitListener) {
        final LoginDialog dialog = new LoginDialog(activity);
        final TextView btnEnter = dialog.findViewById(R.id.btn_enter);
        final TextView btnExit = dialog.findViewById(R.id.btn_exit);
        dialog.show();
        // Each button dismisses the dialog first, then passes the tapped view to its listener. A
        // null listener just dismisses.
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (loginListener != null) {
                    loginListener.onClick(v);
                }
            }
        });
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (exitListener != null) {
                    exitListener.onClick(v);
                }
            }
        });
    }

    public void showPreventionExitDialog(final Activity activity) {
        // Its single button closes the dialog and then finishes the activity that opened it.
        final Dialog dialog = new PreventionDialog(activity);
        final TextView btnEnter = dialog.findViewById(R.id.btn_enter);
        dialog.show();
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the activity finishes.
                dialog.dismiss();
                activity.finish();
            }
        });
    }

    /**
     * show the privacy policy dialog
     *
     * @param activity activity
     */
    public void gotoPrivacyActivity(Activity activity) {
        // Shows the policy as a dialog over the given activity; no activity is started.
        PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog(activity);
        privacyPolicyDialog.show();
    }

    public void gotoRecommendActivity(Context context) {
        // Starts RecommendActivity from whatever context is passed, including from the floating
        // menu's personalisation entry.
        Intent intent = new Intent(context, RecommendActivity.class);
        context.startActivity(intent);
    }

}
