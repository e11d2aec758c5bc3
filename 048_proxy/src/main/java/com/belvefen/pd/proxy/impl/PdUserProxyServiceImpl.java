/*
 * Exposes user lookups as UserDto objects. A single user is fetched from UserService and wrapped
 * through the UserDto constructor. Organization members are listed through
 * OrganizationUserService, with paging, and each row is converted by target class.
 */
package com.belvefen.pd.proxy.impl;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.OrgQuery;
import com.belvefen.pd.dj.common.module.partyuser.constant.UserEnum;
import com.belvefen.pd.dj.common.module.partyuser.service.OrgUserQuery;
import com.belvefen.pd.dj.common.module.partyuser.service.OrganizationUserService;
import com.belvefen.pd.dj.common.module.partyuser.service.User;
import com.belvefen.pd.dj.common.module.partyuser.service.UserService;
import com.belvefen.pd.proxy.PdUserProxyService;
import com.belvefen.pd.proxy.dto.UserDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PdUserProxyServiceImpl implements PdUserProxyService {

    @Autowired
    private UserService userService;
    @Autowired
    private OrganizationService organizationService;
    @Autowired
    private OrganizationUserService organizationUserService;
    @Override
    public UserDto getUserById(String userId) {

        User user = userService.getUser(userId);
        return new UserDto(user);
    }

    @Override
    public List<UserDto> listOrgUsers(String orgId, Page page) {

        OrgUserQuery query = new OrgUserQuery();
        // Unlike the organization listing, orgId is not checked for blank here. The query combines
        // four filters: the parent organization, the CONTAIN drill type, one fixed organization
        // category and the official user type.
        query.setParentId(orgId);
        query.setDrillType(OrgQuery.DrillTypeEnum.CONTAIN.getValue());
        query.setOrgCategorys(new String[]{"党支部"});
        query.setUserType(UserEnum.USER_TYPE_OFFICIAL.getValue());
        ValueMapList valueMapList = organizationUserService.listOrganizationUser(query,page);

        // Rows are mapped by target class, not through the constructor used in getUserById.
        List<UserDto> userDtoList =  valueMapList.convertList(UserDto.class);
        return userDtoList;

    }
}
