package com.belretix.mobile.fgcq;

/**
 * 默认配置类
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.belretix.mobile.fgcq";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "xlyx_xingjia";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "2.15";

    /**
     * 项目id
     */
    public static final int GameId = 30;

    /**
     * 登陆的接口地址
     */
    public static final String URL = "https://api.example/tw89y/login/login";

    /**
     * 渠道id
     */
    public static final String ChannelId = "";

    /**
     * 渠道标识
     */
    public static final String Cid = "0";

    /**
     * SDK版本号
     */
    public static final double SdkVer = 1.3;

    /**
     * 应用宝游戏渠道号
     */
    public static final String TurboAppChannel = "";

    /**
     * 应用宝游戏appId
     */
    public static final String TurboAppId = "";

    /**
     * 应用宝游戏名称
     */
    public static final String TurboAppName = "";

    /**
     * 缓存资源数量
     */
    public static final int CacheSize = 1000;

    /**
     * 请求头Referer参数
     */
    public static final String UrlHeadersReferer = "https://res.example/";

    /**
     * AppLog私有参数
     */
    public static final int AppLogAid = -1;

    /**
     * AppLog私有参数
     */
    public static final String AppLogChannel = "";

    /**
     * 打点私密key
     */
    public static final String AppSecretKey = "";

    /**
     * 用户行为集成id
     */
    public static final String UserActionSetId = "";

    /**
     * 是否加载assets资源
     */
    public static final boolean isNeedLoadAssetsRes = true;

    /**
     * 是否显示闪屏动画
     */
    public static final boolean isShowSplashAnim = false;
}
