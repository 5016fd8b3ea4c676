/*
 * Privacy menu dialog. Two buttons open the agreement or policy page, and the exit button only
 * closes the dialog.
 */
package com.game.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.welrera.ads.R;

/**
 * The privacy entry: opens the user agreement or the privacy policy page.
 */
public class PrivacyPolicyDialog extends Dialog {

    public PrivacyPolicyDialog(Activity activity) {
        super(activity, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        setContentView(R.layout.dialog_privacy_policy);
        findViewById(R.id.btn_terms).setOnClickListener(v -> {
            // The dialog is dismissed before the page starts, so it is not still showing when the
            // user comes back.
            dismiss();
            activity.startActivity(new Intent(activity, TermsActivity.class));
        });
        findViewById(R.id.btn_policy).setOnClickListener(v -> {
            dismiss();
            activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
        });
        findViewById(R.id.btn_exit).setOnClickListener(v -> dismiss());
    }
}
