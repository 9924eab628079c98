/*
 * Holds the request URLs for the app's server API and its web pages. Each URL is built once as a
 * host prefix followed by a path. Service methods pass these fields to ApiRequest, and
 * buildAboutUrl adds version query parameters to the about page. Every value is concatenated when
 * the class is first loaded, so a later change to AppConfig.apiHost or AppConfig.h5Host does not
 * reach URLs already built. The fields are not final, so a single endpoint can be reassigned.
 */
package com.calnovex.eshijia.core.api;

import com.calnovex.eshijia.AppConfig;

public final class ApiEndpoints {

    /**
     * Each path is appended directly with no separator, so the host must already end with any
     * slash the path needs. String.valueOf turns a null host into the text "null" rather than
     * throwing.
     */
    public static String pushUrl = new StringBuilder(String.valueOf(AppConfig.apiHost)).append("push").toString();
    public static String pushChannelUrl = new StringBuilder(String.valueOf(AppConfig.apiHost)).append("push/channel").toString();
    public static String updateVersionUrl = new StringBuilder(String.valueOf(AppConfig.apiHost)).append("updateVersion").toString();
    public static String adBannersUrl = new StringBuilder(String.valueOf(AppConfig.apiHost)).append("ad/banners").toString();
    public static String citiesUrl = new StringBuilder(String.valueOf(AppConfig.apiHost)).append("cities").toString();
    public static String uploadUrl = new StringBuilder(String.valueOf(AppConfig.apiHost)).append("upload").toString();
    public static String verifyCodeUrl = new StringBuilder(String.valueOf(AppConfig.apiHost)).append("login/verifycode").toString();
    public static String loginUrl = new StringBuilder(String.valueOf(AppConfig.apiHost)).append("login").toString();
    public static String logoutUrl = new StringBuilder(String.valueOf(AppConfig.apiHost)).append("loginout").toString();
    public static String meUrl = new StringBuilder(String.valueOf(AppConfig.apiHost)).append("me").toString();
    public static String meUpdateUrl = new StringBuilder(String.valueOf(AppConfig.apiHost)).append("me/update").toString();
    public static String feedbackUrl = new StringBuilder(String.valueOf(AppConfig.apiHost)).append("feedback").toString();
    public static String rankingUrl = new StringBuilder(String.valueOf(AppConfig.apiHost)).append("ranking").toString();
    public static String rulePointUrl = new StringBuilder(String.valueOf(AppConfig.apiHost)).append("rule/point").toString();
    public static String userShareUrl = new StringBuilder(String.valueOf(AppConfig.apiHost)).append("user/share").toString();
    public static String collectChangeUrl = new StringBuilder(String.valueOf(AppConfig.apiHost)).append("user/collect/change").toString();
    public static String collectsUrl = new StringBuilder(String.valueOf(AppConfig.apiHost)).append("user/collects").toString();
    public static String collectCheckUrl = new StringBuilder(String.valueOf(AppConfig.apiHost)).append("user/collect/check").toString();
    public static String carBrandsUrl = new StringBuilder(String.valueOf(AppConfig.apiHost)).append("car/brands").toString();
    public static String hotCarBrandsUrl = new StringBuilder(String.valueOf(AppConfig.apiHost)).append("car/brands/hot").toString();
    public static String carModelUrl = new StringBuilder(String.valueOf(AppConfig.apiHost)).append("car/model").toString();
    public static String carModelDetailUrl = new StringBuilder(String.valueOf(AppConfig.apiHost)).append("car/model/detail").toString();
    public static String hotCarModelUrl = new StringBuilder(String.valueOf(AppConfig.apiHost)).append("car/model/hot").toString();
    public static String shopsUrl = new StringBuilder(String.valueOf(AppConfig.apiHost)).append("shops").toString();
    public static String shopTimesUrl = new StringBuilder(String.valueOf(AppConfig.apiHost)).append("shops/times").toString();
    public static String scoreUrl = new StringBuilder(String.valueOf(AppConfig.apiHost)).append("score").toString();
    public static String commentsUrl = new StringBuilder(String.valueOf(AppConfig.apiHost)).append("comments").toString();
    public static String newsUrl = new StringBuilder(String.valueOf(AppConfig.apiHost)).append("news").toString();
    public static String ordersUrl = new StringBuilder(String.valueOf(AppConfig.apiHost)).append("orders").toString();
    public static String orderDetailUrl = new StringBuilder(String.valueOf(AppConfig.apiHost)).append("order/detail").toString();
    public static String orderCreateUrl = new StringBuilder(String.valueOf(AppConfig.apiHost)).append("order/create").toString();
    public static String orderStatusUrl = new StringBuilder(String.valueOf(AppConfig.apiHost)).append("order/status").toString();
    public static String orderCommentUrl = new StringBuilder(String.valueOf(AppConfig.apiHost)).append("order/comment").toString();

    /**
     * The web-page URLs below use the h5 host instead of the API host and follow the same
     * build-once rule.
     */
    public static String policyUserUrl = new StringBuilder(String.valueOf(AppConfig.h5Host)).append("policy/user").toString();
    public static String policyPrivacyUrl = new StringBuilder(String.valueOf(AppConfig.h5Host)).append("policy/privacy").toString();
    //法律声明
    public static String policyLawUrl = new StringBuilder(String.valueOf(AppConfig.h5Host)).append("policy/law").toString();

    /**
     * Kept private because the page needs the type and version parameters, so callers reach it
     * only through buildAboutUrl.
     */
    private static String aboutUrl = new StringBuilder(String.valueOf(AppConfig.h5Host)).append("about").toString();

    /**
     * A fixed literal, and the only URL here that does not depend on a configured host.
     */
    public static String siteUrl = "http://www.sample-app.example/app";    //官网链接

    // 引导页
    public static String homeGuideUrl = new StringBuilder(String.valueOf(AppConfig.h5Host)).append("home/guide").toString();

    /**
     * Builds the about-page URL with two query parameters, type and versionNum, whose values
     * depend on AppConfig.useVersionCode.
     */
    public static String buildAboutUrl() {
        int type = 1;
        String version = AppConfig.versionName;
        // Type 1 pairs with the version name and type 2 with the numeric version code. For
        // example, with useVersionCode set and versionCode 42, the result is aboutUrl followed by
        // ?type=2&versionNum=42.
        if (AppConfig.useVersionCode) {
            type = 2;
            version = String.valueOf(AppConfig.versionCode);
        }
        // The about URL has no query string of its own, so the first parameter starts with ? and
        // the second with &. The version text is appended as it stands.
        return new StringBuffer(aboutUrl).append("?type="+type).append("&versionNum="+version).toString();
    }
}
