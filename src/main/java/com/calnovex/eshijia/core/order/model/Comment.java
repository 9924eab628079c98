/*
 * Holds one review attached to an order and builds it from a JSON object. fromJson converts the
 * server's time from seconds to milliseconds and stores the raw isComment value, which isComment()
 * later reads back.
 */
package com.calnovex.eshijia.core.order.model;

import com.calnovex.eshijia.core.user.json.UserJsonParser;
import com.calnovex.eshijia.core.user.model.UserInfo;
import com.calnovex.eshijia.util.JsonHelper;

import java.io.Serializable;

import org.json.JSONObject;

public final class Comment implements Serializable {

    public int id;
    public UserInfo user;
    public String content;
    public long time;
    public int commentFlag;
    public float score;

    /**
     * True only when the flag parsed from isComment equals 1; every other value counts as not
     * commented.
     */
    public final boolean isComment() {
        return commentFlag == 1;
    }

    public static Comment fromJson(JSONObject object) {
        Comment comment = new Comment();
        comment.id = JsonHelper.getInt(object, "id");
        JSONObject userObject = object.optJSONObject("user");
        if (userObject != null) {
            comment.user = UserJsonParser.fromJson(userObject);
        }
        comment.score = (float) JsonHelper.getDouble(object, "score");
        comment.content = object.optString("content");
        // Seconds are scaled to milliseconds, e.g. 1500000000 becomes 1500000000000.
        comment.time = JsonHelper.getLong(object, "time") * 1000;
        comment.commentFlag = JsonHelper.getInt(object, "isComment");
        return comment;
    }
}
