/*
 * Holds a page of comments. The constructor only passes the JSON to ApiResponse, and the page
 * totals and the empty comment list are left for a caller to fill.
 */
package com.calnovex.eshijia.core.order.response;

import com.calnovex.eshijia.core.api.base.ApiResponse;
import com.calnovex.eshijia.core.order.model.Comment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class CommentPageResponse extends ApiResponse {

    public int totalPages;
    public int totalCount;
    public List<Comment> comments = new ArrayList<Comment>();

    public CommentPageResponse(JSONObject object) {
        super(object);
    }
}
