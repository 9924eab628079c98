/*
 * Parses a page of comments for a car model into a CommentPageResponse, adding one Comment per
 * list entry. A failed status, missing data or an empty list leaves the comment list empty, while
 * the status and paging fields still come from the response constructor.
 */
package com.calnovex.eshijia.core.api.car;

import com.android.util.net.response.JsonResponseParser;
import com.calnovex.eshijia.core.order.model.Comment;
import com.calnovex.eshijia.core.order.response.CommentPageResponse;

import org.json.JSONArray;
import org.json.JSONObject;

final class CommentListParser extends JsonResponseParser {

    @Override
    public final Object parseJson(final JSONObject json) {
        final CommentPageResponse response = new CommentPageResponse(json);
        if (response.success) {
            final JSONObject data = json.optJSONObject("data");
            if (data != null) {
                final JSONArray list = data.optJSONArray("list");
                if (list != null && list.length() > 0) {
                    JSONObject comment;
                    Comment item;
                    for (int i = 0; i < list.length(); i++) {
                        comment = list.optJSONObject(i);
                        // Entries are passed to Comment.fromJson as they are and kept in server
                        // order.
                        item = Comment.fromJson(comment);
                        response.comments.add(item);
                    }
                }
            }
        }
        return response;
    }
}
