package com.game.privacy;

import android.app.Activity;
import android.app.Dialog;

import com.welrera.ads.R;

/**
 * The minors' protection notice: an unverified or under-18 account can only leave (btn_enter).
 */
public class PreventionDialog extends Dialog {

    public PreventionDialog(Activity activity) {
        super(activity, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        setContentView(R.layout.dialog_prevention);
        setCancelable(false);
    }
}
