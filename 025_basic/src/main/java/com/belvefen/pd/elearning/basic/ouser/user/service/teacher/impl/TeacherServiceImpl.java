/*
 * Keeps the teacher pool. Saving writes the personal part through UserService first and then
 * inserts or updates the teaching row under the user id that save returns. Recommendations become
 * teachers in two steps: checkAudit rejects a missing name or company and same-name teachers in
 * one company, then addTeacherByRecommend copies the recommendation into a new teacher and saves
 * it. isOneLevelAdmin combines the ADMIN identity with the user's organisation scopes and supplies
 * the isAdmin flag that getTeacher sets.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.teacher.impl;

import com.belvefen.pd.elearning.basic.ouser.organization.service.Organization;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrganizationScope;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrganizationScopeQuery;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrganizationScopeService;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrganizationService;
import com.belvefen.pd.elearning.basic.ouser.user.dao.teacher.TeacherDao;
import com.belvefen.pd.elearning.basic.ouser.user.exception.CustomerUserException;
import com.belvefen.pd.elearning.basic.ouser.user.service.identity.IdentityQuery;
import com.belvefen.pd.elearning.basic.ouser.user.service.identity.IdentityService;
import com.belvefen.pd.elearning.basic.ouser.user.service.teacher.TeacherQuery;
import com.belvefen.pd.elearning.basic.ouser.user.service.teacher.TeacherService;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserService;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.OrgUserModel;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.TeacherModel;
import com.belvefen.pd.elearning.basic.teacher.teacherrecommend.service.TeacherRecommendService;
import com.belvefen.pd.elearning.basic.teacher.teacherrecommend.web.model.TeacherRecommendModel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The teacher pool on the user service: a teacher's personal data is its user, the teaching
 * details are a row of K_TEACHER keyed by the user id.
 */
@Service
public class TeacherServiceImpl implements TeacherService {

    @Autowired
    private TeacherDao teacherDao;
    @Autowired
    private UserService userService;
    @Autowired
    private IdentityService identityService;
    @Autowired
    private OrganizationScopeService organizationScopeService;
    @Autowired
    private OrganizationService organizationService;
    /**
     * Injected as a lazy proxy because TeacherRecommendServiceImpl injects this service back; the
     * real bean is resolved on the first call.
     */
    @Autowired
    @Lazy
    private TeacherRecommendService teacherRecommendService;

    /**
     * When addTeacherByRecommend calls this through this, Spring's proxy is bypassed, so this
     * annotation adds nothing there and the save runs inside the caller's transaction.
     */
    @Override
    @Transactional
    public TeacherModel saveTeacher(TeacherModel teacher) throws CustomerUserException {
        // Decided before the user is saved, because that save replaces the user id. For example, a
        // user id whose user exists but that has no teacher row still counts as new and gets an
        // insert.
        boolean isNew = teacher.getUserId() == null || teacher.getUserId().isEmpty()
                || teacherDao.getTeacher(teacher.getUserId()) == null;
        // The teacher is passed as the user of an OrgUserModel, so TeacherModel serves where a
        // user is expected, and the returned id becomes the teacher's key.
        OrgUserModel model = new OrgUserModel();
        model.setUser(teacher);
        teacher.setUserId(userService.saveTeacher(model));
        if (isNew) {
            // A new teacher without a state starts at 1; an update passes the caller's state
            // through unchanged.
            if (teacher.getState() == null) {
                teacher.setState(1);
            }
            teacherDao.addTeacher(teacher);
        } else {
            teacherDao.updateTeacher(teacher);
        }
        return teacher;
    }

    @Override
    public TeacherModel getTeacher(String teacherId, String userID) {
        // The first argument goes to the mapper's userId lookup, since teachers are keyed by user
        // id.
        TeacherModel teacher = teacherDao.getTeacher(teacherId);
        if (teacher != null) {
            // For example, the flag is 1 when userID names a one-level admin and 2 otherwise,
            // including when userID is null.
            teacher.setIsAdmin(isOneLevelAdmin(userID) ? 1 : 2);
        }
        return teacher;
    }

    @Override
    public List<TeacherModel> listTeacher(TeacherQuery<TeacherModel> query) {
        return teacherDao.listTeacher(query);
    }

    @Override
    public List<TeacherModel> listTeacherByUserID(TeacherQuery<TeacherModel> query) {
        // Same mapper call as listTeacher; any difference comes only from how the caller fills the
        // query, for example searchUserID.
        return teacherDao.listTeacher(query);
    }

    @Override
    public List<TeacherModel> listTeacherExport(TeacherQuery<TeacherModel> query) {
        // This changes the caller's own query object, so pageSize stays -1 for the caller
        // afterwards.
        query.setPageSize(-1);
        return teacherDao.listTeacher(query);
    }

    @Override
    public void deleteTeachers(String[] ids) {
        teacherDao.deleteTeacher(ids);
    }

    @Override
    public void updateTeacherState(String[] ids, Integer state) {
        teacherDao.updateTeacherState(ids, state);
    }

    /**
     * An administrator (identity ADMIN) whose managed organisations include a top-level one.
     */
    @Override
    public boolean isOneLevelAdmin(String userID) {
        // Null returns false before any lookup; an empty string still goes through both queries.
        if (userID == null) {
            return false;
        }
        IdentityQuery identityQuery = new IdentityQuery();
        identityQuery.setSearchIdentityCode("ADMIN");
        identityQuery.setSearchUserIds(new String[] {userID});
        identityQuery.setPageSize(-1);
        // Without the ADMIN identity no scopes are read, which saves one organisation fetch per
        // scope.
        if (identityService.listIdentity(identityQuery).isEmpty()) {
            return false;
        }
        OrganizationScopeQuery scopeQuery = new OrganizationScopeQuery();
        scopeQuery.setSearchUserId(userID);
        scopeQuery.setPageSize(-1);
        // The loop stops at the first organisation whose parentId is null or empty. For example,
        // with scopes on a branch and then its root, the branch has a parent and the root has
        // none, so the result is true.
        for (OrganizationScope scope : organizationScopeService.listOrganizationScope(scopeQuery)) {
            Organization org = organizationService.getOrganization(scope.getOrganizationId());
            // A scope whose organisation is missing is skipped instead of failing.
            if (org != null && (org.getParentId() == null || org.getParentId().isEmpty())) {
                return true;
            }
        }
        return false;
    }

    @Override
    @Transactional
    public List<String> addTeacherByRecommend(String[] recommendIDs) {
        // Reasons from every recommendation are collected, so one rejected id does not stop the
        // others.
        List<String> messages = new ArrayList<>();
        for (String recommendID : recommendIDs) {
            // The audit comes before the copy, so a recommendation that has reasons is never
            // saved.
            List<String> reasons = checkAudit(recommendID);
            if (!reasons.isEmpty()) {
                messages.addAll(reasons);
                continue;
            }
            // Read a second time; checkAudit has already returned a reason when it was null, so
            // this read finds a record.
            TeacherRecommendModel recommend = teacherRecommendService.getTeacherRecommend(recommendID);
            // Only these fields are copied, and no user id is set, so saveTeacher always treats
            // the teacher as new.
            TeacherModel teacher = new TeacherModel();
            teacher.setName(recommend.getName());
            teacher.setCompany(recommend.getCompany());
            teacher.setPosition(recommend.getPosition());
            teacher.setMobileNumber(recommend.getMobileNumber());
            teacher.setLocation(recommend.getLocation());
            teacher.setTeachingExpertise(recommend.getTeachingExpertise());
            teacher.setTeachStyle(recommend.getTeachStyle());
            teacher.setTeacherDesc(recommend.getTeacherDesc());
            teacher.setChargeStandard(recommend.getChargeStandard());
            teacher.setOthers(recommend.getOthers());
            teacher.setCreateUser(recommend.getRecommendUserID());
            // Every teacher made here gets origin 2 and keeps its recommendation id.
            teacher.setTeacherOrigin(2);
            teacher.setRecommendID(recommendID);
            // A CustomerUserException from the save becomes a message and the loop goes on; any
            // other exception leaves the method and, under the transaction, undoes earlier saves
            // of this call.
            try {
                saveTeacher(teacher);
            } catch (CustomerUserException e) {
                messages.add(e.getMessage());
            }
        }
        return messages;
    }

    @Override
    public List<String> checkAudit(String recommendID) {
        List<String> messages = new ArrayList<>();
        TeacherRecommendModel recommend = teacherRecommendService.getTeacherRecommend(recommendID);
        // A missing recommendation gives this single reason and skips every other check.
        if (recommend == null) {
            messages.add("推荐记录不存在");
            return messages;
        }
        // Name and company are checked separately, so a recommendation lacking both gets two
        // messages and no duplicate check.
        if (recommend.getName() == null || recommend.getName().isEmpty()) {
            messages.add("请填写教师姓名");
        }
        if (recommend.getCompany() == null || recommend.getCompany().isEmpty()) {
            messages.add("请填写工作单位");
        }
        // The duplicate query runs only once name and company are both non-empty.
        if (messages.isEmpty()) {
            // There is one message per matching teacher: a match with state 2 gives the notice
            // that the teacher exists but is disabled, and any other state gives the same-name
            // notice. For example, matches with states 1 and 2 give both messages.
            for (TeacherModel same : teacherDao.listTeacherByNameAndCompany(recommend.getName(), recommend.getCompany())) {
                messages.add(Integer.valueOf(2).equals(same.getState())
                        ? "该老师在系统中已存在，但处于失效状态，请联系交流中心进行咨询。"
                        : "在同一工作单位下不可以录入同名教师");
            }
        }
        return messages;
    }
}
