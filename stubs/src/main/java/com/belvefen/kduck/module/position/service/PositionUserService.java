// Stand-in for the kduck framework's PositionUserService (implemented by 004's
// PositionUserServiceImpl).
package com.belvefen.kduck.module.position.service;

import java.util.List;

import com.belvefen.kduck.module.orguseraccount.service.OrgUserAccount;
import com.belvefen.kduck.module.orguseraccount.service.OrgUserAccountQuery;
import com.belvefen.kduck.service.Page;

public interface PositionUserService {

    int addPositionUser(String positionId, String userId, String userName, String officeName, String officeType,
                        String createUserId);

    void addBatchPostUser(String positionId, String createUserId, List<PositionUserParam> positionUserParams);

    int addUserToPosition(String positionUserId, String userId, String userName);

    int updateUserToPosition(String positionUserId, String userId, String userName, String officeName, String officeType);

    int deletePositionUser(String[] positionUserIds);

    void clearPositonUser(String positionUserId);

    void updateOrder(String parentId, String id, Integer order);

    List<PositionUser> listByPositionIds(String[] positionIds);

    List<Position> getPositions(String userId, String orgId);

    int updateOfficeName(String positionUserId, String officeName);

    List<OrgUserAccount> listOrgUserAccount(OrgUserAccountQuery query, String positionId, Page page);
}
