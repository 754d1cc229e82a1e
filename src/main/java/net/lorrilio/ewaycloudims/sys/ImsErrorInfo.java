package net.lorrilio.ewaycloudims.sys;

/**
 * 静态错误信息
 */

public class ImsErrorInfo {

    /**
     * 连接网络失败
     */
    public static final String FAILED_TO_CONNECT = "连接网络失败，请检查网络";

    /**
     * 服务器返回超时
     */
    public static final String TIME_OUT = "服务器返回超时，请稍后重试";



}
