/*
 * Spring service that mostly passes calls straight to the mapper, with two additions. Listing with
 * the UNDISTRIBUTED_ID sentinel switches to a separate query and stamps each result. batchUpdate
 * combines that list call with inserts or updates and a system-table update in one transaction.
 * batchUpdate calls the other methods on this same instance, so those inner calls skip Spring's
 * proxy and run inside batchUpdate's transaction.
 */
package com.belvefen.pd.elearning.schooldepartmentuser.service.impl;

import com.belvefen.pd.elearning.schooldepartmentuser.dao.SchoolDepartmentUserDao;
import com.belvefen.pd.elearning.schooldepartmentuser.service.SchoolDepartmentUser;
import com.belvefen.pd.elearning.schooldepartmentuser.service.SchoolDepartmentUserQuery;
import com.belvefen.pd.elearning.schooldepartmentuser.service.SchoolDepartmentUserService;
import com.belvefen.pd.elearning.schooldepartmentuser.service.SchoolUser;
import com.belvefen.pd.elearning.teacherEthicsAssessment.service.TeacherEthicsAssessmentService;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SchoolDepartmentUserServiceImpl implements SchoolDepartmentUserService {
    @Autowired
    private SchoolDepartmentUserDao schoolDepartmentUserDao;

    @Autowired
    private TeacherEthicsAssessmentService teacherEthicsAssessmentService;

    @Override
    public void addSchoolDepartmentUser(SchoolDepartmentUser schooldepartmentUser) {
        schoolDepartmentUserDao.addSchoolDepartmentUser(schooldepartmentUser);
    }


    @Override
    public void updateSchoolDepartmentUser(SchoolDepartmentUser schooldepartmentUser) {
        schoolDepartmentUserDao.updateSchoolDepartmentUser(schooldepartmentUser);

    }

    @Override
    public void deleteSchoolDepartmentUser(String[] ids) {
        schoolDepartmentUserDao.deleteSchoolDepartmentUser(ids);

    }

    @Override
    public SchoolDepartmentUser getSchoolDepartmentUser(String schoolDepartmentUserId) {
        return schoolDepartmentUserDao.getSchoolDepartmentUser(schoolDepartmentUserId);

    }

    @Override
    public List<SchoolDepartmentUser> listSchoolDepartmentUser(SchoolDepartmentUserQuery query) {
        // Only the exact string UNDISTRIBUTED_ID takes this branch; null or any other id falls
        // through to the normal list query.
        if (StringUtils.isNotEmpty(query.getSearchSchoolDepartmentID()) && query.getSearchSchoolDepartmentID().equals("UNDISTRIBUTED_ID")){
            List<SchoolDepartmentUser> listNoSchoolDepartmentUser = schoolDepartmentUserDao.listNoSchoolDepartmentUser(query);
            listNoSchoolDepartmentUser.forEach(item ->
            {
                // Each row gets the fixed unit name, and whatever schoolDepartmentID the query
                // returned is replaced by UNDISTRIBUTED_ID, so the client sees these rows tagged
                // like any other department.
                item.setSecondUnitName("未分配");
                item.setSchoolDepartmentID("UNDISTRIBUTED_ID");
            });
            return listNoSchoolDepartmentUser;
        }else {
            return schoolDepartmentUserDao.listSchoolDepartmentUser(query);
        }

    }

    @Override
    public List<SchoolUser> listSchoolUser(String collegeId, String name) {
        return schoolDepartmentUserDao.listUserByCollegeId(collegeId, name);
    }

    @Override
    public String getCollegeByUserId(String userId) {
        return schoolDepartmentUserDao.getCollegeByUserId(userId);
    }

    @Override
    public List<SchoolUser> listUserBySystemId(String systemId, String name) {
        return schoolDepartmentUserDao.listUserBySystemId(systemId, name);
    }

    /**
     * Runs in one transaction, so a runtime exception from updateSystem rolls back the inserts or
     * updates made earlier in the call, which is Spring's default rollback rule.
     */
    @Override
    @Transactional
    public void batchUpdate(String[] userIds, String schoolDepartmentID) {
        //判断是否有在schooldepartmentuser表存在数据
        SchoolDepartmentUserQuery query = new SchoolDepartmentUserQuery();
        query.setSearchUserIDs(userIds);
        // The query carries only searchUserIDs, so listSchoolDepartmentUser takes the normal DAO
        // path.
        List<SchoolDepartmentUser> listSchoolDepartmentUser = listSchoolDepartmentUser(query);
        // The insert-or-update choice is made once for the whole batch; for example, with userIds
        // {a, b} and no rows found, two rows are inserted with the given department id.
        if (listSchoolDepartmentUser.isEmpty()) {
            //数据库不存在，直接新增
            for (String userId : userIds) {
                addSchoolDepartmentUser(new SchoolDepartmentUser(userId, schoolDepartmentID));
            }
        } else {
            //数据库存在，需要更改schoolDepartmentID字段
            listSchoolDepartmentUser.forEach(item -> {
                item.setSchoolDepartmentID(schoolDepartmentID);
                // Each returned row is written back whole, with only schoolDepartmentID changed.
                updateSchoolDepartmentUser(item);
            });
        }
        //更新system表
        teacherEthicsAssessmentService.updateSystem(userIds,schoolDepartmentID);
    }

    @Override
    public void deleteByDepartmentIds(String[] departmentIds) {
        //删除老师对应的院系信息
        schoolDepartmentUserDao.deleteByDepartmentIds(departmentIds);
    }
}
