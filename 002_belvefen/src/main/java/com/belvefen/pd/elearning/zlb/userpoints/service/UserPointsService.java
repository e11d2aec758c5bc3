/*
 * Service contract for recording, listing, per-user updating and single lookup of user points
 * records.
 */
package com.belvefen.pd.elearning.zlb.userpoints.service;

import java.util.List;

public interface UserPointsService {
    void addUserPoints(UserPoints userPoints);

    List<UserPoints> listUserPoints(UserPointsQuery query);

    void updateUserPoints(String userId);

    UserPoints getUserPoints(String userId, Integer pointsType, String business);
}
