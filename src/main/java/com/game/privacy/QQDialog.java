package com.game.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.welrera.ads.R;

/**
 * The customer-service dialog: the company's contact mail and a close button (btn_enter).
 */
public class QQDialog extends Dialog {

    public QQDialog(Activity activity) {
        super(activity, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        setContentView(R.layout.dialog_qq);
        TextView text = findViewById(R.id.tv_service_text);
        text.setText(activity.getString(R.string.ppp_service_text, PrivacyManager.getInstance().mEmail));
    }
}
