/*
 * Tests ModelCache with UserInfo rows. Saving the same key again replaces the row, and loadWhere
 * and loadByModel read one model's rows. update changes only rows that already exist, while delete
 * and deleteModel remove one row or all of them.
 */
package com.android.util.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.calnovex.eshijia.core.user.model.UserInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelCacheTest {

    /**
     * The nickname derives from the cell, e.g. cell 13800000001 gives nickname n13800000001.
     */
    private static UserInfo user(String cell, String token) {
        UserInfo user = new UserInfo();
        user.cell = cell;
        user.token = token;
        user.nickname = "n" + cell;
        return user;
    }

    @Test
    public void storesUsersByKeyAndModelAsUserApiDoes() {
        UserInfo first = user("13800000001", "t1");
        assertTrue(ModelCache.save(first));
        // A user with an empty token is also accepted on save.
        assertTrue(ModelCache.save(user("13800000002", "")));
        // the same key replaces the row
        first.nickname = "renamed";
        assertTrue(ModelCache.save(first));

        List<UserInfo> users = ModelCache.loadWhere(new UserInfo(), "model", first.getModel());
        // Two rows, not three, because the second save of first replaced its row; the test expects
        // the replaced row to come last.
        assertEquals(2, users.size());
        assertEquals("13800000002", users.get(0).cell);
        assertEquals("renamed", users.get(1).nickname);
        assertEquals("t1", users.get(1).token);

        UserInfo missing = user("13800000003", "t3");
        // An update of a row that was never saved returns false instead of inserting it.
        assertFalse(ModelCache.update(missing));
        first.token = "t9";
        assertTrue(ModelCache.update(first));
        // Index 1 is still first's row, since an update keeps the load order.
        assertEquals("t9", ModelCache.loadByModel(new UserInfo()).get(1).token);

        assertTrue(ModelCache.delete(first));
        assertEquals(1, ModelCache.loadByModel(new UserInfo()).size());
        // deleteModel removes every remaining row of the model and reports true.
        assertTrue(ModelCache.deleteModel(first.getModel()));
        assertTrue(ModelCache.loadByModel(new UserInfo()).isEmpty());
    }
}
