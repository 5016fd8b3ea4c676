/*
 * Privacy policy page. showPage builds the layout shared with TermsActivity: a title, a back
 * button that finishes the activity, and either a web view or a text view, depending on the URL.
 */
package com.game.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.welrera.ads.R;

/**
 * The privacy policy page: the remote policy address when the config gave one, else the built-in text.
 */
public class PrivacyPolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(this, R.string.ppp_policy, PrivacyManager.getInstance().getGamePrivateUrl(this), R.string.ppp_policy_text);
    }

    static void showPage(Activity activity, int titleRes, String url, int textRes) {
        activity.setContentView(R.layout.activity_privacy_page);
        ((TextView) activity.findViewById(R.id.tv_title)).setText(titleRes);
        activity.findViewById(R.id.btn_back).setOnClickListener(v -> activity.finish());
        WebView webView = activity.findViewById(R.id.web_view);
        TextView content = activity.findViewById(R.id.tv_content);
        // TextUtils.isEmpty covers both null and "", and either one shows the built-in text
        // resource.
        if (TextUtils.isEmpty(url)) {
            webView.setVisibility(View.GONE);
            content.setText(textRes);
        } else {
            content.setVisibility(View.GONE);
            // A plain WebViewClient keeps followed links inside this web view instead of handing
            // them to a browser.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(url);
        }
    }
}
