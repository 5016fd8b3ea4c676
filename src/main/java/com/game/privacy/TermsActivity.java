package com.game.privacy;

import android.app.Activity;
import android.os.Bundle;

import com.welrera.ads.R;

/**
 * The user agreement page: the remote agreement address when the config gave one, else the built-in text.
 */
public class TermsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrivacyPolicyActivity.showPage(this, R.string.ppp_terms, PrivacyManager.getInstance().getAgreementUrl(this), R.string.ppp_terms_text);
    }
}
