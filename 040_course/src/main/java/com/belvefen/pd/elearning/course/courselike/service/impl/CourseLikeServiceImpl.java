/*
 * Spring service where addCourseLike works as a toggle. It builds a CourseLikeQuery from the
 * like's user ID, like type and event ID and runs it through listCourseLike. If a match exists,
 * the match is deleted in place of an insert; otherwise the new like is stored. The remaining
 * methods pass straight through to the injected CourseLikeDao.
 */
package com.belvefen.pd.elearning.course.courselike.service.impl;

import com.belvefen.pd.elearning.course.courselike.dao.CourseLikeDao;
import com.belvefen.pd.elearning.course.courselike.service.CourseLike;
import com.belvefen.pd.elearning.course.courselike.service.CourseLikeQuery;
import com.belvefen.pd.elearning.course.courselike.service.CourseLikeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CourseLikeServiceImpl implements CourseLikeService {

    @Autowired
    private CourseLikeDao courseLikeDao;

    @Override
    public boolean addCourseLike(CourseLike courseLike) {

        CourseLikeQuery query = new CourseLikeQuery();
        query.setSearchUserID(courseLike.getUserID());
        query.setSearchType(courseLike.getLikeType());
        query.setSearchEventID(courseLike.getEventID());
        // The lookup runs through this class's own listCourseLike, so it uses the same DAO filter
        // as the public list call.
        List<CourseLike> like = listCourseLike(query);
        if(!like.isEmpty()) {
            // If several matching likes exist, only the first returned one is deleted and the rest
            // stay.
            String likeID = like.get(0).getLikeID();
            deleteCourseLike(new String[] {likeID});
            // false tells the caller that an existing like was removed and nothing was inserted.
            return false;
        }
        courseLikeDao.addCourseLike(courseLike);
        // true means a new like row was written.
        return true;
    }

    @Override
    public void updateCourseLike(CourseLike courseLike) {
        courseLikeDao.updateCourseLike(courseLike);
    }

    @Override
    public void deleteCourseLike(String[] ids) {
        courseLikeDao.deleteCourseLike(ids);
    }

    @Override
    public CourseLike getCourseLike(String id) {
        return courseLikeDao.getCourseLike(id);
    }

    @Override
    public List<CourseLike> listCourseLike(CourseLikeQuery query) {
        return courseLikeDao.listCourseLike(query);
    }

}
