package com.calnovex.eshijia.core.ui.esj.frag;

import android.widget.AbsListView;

/**
 * Loads the next comment page when the list stops at its last row and frag.hasMore is true.
 */
final class ModelCommentScrollListener implements AbsListView.OnScrollListener {

	final ModelCommentFrag frag;
	
	ModelCommentScrollListener(ModelCommentFrag frag) {
		this.frag = frag;
	}
	
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (frag.hasMore  && scrollState == SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			// Pages are counted from 0, so the first extra load asks for page 1.
			int nextPage = frag.page + 1;		
			ModelCommentFrag.loadMore(frag,nextPage);
		}
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

}
