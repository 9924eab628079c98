/*
 * Keeps the logged-in user and the points rules in ModelCache, and sends the account requests
 * whose parsers update that cache. The current user is whichever cached UserInfo has a non-empty
 * token, so saveUser first removes all such users and no earlier logged-in user remains. Request
 * methods only build an ApiRequest from an endpoint, a callback and a parser, add form values, and
 * hand it to NetClient; cache changes happen later inside the parsers. All cache methods are
 * static synchronized, so they never interleave with one another.
 */
package com.calnovex.eshijia.core.user.api;

import android.text.TextUtils;

import com.android.util.misc.PrefsUtil;
import com.android.util.model.ModelCache;
import com.android.util.net.NetClient;
import com.android.util.net.callback.ResponseCallback;
import com.android.util.net.task.Cancellable;
import com.android.util.text.TextUtil;
import com.calnovex.eshijia.core.api.ApiEndpoints;
import com.calnovex.eshijia.core.api.base.ApiRequest;
import com.calnovex.eshijia.core.api.base.CacheKey;
import com.calnovex.eshijia.core.api.base.ResponseParser;
import com.calnovex.eshijia.core.api.car.model.PointsReason;
import com.calnovex.eshijia.core.api.car.model.PointsRecord;
import com.calnovex.eshijia.core.user.model.UserInfo;

import java.util.List;

public final class UserApi {

    public synchronized static void saveUser(UserInfo userInfo) {
        clearLoggedInUsers();
        ModelCache.save(userInfo);
    }

    // Removes every cached user that holds a token and remembers its phone number as the last user
    public synchronized static void clearLoggedInUsers() {
        UserInfo userInfo = new UserInfo();
        // A blank UserInfo only supplies the model key that selects every cached user.
        List<UserInfo> list = ModelCache.loadWhere(userInfo, "model", userInfo.getModel());
        for (UserInfo info : list) {
            if (!TextUtils.isEmpty(info.token)) {
                deleteUser(info);
                // When several users hold a token, each is deleted, and the last one visited ends
                // up stored as LAST_USER.
                saveLastUser(info.cell);
            }
        }
    }

    public synchronized static boolean saveOrUpdate(UserInfo userInfo) {
        // Update is tried first. If it reports failure, the user is saved instead and the save
        // result is returned.
        boolean isSuccess = ModelCache.update(userInfo);
        if (!isSuccess) {
            isSuccess = ModelCache.save(userInfo);
        }
        return isSuccess;
    }

    private synchronized static boolean deleteUser(UserInfo userInfo) {
        return ModelCache.delete(userInfo);
    }

    private synchronized static List<PointsRecord> loadScoreRules() {
        return ModelCache.loadByModel(new PointsRecord());
    }

    /**
     * Stores whatever string it is given under LAST_USER; clearLoggedInUsers passes the phone
     * number.
     */
    private synchronized static void saveLastUser(String cell) {
        PrefsUtil.putString("LAST_USER", cell);
    }

    public synchronized static UserInfo getCurrentUser() {
        UserInfo userInfo = new UserInfo();
        List<UserInfo> list = ModelCache.loadWhere(userInfo, "model", userInfo.getModel());
        for (UserInfo info : list) {
            // Returns the first user with a token in the order the cache loads them; if none has a
            // token, null is returned.
            if (!TextUtils.isEmpty(info.token)) return info;
        }
        return null;
    }

    public synchronized static String getToken() {
        UserInfo userInfo = getCurrentUser();
        // Stays null when nobody is logged in, so callers must handle a missing token.
        String userToken = null;
        if (userInfo != null) {
            userToken = userInfo.token;
        }
        return userToken;
    }

    public synchronized static PointsRecord getScoreRule(PointsReason reason) {
        List<PointsRecord> list = loadScoreRules();
        PointsRecord rule = null;
        // If no rules are cached or none matches the reason, null is returned.
        if (!TextUtil.isEmpty(list)) {
            for (PointsRecord record : list) {
                // Reasons are compared by identity, and the first matching record wins.
                if (record.reason == reason) {
                    rule = record;
                    break;
                }
            }
        }
        return rule;
    }

    public synchronized static void saveScoreRules(List<PointsRecord> list) {
        // Existing rules are dropped first, so the new list replaces them rather than adding to
        // them.
        ModelCache.deleteModel(CacheKey.SCORE_RULE.key);
        ModelCache.saveAll(list);
    }

    /**
     * 获取验证短信
     */
    public static Cancellable requestVerifyCode(String phoneNum, ResponseCallback callback) {
        ApiRequest request = new ApiRequest(ApiEndpoints.verifyCodeUrl, callback,
                new ResponseParser());
        request.putValue("phoneNumber", phoneNum);
        return NetClient.getInstance().execute(request);
    }

    /**
     * 请求登录
     */
    public static Cancellable login(String phoneNum, String deviceId, String verifyCode, ResponseCallback callback) {
        // The phone number is kept so LoginParser can store it with the returned token.
        ApiRequest request = new ApiRequest(ApiEndpoints.loginUrl, callback, new LoginParser(phoneNum));
        request.putValue("phoneNumber", phoneNum);
        request.putValue("deviceId", deviceId);
        request.putValue("verifyCode", verifyCode);
        return NetClient.getInstance().execute(request);
    }

    public static Cancellable logout(ResponseCallback callback) {
        ApiRequest request = new ApiRequest(ApiEndpoints.logoutUrl, callback, new LogoutParser());
        return NetClient.getInstance().execute(request);
    }

    public static Cancellable fetchCollects(ResponseCallback callback) {
        ApiRequest request = new ApiRequest(ApiEndpoints.collectsUrl, callback, new CollectListParser());
        return NetClient.getInstance().execute(request);
    }

    public static Cancellable fetchCollectStatus(int specId, ResponseCallback callback) {
        ApiRequest request = new ApiRequest(ApiEndpoints.collectCheckUrl, callback, new CollectStatusParser());
        request.putValue("specId", specId);
        return NetClient.getInstance().execute(request);
    }

    public static Cancellable fetchUserInfo(String token, ResponseCallback callback) {
        // The token is sent as a form value and also handed to UserInfoParser, which stores it on
        // the parsed user.
        ApiRequest request = new ApiRequest(ApiEndpoints.meUrl, callback, new UserInfoParser(token));
        request.putValue("token", token);
        return NetClient.getInstance().execute(request);
    }

    public static Cancellable fetchScoreRules(ResponseCallback callback) {
        ApiRequest request = new ApiRequest(ApiEndpoints.rulePointUrl, callback, new ScoreRuleListParser());
        return NetClient.getInstance().execute(request);
    }

    public static Cancellable updateUser(UserInfo info, ResponseCallback callback) {
        ApiRequest request = new ApiRequest(ApiEndpoints.meUpdateUrl, callback, new UpdateUserParser(info));
        // Only avatar and nickname are sent; on success the parser saves the whole info object.
        request.putValue("avatar", info.avatar);
        request.putValue("nickname", info.nickname);
        return NetClient.getInstance().execute(request);
    }

}
