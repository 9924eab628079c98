/*
 * Walks LoginFrag from a logged-out tab. Favourites first asks for login, a malformed number
 * starts no countdown, and a valid one starts a countdown that survives reopening the page. A
 * wrong code leaves the user logged out on the page, while the code the backend replacement sent
 * logs in, closes the page and opens the page favourites asked for.
 */
package com.calnovex.eshijia.core.ui.user.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.core.ui.TabAct;
import com.calnovex.eshijia.core.ui.user.model.VerifyCodeStore;
import com.calnovex.eshijia.core.user.api.UserApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginFragTest extends UserUiCase {

    @Test
    public void aWrongCodeIsRefusedTheRightOneLogsInAndOpensTheAskedPage() throws Exception {
        VerifyCodeStore.setExpireTime(-1);
        String phone = "13800000021";
        TabAct tab = userTab();
        // logged out, favourites asks to log in first
        tab.findViewById(R.id.menu_user_favorites).performClick();
        // peek leaves the login intent in the queue for next(tab), and the saved copy is used
        // later to reopen the same page.
        Intent loginIntent = shadowOf(tab).peekNextStartedActivity();
        SimpleFragAct login = next(tab);
        assertTrue(frag(login) instanceof LoginFrag);
        TextView getCode = login.findViewById(R.id.getCodeButton);

        // a malformed number is not sent
        ((TextView) login.findViewById(R.id.phoneInput)).setText("1380000");
        getCode.performClick();
        // The button staying enabled shows that no code was sent and no countdown began.
        assertTrue(getCode.isEnabled());

        ((TextView) login.findViewById(R.id.phoneInput)).setText(phone);
        getCode.performClick();
        waitFor(() -> !getCode.isEnabled());
        // The countdown starts at 60 seconds; the pattern also accepts 50 to 59 so a slow check
        // still passes.
        assertTrue(getCode.getText().toString().matches("剩余(60|5\\d)秒"));
        String code = server.lastSmsCode(phone);

        // the countdown goes on when the page is opened again
        login.finish();
        // Reopened from the same intent, the button is still disabled and counting, so the
        // countdown is not tied to one page instance.
        login = Robolectric.buildActivity(SimpleFragAct.class, loginIntent).setup().get();
        TextView resumed = login.findViewById(R.id.getCodeButton);
        assertFalse(resumed.isEnabled());
        assertTrue(resumed.getText().toString().startsWith("剩余"));

        ((TextView) login.findViewById(R.id.phoneInput)).setText(phone);
        ((TextView) login.findViewById(R.id.codeInput)).setText(code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.loginButton).performClick();
        // The latest dialog is the one shown during the login request; once it closes, the wrong
        // code must have left no user and the page still open.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(UserApi.getCurrentUser());
        assertFalse(login.isFinishing());

        ((TextView) login.findViewById(R.id.codeInput)).setText(code);
        login.findViewById(R.id.loginButton).performClick();
        SimpleFragAct page = login;
        waitFor(page::isFinishing);
        assertEquals(phone, UserApi.getCurrentUser().cell);
        // After login the page closes and the favourites page, UserCollection, opens as first
        // asked.
        assertEquals(UserCollection.class.getName(), nextPage(login));
    }
}
