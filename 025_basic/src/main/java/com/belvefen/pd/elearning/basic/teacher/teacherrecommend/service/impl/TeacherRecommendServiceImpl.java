/*
 * Keeps teacher recommendations. Most methods pass straight through to TeacherRecommendDao, while
 * the audit rules sit in TeacherServiceImpl. auditRecommend walks the ids; for the passing state
 * it first adds each teacher through TeacherService and writes the state only when no reasons come
 * back.
 */
package com.belvefen.pd.elearning.basic.teacher.teacherrecommend.service.impl;

import com.belvefen.pd.elearning.basic.ouser.user.service.teacher.TeacherService;
import com.belvefen.pd.elearning.basic.teacher.teacherrecommend.dao.TeacherRecommendDao;
import com.belvefen.pd.elearning.basic.teacher.teacherrecommend.service.TeacherRecommendQuery;
import com.belvefen.pd.elearning.basic.teacher.teacherrecommend.service.TeacherRecommendService;
import com.belvefen.pd.elearning.basic.teacher.teacherrecommend.web.model.TeacherRecommendModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TeacherRecommendServiceImpl implements TeacherRecommendService {

    /** State of a recommendation that passed the audit. */
    private static final int STATE_PASSED = 3;

    @Autowired
    private TeacherRecommendDao teacherRecommendDao;
    @Autowired
    @Lazy
    private TeacherService teacherService;

    @Override
    public void addTeacherRecommend(TeacherRecommendModel teacherRecommend) {
        // The creation date is set here and overwrites any date the caller gave.
        teacherRecommend.setCreateDate(new Date());
        teacherRecommendDao.addTeacherRecommend(teacherRecommend);
    }

    @Override
    public void updateTeacherRecommend(TeacherRecommendModel teacherRecommend) {
        teacherRecommendDao.updateTeacherRecommend(teacherRecommend);
    }

    @Override
    public TeacherRecommendModel getTeacherRecommend(String recommendID) {
        return teacherRecommendDao.getTeacherRecommend(recommendID);
    }

    @Override
    public List<TeacherRecommendModel> listTeacherRecommend(TeacherRecommendQuery<TeacherRecommendModel> query) {
        return teacherRecommendDao.listTeacherRecommend(query);
    }

    @Override
    public void deleteTeacherRecommend(String[] ids) {
        teacherRecommendDao.deleteTeacherRecommend(ids);
    }

    @Override
    public void updateTeacherRecommendState(String recommendID, Integer state) {
        teacherRecommendDao.updateTeacherRecommendState(recommendID, state);
    }

    @Override
    public List<String> checkAudit(String recommendID) {
        // Delegating means the audit check and the add from a recommendation apply exactly the
        // same rules.
        return teacherService.checkAudit(recommendID);
    }

    /**
     * Passing adds the teacher to the pool first; a recommendation that cannot be added keeps its
     * state.
     */
    @Override
    @Transactional
    public List<String> auditRecommend(String[] recommendIDs, Integer state) {
        // One transaction spans all ids, and addTeacherByRecommend joins it through its proxy. A
        // runtime failure on a later id therefore also undoes teachers and states written for
        // earlier ids.
        List<String> messages = new ArrayList<>();
        for (String recommendID : recommendIDs) {
            // The null check comes before unboxing; any other state, null included, is written
            // with no checks. For example, with state 3 and ids a and b where b duplicates a
            // teacher, a is added and set to 3, and b's reasons are returned.
            if (state != null && state == STATE_PASSED) {
                // Only one id is passed per call, so the reasons that come back belong to this
                // recommendation alone.
                List<String> reasons = teacherService.addTeacherByRecommend(new String[] {recommendID});
                if (!reasons.isEmpty()) {
                    messages.addAll(reasons);
                    continue;
                }
            }
            teacherRecommendDao.updateTeacherRecommendState(recommendID, state);
        }
        // The list is empty when every id got its state.
        return messages;
    }
}
