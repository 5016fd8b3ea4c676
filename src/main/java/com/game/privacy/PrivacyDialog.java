package com.game.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.welrera.ads.R;

/**
 * The first-run consent dialog. Its views exist from construction (PrivacyManager fills them in);
 * its place and the enter button's height (dp) follow the settings the remote config gave.
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Activity activity) {
        super(activity, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
        PrivacyManager manager = PrivacyManager.getInstance();
        getWindow().setGravity(manager.getDialogGravity());
        View btnEnter = findViewById(R.id.btn_enter);
        ViewGroup.LayoutParams params = btnEnter.getLayoutParams();
        params.height = (int) (manager.getDialogEnterBtnHeight() * activity.getResources().getDisplayMetrics().density + 0.5f);
        btnEnter.setLayoutParams(params);
    }
}
