/*
 * Lists the pages a login can lead on to. Each constant holds its page's FragmentSpec, built once
 * when the enum class is loaded, and UserFrag passes these to LoginFrag.start.
 */
package com.calnovex.eshijia.core.ui.user.frag;

import com.calnovex.eshijia.common.FragmentSpec;
import com.calnovex.eshijia.core.ui.order.frag.OrderRecordFrag;

public enum LoginRedirect {

    Feedback(FeedbackFrag.createParams()),

    COLLECTION(UserCollection.createPageInfo()),

    DRIVE_RECORD(OrderRecordFrag.createFragment()),

    NICKNAME(NickNameFrag.createParams());

    public FragmentSpec pageInfo;

    private LoginRedirect(final FragmentSpec pageInfo) {
        this.pageInfo = pageInfo;
    }

}
