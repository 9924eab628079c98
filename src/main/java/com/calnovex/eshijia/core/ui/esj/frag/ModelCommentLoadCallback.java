/*
 * Callback for one page of a car model's comments. On success it appends the page to the comment
 * adapter, records which page was loaded and whether more remain, and shows the empty view when
 * the first page has no comments. The quiet flag suppresses error toasts, and onFinish resets the
 * loading flag and dialog.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.view.View;

import com.android.util.misc.ToastUtil;
import com.android.util.net.callback.ResponseCallback;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.order.response.CommentPageResponse;

final class ModelCommentLoadCallback implements ResponseCallback {

	final ModelCommentFrag frag;
	private final boolean quiet;
	private final int page;

	ModelCommentLoadCallback(ModelCommentFrag frag, int page, boolean quiet) {
		this.frag = frag;
		this.page = page;
		this.quiet = quiet;
	}

	@Override
	public final void onStart() {
		frag.loading = true;
	}

	@Override
	public final void onError() {
		if (!quiet) {
			ToastUtil.showToastRes(R.string.network_error);
		}
	}

	@Override
	public final void onSuccess(Object object) {
		CommentPageResponse resp = (CommentPageResponse) object;
		if (resp.success) {
			// Later pages are added after the comments already shown.
			resp.comments.addAll(0, frag.commentAdapter.getItems());
			frag.commentAdapter.setItems(resp.comments);
			// The page number is stored only on success, so after a failed load the scroll
			// listener asks for the same next page again.
			frag.page = page;
			// For example, page 0 with totalPage 3 gives 1 < 3, so hasMore is true; page 2 gives 3
			// < 3, so hasMore is false.
			frag.hasMore = page + 1 < resp.totalPage;
			if (page == 0 && resp.comments.isEmpty()) {
				System.out.println("------empty-------");
				frag.findViewById(R.id.ll_empty_comment).setVisibility(
						View.VISIBLE);
			}
		} else {
			if (!quiet)
				ToastUtil.showToast(resp.errorMessage);
		}
	}

	@Override
	public final void onFinish() {
		frag.loading = false;
		if (frag.loadingDialog != null)
			frag.loadingDialog.dismiss();
	}

}
