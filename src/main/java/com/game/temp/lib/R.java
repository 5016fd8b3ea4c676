package com.game.temp.lib;

public final class R {

    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int ss_ad_countdown = 2131558506;
        public static final int ss_loading = 2131558507;
    }
}
