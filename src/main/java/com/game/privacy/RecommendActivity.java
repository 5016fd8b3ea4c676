/*
 * One switch for personalised recommendations. It starts from isOpenRecommend, and each change is
 * written straight away under SP_RECOMMEND_SWITCH.
 */
package com.game.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Switch;
import android.widget.TextView;

import com.welrera.ads.R;

/**
 * Personalisation settings: one switch for personalised recommendations, saved for isOpenRecommend.
 */
public class RecommendActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.ppp_recommend);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        Switch recommendSwitch = findViewById(R.id.sw_recommend);
        // The initial state is set before the listener is attached, so loading the screen does not
        // write a value back.
        recommendSwitch.setChecked(PrivacyManager.getInstance().isOpenRecommend(this));
        recommendSwitch.setOnCheckedChangeListener((button, checked) ->
                SPUtil.put(this, PrivacyManager.SP_RECOMMEND_SWITCH, checked));
    }
}
