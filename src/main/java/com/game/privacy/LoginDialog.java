package com.game.privacy;

import android.app.Activity;
import android.app.Dialog;

import com.welrera.ads.R;

/**
 * Asks the user to sign in (btn_enter) or leave (btn_exit).
 */
public class LoginDialog extends Dialog {

    public LoginDialog(Activity activity) {
        super(activity, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        setContentView(R.layout.dialog_login);
        setCancelable(false);
    }
}
