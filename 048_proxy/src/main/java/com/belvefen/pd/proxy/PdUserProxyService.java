package com.belvefen.pd.proxy;

import java.util.List;

import com.belvefen.kduck.remote.annotation.ProxyService;
import com.belvefen.kduck.service.Page;
import com.belvefen.pd.proxy.dto.UserDto;

/**
 * The party member lookups that this program offers to other programs.
 */
@ProxyService(serviceName = "pdUserProxyService")
public interface PdUserProxyService {

    UserDto getUserById(String userId);

    /** The official members of the party branches in and below the organisation (one page). */
    List<UserDto> listOrgUsers(String orgId, Page page);
}
