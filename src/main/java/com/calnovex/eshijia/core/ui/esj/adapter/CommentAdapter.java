/*
 * Binds Comment rows: the commenter's avatar and nickname, the formatted comment time, the star
 * rating and the text.
 */
package com.calnovex.eshijia.core.ui.esj.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.BaseListAdapter;
import com.calnovex.eshijia.common.ViewHolder;
import com.calnovex.eshijia.common.image.ImageLoaderHelper;
import com.calnovex.eshijia.core.order.model.Comment;
import com.calnovex.eshijia.core.user.model.UserInfo;

import common.widget.ratingbar.CommonRationBar;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * comment adapter
 */
public final class CommentAdapter extends BaseListAdapter {

	private int placeholderRes = R.drawable.comments_head_defimg;
	/**
	 * Month-day hour:minute, in the device's default locale and time zone.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
	private DisplayImageOptions imageOptions;

	public CommentAdapter(Context context, List<Comment> data) {
		super(context, data, R.layout.item_comment);
		imageOptions = ImageLoaderHelper.createOptions(placeholderRes);
	}

	@Override
	public void bindView(ViewHolder holder, Object item) {
		Comment comment = (Comment) item;
		// comment.user must be non-null, or reading avatar throws.
		UserInfo user = comment.user;
		String avatar = user.avatar;
		if (!TextUtils.isEmpty(avatar)) {
			// The avatar URL is passed as is, with no host prepended.
			holder.loadImage(R.id.comment_avatar, avatar, imageOptions);
		} else {
			holder.setImageResource(R.id.comment_avatar, placeholderRes);
		}

		holder.setText(R.id.name, user.nickname);
		// A time of 0 or less leaves the time text unset.
		if (comment.time > 0) {
			// The long time is boxed and taken as epoch milliseconds by DateFormat.format(Object).
			holder.setText(R.id.comment_time, dateFormat.format(comment.time));
		}

		CommonRationBar ratingBar = (CommonRationBar) holder.findView(R.id.comment_rating);
		ratingBar.setRating(comment.score);

		holder.setText(R.id.comment_text, comment.content);
	}

}
