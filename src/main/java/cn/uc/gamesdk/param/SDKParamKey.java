/*
 * Shared string keys for SDKParams entries, so that code writing a parameter and code reading it
 * agree on its spelling. Keys are plain strings, so two constants with the same text name one
 * entry: ROLE_ID and STRING_ROLE_ID are both "roleId", ROLE_NAME and STRING_ROLE_NAME are both
 * "roleName", and LOG_LEVEL and STRING_LOG_LEVEL are both "logLevel". Writing under one of a pair
 * therefore overwrites a value stored under the other. DEBUG_MODE and BOOL_DEBUG, by contrast, are
 * different strings and stay separate entries. Nothing checks a value's type when it is stored, so
 * the value kind named in a constant's comment is a convention only.
 */
package cn.uc.gamesdk.param;

/**
 * SDK参数的KEY
 *
 */
public class SDKParamKey {
	/**
	 * Lookup uses exact, case-sensitive string equality, so "userID" in STRING_USER_ID and a
	 * differently cased key would be separate entries. These are compile-time constants, so
	 * callers embed their values and must be recompiled if one changes.
	 */
	public static final String PARAMS_KEY = "sdkParams";

    /**
     * 日志级别
     */
    public static final String LOG_LEVEL = "logLevel";

    /**
     * 是否是调试模式
     */
    public static final String DEBUG_MODE = "debugMode";

    /**
     * 游戏参数
     */
    public static final String GAME_PARAMS = "gameParams";

    /**
     * 服务器ID
     */
    public static final String SERVER_ID = "serverId";

    /**
     * 金额
     */
    public static final String AMOUNT = "amount";

    /**
     * 角色ID
     */
    public static final String ROLE_ID = "roleId";

    /**
     * 角色名称
     */
    public static final String ROLE_NAME = "roleName";

    /**
     * 角色等级
     */
    public static final String GRADE = "grade";

    /**
     * CP访问自定义数据
     */
    public static final String CALLBACK_INFO = "callbackInfo";

    /**
     * 通知地址
     */
    public static final String NOTIFY_URL = "notifyUrl";

    /**
     * 第三方订单
     */
    public static final String CP_ORDER_ID = "cpOrderId";

    /**
     * 帐号ID
     */
    public static final String ACCOUNT_ID = "accountId";

    /**
     * 签名类型
     */
    public static final String SIGN_TYPE = "signType";

    /**
     * 签名
     */
    public static final String SIGN = "sign";

    /**
     * 页面显示场景
     */
    public static final String SCENE = "scene";

    /**
     * 角色ID
     */
    public static final String STRING_ROLE_ID = "roleId";

    /**
     * 角色名称
     */
    public static final String STRING_ROLE_NAME = "roleName";

    /**
     * 角色等级
     */
    public static final String LONG_ROLE_LEVEL = "roleLevel";

    /**
     * 分区ID
     */
    public static final String STRING_ZONE_ID = "zoneId";

    /**
     * 分区名称
     */
    public static final String STRING_ZONE_NAME = "zoneName";

    /**
     * 角色创建时间
     */
    public static final String LONG_ROLE_CTIME = "roleCTime";
    
    /**
     * Android 框架MAIN Activity
     */
    public static final String ACTIVITY_MAIN = "activityMain";
    
    /**
     * 日志级别 STRING
     */
    public static final String STRING_LOG_LEVEL = "logLevel";
    
    /**
     * 调试标志 BOOLEAN
     */
    public static final String BOOL_DEBUG = "debug";

    /**
     * 订单描述
     */
    public static final String STRING_DESC = "desc";
    
    /**
     * 调用凭证
     */
    public static final String STRING_TOKEN = "token";
    
    /**
     * 渠道编号
     */
    public static final String STRING_CHANNEL_ID = "channelId";
    
    /**
     * 用户ID
     */
    public static final String STRING_USER_ID = "userID";
    
    /**
     * 商品单价
     */
    public static final String INT_PRODUCT_UNIT_PRICE = "productUnitPrice";
    
    /**
     * 商品数量
     */
    public static final String INT_PRODUCT_COUNT = "productCount";
    
    /**
     * 默认支付回调回传的扩展字段
     */
    public static final String STRING_PAY_CALLBACK_PARAMS = "payCallbackParams";
    
    /**
     * 默认支付回调地址
     */
    public static final String STRING_PAY_CALLBACK_URL = "payCallbackURL";
    
    /**
     * 默认支付的产品名称
     */
    public static final String STRING_PAY_PRODUCT_NAME = "payProductName";

    /**
     * 退出UI显示参数
     */
    public static final String BOOL_EXIT_UI = "exitWithUI";
}
