/*
 * Checks both proxy services against data built with PartyTest's helpers: a committee whose parent
 * is "-1", one branch under it, and a member in that branch.
 */
package com.belvefen.pd.proxy;

import static org.junit.Assert.assertEquals;

import com.belvefen.kduck.service.Page;
import com.belvefen.pd.dj.common.PartyTest;
import com.belvefen.pd.proxy.dto.OrganiztionDto;
import com.belvefen.pd.proxy.dto.UserDto;

import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** The organisation and member lookups that this program offers to other programs. */
public class PdProxyServiceTest extends PartyTest {

    @Autowired
    private PdOrgProxyService pdOrgProxyService;

    @Autowired
    private PdUserProxyService pdUserProxyService;

    @Test
    public void organisationsBelowAParent() throws Exception {
        String committee = addOrg("-1", "代理党委", "党委");
        String branch = addOrg(committee, "代理支部", "党支部");
        // Only the direct child branch comes back for the committee; an empty parent id yields no
        // organisations at all.
        List<OrganiztionDto> orgs = pdOrgProxyService.listOrgByParentId(committee, new Page());
        assertEquals(1, orgs.size());
        assertEquals(branch, orgs.get(0).getOrgId());
        assertEquals(0, pdOrgProxyService.listOrgByParentId("", new Page()).size());
    }

    @Test
    public void membersAndAMemberById() throws Exception {
        String committee = addOrg("-1", "代理党委", "党委");
        String branch = addOrg(committee, "代理支部", "党支部");
        String member = addMember(branch, "周九");
        UserDto user = pdUserProxyService.getUserById(member);
        // The stored name carries PartyTest's run suffix, so the expected value appends run.
        assertEquals("周九" + run, user.getValueAsString(UserDto.USER_NAME));
        // Asking at committee level also finds the member of the branch below it.
        List<UserDto> members = pdUserProxyService.listOrgUsers(committee, new Page());
        assertEquals(1, members.size());
        assertEquals(member, members.get(0).getValueAsString(UserDto.USER_ID));
    }
}
