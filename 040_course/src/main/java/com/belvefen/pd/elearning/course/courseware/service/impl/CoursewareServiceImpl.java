/*
 * Stores and reads coursewares through CoursewareDao and derives a course's form from the types of
 * its coursewares. saveCourseware runs in one transaction: it adds or updates the main row by
 * vodCoursewareID, then adds or updates the extension row for the courseware's type, using
 * getCoursewareExt to tell which. getCourseForms maps each type to a form through forms and
 * returns 5 as soon as two forms differ.
 */
package com.belvefen.pd.elearning.course.courseware.service.impl;

import com.belvefen.pd.elearning.course.courseware.dao.CoursewareDao;
import com.belvefen.pd.elearning.course.courseware.service.Courseware;
import com.belvefen.pd.elearning.course.courseware.service.CoursewareExt;
import com.belvefen.pd.elearning.course.courseware.service.CoursewareService;
import com.belvefen.pd.elearning.course.courseware.web.model.CoursewareModel;

import java.util.Date;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CoursewareServiceImpl implements CoursewareService<Courseware> {

    @Autowired
    private CoursewareDao coursewareDao;

    @Override
    @Transactional
    public void saveCourseware(CoursewareModel model) {
        // A null ID means a new courseware; an ID that finds no stored row is inserted under that
        // same ID.
        Courseware stored = model.getVodCoursewareID() == null ? null
                : coursewareDao.getCourseware(model.getVodCoursewareID());
        Courseware courseware = new Courseware();
        BeanUtils.copyProperties(model, courseware);
        if (stored == null) {
            // Only a null or empty ID gets a fresh 32-character UUID hex. It is copied back into
            // the model because the extension calls below take the model.
            if (courseware.getVodCoursewareID() == null || courseware.getVodCoursewareID().isEmpty()) {
                courseware.setVodCoursewareID(java.util.UUID.randomUUID().toString().replace("-", ""));
                model.setVodCoursewareID(courseware.getVodCoursewareID());
            }
            courseware.setCreateDate(new Date());
            // New rows get the current time as createDate and default to enabled (1); this method
            // sets neither on update.
            if (courseware.getIsEnable() == null) {
                courseware.setIsEnable(1);
            }
            coursewareDao.addCourseware(courseware);
        } else {
            coursewareDao.updateCourseware(courseware);
        }
        // When the model carries no type, the stored row's type is used; with neither, no
        // extension row is written.
        Integer type = courseware.getCoursewareType() != null ? courseware.getCoursewareType()
                : stored == null ? null : stored.getCoursewareType();
        if (type == null) {
            return;
        }
        // The extension is looked up first so that a repeated save updates it instead of inserting
        // again; types other than 1, 2 and 3 write no extension row.
        boolean hasExt = getCoursewareExt(courseware.getVodCoursewareID(), type) != null;
        switch (type) {
        case 1:
            if (hasExt) coursewareDao.updateCoursewareDoc(model); else coursewareDao.addCoursewareDoc(model);
            break;
        case 2:
            if (hasExt) coursewareDao.updateCoursewareAicc(model); else coursewareDao.addCoursewareAicc(model);
            break;
        case 3:
            if (hasExt) coursewareDao.updateCoursewareScorm(model); else coursewareDao.addCoursewareScorm(model);
            break;
        default:
        }
    }

    @Override
    public void deleteCourseware(String[] coursewareIDs) {
        coursewareDao.deleteCourseware(coursewareIDs);
    }

    @Override
    public Courseware getCourseware(String coursewareID) {
        return coursewareDao.getCourseware(coursewareID);
    }

    @Override
    public List<Courseware> listCourseware(String[] coursewareIDs) {
        return coursewareDao.listCourseware(coursewareIDs, null);
    }

    @Override
    public List<CoursewareModel> listCoursewareWithType(String[] coursewareIDs) {
        return coursewareDao.listCoursewareWithType(coursewareIDs);
    }

    @Override
    public CoursewareExt getCoursewareExt(String coursewareID, Integer coursewareType) {
        if (coursewareType == null) {
            return null;
        }
        switch (coursewareType) {
        case 1:
            return coursewareDao.selectCoursewareDoc(coursewareID);
        case 2:
            return coursewareDao.selectCoursewareAicc(coursewareID);
        case 3:
            return coursewareDao.selectCoursewareScorm(coursewareID);
        default:
            return null;
        }
    }

    @Override
    public Integer getCourseForms(String[] coursewareIDs) {
        // Examples: types 1 and 1 give 4; types 2 and 3 both map to 1 and so give 1; types 1 and 4
        // give 5. With no coursewares the result is null.
        Integer forms = null;
        for (Courseware courseware : listCourseware(coursewareIDs)) {
            int f = forms(courseware.getCoursewareType());
            if (forms == null) {
                forms = f;
            } else if (forms != f) {
                return 5;
            }
        }
        return forms;
    }

    private static int forms(Integer coursewareType) {
        // Null and unknown types map to -1, which counts as a form of its own: [1, null] gives 5,
        // and a course of unknown types only gives -1.
        if (coursewareType == null) {
            return -1;
        }
        switch (coursewareType) {
        case 1:
            return 4;
        case 2:
        case 3:
            return 1;
        case 4:
            return 3;
        default:
            return -1;
        }
    }
}
