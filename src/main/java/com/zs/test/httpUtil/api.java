/*
 * Holds server base addresses and endpoint paths as public static mutable strings. HttpUtil
 * prefixes requestUrl to each path when it builds a request.
 */
package com.zs.test.httpUtil;

public class api {
    public static String baseUrlTest2 = "http://203.0.113.75:20000";

    public static String baseUrlTest = "http://192.168.1.8:9000";

    public static String baseUrlTest3 = "http://192.168.0.23:9000";

    public static String baseUrl = "https://api.example";

    /**
     * HttpUtil reads this field on every request, so assigning one of the other base fields here
     * switches all later requests.
     */
    public static String requestUrl = baseUrl;







    //保存个性化信息
    public static String getSaveCustomdata = "/api/saveCustomdata";


    //根据token获取用户信息
    public static String getUserInfo = "/api/token/getUserInfoByToken";

    /**
     * Unlike the other paths, this one ends with a slash.
     */
    public static String getMbttMoney = "/api/token/getMbttMoney/";

    public static String getPostIp = "/api/token/updateClientIp";







    //获取系统控制信息
    public static String getSystemControl = "/api/getSystemControl";

    //设备登录
    public static String deviceLogin = "/api/deviceLogin";




    //获取签到任务
    public static String getSignInTask = "/api/getSigninTask";
    //签到
    public static String signIn = "/api/token/signin";
    //获取日常任务
    public static String getEverydayTask = "/api/getEverydayTask";
    //完成日常任务
    public static String updateEveryDayTask(int id){
        // The id is appended as a path segment, for example id 12 gives
        // "/api/token/updateEverydayTask/12".
        return "/api/token/updateEverydayTask/"+ id;
    }


    //计算签到次数
    public static String computeSignInNumber = "/api/token/computeSigninNumber";

    // 反馈
    public static String addFeedback = "/api/token/addFeedback";




    //测试app创建订单微信
    public static String createAppTestOrderWx = "/api/token/createAppTestOrderWx";
    //测试app创建订单支付宝
    public static String createAppTestOrderAli = "/api/token/createAppTestOrderAli";
}
