/*
 * MyBatis mapper for user points records. Each @Param name is how the SQL mapping refers to that
 * argument, so renaming one means changing the mapping too.
 */
package com.belvefen.pd.elearning.zlb.userpoints.dao;

import com.belvefen.pd.elearning.zlb.userpoints.service.UserPoints;
import com.belvefen.pd.elearning.zlb.userpoints.service.UserPointsQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserPointsDao {
    void addUserPoints(UserPoints points);
    List<UserPoints> listUserPoints(@Param("query") UserPointsQuery query);

    void updateUserPoints(@Param("userId") String userId);

    /**
     * Looks up one record by user, points type and business key.
     */
    UserPoints getUserPoints(@Param("userId") String userId, @Param("pointsType") Integer pointsType,
                             @Param("business") String business);
}
