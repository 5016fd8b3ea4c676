package com.android.gs.mad;

import com.game.bearlexi.vivo.StringFog;

public class Constans
{
    public static String VivoUnionSDK_APPID = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String VIVO_APPID = StringFog.decrypt(
            new byte[]{},
            new byte[]{});

    public static String SPLASH_POSITION_ID = StringFog.decrypt(
            new byte[]{},
            new byte[]{});

    public static String VIVO_FLOAT_ICON_ID = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static String DEFAULT_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String DEFAULT_INTERSTIAL_POSITION_ID = StringFog.decrypt(
            new byte[]{},
            new byte[]{});

    public static String SUPPLY_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String SUPPLY_INTERSTIAL_POSITION_ID = StringFog.decrypt(
            new byte[]{},
            new byte[]{});
    public static String DEFAULT_RewardVideo_POSITION_ID = StringFog.decrypt(
            new byte[]{},
            new byte[]{});

}
