/*
 * MyBatis mapper for the sync module, with SQL bound to each method by name. For users, student
 * status, head masters and undergraduate evaluations it pairs insert and update statements with a
 * single-key lookup that returns a String. It also inserts, updates and lists sync log rows, and
 * reads users so their head image can be written back.
 */
package com.belvefen.pd.elearning.basic.sync.dao;

import com.belvefen.pd.elearning.basic.sync.web.model.HeadMaster;
import com.belvefen.pd.elearning.basic.sync.web.model.StudentStatus;
import com.belvefen.pd.elearning.basic.sync.web.model.SyncLog;
import com.belvefen.pd.elearning.basic.sync.web.model.SyncLogQuery;
import com.belvefen.pd.elearning.basic.sync.web.model.UndergraduateEval;
import com.belvefen.pd.elearning.basic.sync.web.model.UserApi;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface SyncApiDao {

    String getUserByGh(String userIds);

    void updateUser(UserApi user);

    void addUser(UserApi user);

    void addStudentStatus(StudentStatus studentStatus);

    void updateStudentStatus(StudentStatus studentStatus);

    String getStudentStatusByXh(String xh);

    void addHeadMaster(HeadMaster headMaster);

    String getHeadMaster(@Param("bjdm")String bjdm, @Param("gh")String gh);

    void addUndergraduateEval(UndergraduateEval undergraduateEval);

    void updateUndergraduateEval(UndergraduateEval undergraduateEval);

    String getUndergraduateEvalByDfdm(String dfdm);

    void addSyncLog(SyncLog syncOrgUserLog);

    void updateSyncLog(SyncLog syncOrgUserLog);

    /**
     * Named "query", so the SQL reads filter fields as query properties.
     */
    List<SyncLog> listSyncLog(@Param("query")SyncLogQuery query);

    List<UserApi> listUserForHeadImg();

    /**
     * Binds the user id and image value to the SQL placeholders userID and headImg.
     */
    void updateHeadImg(@Param("userID")String userID, @Param("headImg")String headImg);
}
