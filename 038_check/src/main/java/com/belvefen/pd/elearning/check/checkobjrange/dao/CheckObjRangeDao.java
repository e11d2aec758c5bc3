/*
 * MyBatis mapper for check object range rows: each method is bound to a statement by its name, and
 * each @Param value is the name under which that statement sees the argument.
 */
package com.belvefen.pd.elearning.check.checkobjrange.dao;

import com.belvefen.pd.elearning.check.checkobjrange.service.CheckObjRange;
import com.belvefen.pd.elearning.check.checkobjrange.service.CheckObjRangeQuery;
import com.belvefen.pd.elearning.check.checkobjrange.web.model.CheckOrgModel;
import com.belvefen.pd.elearning.check.checkobjrange.web.model.CheckUserModel;
import com.belvefen.pd.elearning.check.checkobjrange.web.model.RangeOrgProfession;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 考核对象范围 Dao
 */
@Mapper
public interface CheckObjRangeDao {

    void addCheckObjRange(CheckObjRange checkObjRange);

    void updateCheckObjRange(CheckObjRange checkObjRange);

    /**
     * The int returned by the delete methods is the number of rows MyBatis reports as affected.
     */
    int deleteCheckObjRange(@Param("ids") String[] ids);

    void deleteByCheckID(@Param("checkID") String checkID, @Param("entityCode") String entityCode,
            @Param("entityIDs") String[] entityIDs);

    int deleteObjRangeByCondition(@Param("entityIDs") String[] entityIDs, @Param("checkID") String checkID,
            @Param("entityCode") String entityCode);

    CheckObjRange getCheckObjRange(String checkObjRangeID);

    /**
     * The query object is bound as query, so its fields are reached as query.searchCheckID and the
     * like.
     */
    List<CheckObjRange> listCheckObjRange(@Param("query") CheckObjRangeQuery<CheckObjRange> query);

    List<CheckOrgModel> listCheckOrgModel(@Param("query") CheckObjRangeQuery<CheckOrgModel> query);

    List<CheckUserModel> listCheckUserModel(@Param("query") CheckObjRangeQuery<CheckUserModel> query);

    List<RangeOrgProfession> listRangeOrgProfession(@Param("checkIDs") String[] checkIDs);
}
