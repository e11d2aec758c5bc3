/*
 * Runs the extended-information service through add, get, update, list and delete for one user id,
 * and checks each step by reading the row back. The user id is unique per run, so rows from other
 * runs never interfere.
 */
package com.belvefen.pd.dj.common.module.userextend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belvefen.pd.dj.common.module.userextend.service.UserExtend;
import com.belvefen.pd.dj.common.module.userextend.service.UserExtendService;
import com.belvefen.pd.elearning.ProgramTest;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** A member's extended information: added, changed, listed and removed by the member's id. */
public class UserExtendServiceTest extends ProgramTest {

    @Autowired
    private UserExtendService userExtendService;

    @Test
    public void extendedInformationFollowsTheMember() {
        String userId = "ext" + System.nanoTime();
        UserExtend extend = new UserExtend();
        extend.setUserId(userId);
        extend.setUserPost("支部书记");
        userExtendService.addUserExtend(extend);

        // The row is read back and changed in place, so the update carries every stored field, not
        // just the post.
        UserExtend stored = userExtendService.getUserExtend(userId);
        stored.setUserPost("组织委员");
        userExtendService.updateUserExtend(stored);
        // The query sets only userId, so exactly this user's row is expected first.
        UserExtend query = new UserExtend();
        query.setUserId(userId);
        assertEquals("组织委员", userExtendService.listUserExtend(query).get(0).getUserPost());

        // Delete takes an array of user ids; after it, get must return null.
        userExtendService.deleteUserExtend(new String[]{userId});
        assertNull(userExtendService.getUserExtend(userId));
    }
}
