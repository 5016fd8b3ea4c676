package com.game.BallBlast;

import com.game.bearlexi.vivo.StringFog;

public class Constans
{
    public final static String VivoUnionSDK_APPID = StringFog.decrypt(new byte[]{}, new byte[]{});
    public final static String VIVO_APPID = StringFog.decrypt(
            new byte[]{},
            new byte[]{});

    public final static String SPLASH_POSITION_ID = StringFog.decrypt(
            new byte[]{},
            new byte[]{});

    public final static String VIVO_FLOAT_ICON_ID = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static final String DEFAULT_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String DEFAULT_INTERSTIAL_POSITION_ID = StringFog.decrypt(
            new byte[]{},
            new byte[]{});

    public static final String SUPPLY_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String SUPPLY_INTERSTIAL_POSITION_ID = StringFog.decrypt(
            new byte[]{},
            new byte[]{});
    public final static String DEFAULT_RewardVideo_POSITION_ID = StringFog.decrypt(
            new byte[]{},
            new byte[]{});

}
