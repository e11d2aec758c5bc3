/*
 * Declares three MyBatis read queries: per-class learning hours for one user across a set of class
 * IDs, and two class listings driven by a TrainingClassQuery, one typed to TrainingClass and one
 * to TrainingClassFace.
 */
package com.belvefen.pd.elearning.classes.classesface.dao;

import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassFace;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassQuery;
import com.belvefen.pd.elearning.classes.classesface.service.TrainingClassHour;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * MyBatis mapper of its service (statements in mapper/com/belvefen/pd/elearning/classes/classesface/dao/TrainingClassFaceDao.xml).
 */
@Mapper
public interface TrainingClassFaceDao {

    /**
     * Both parameters are named, so the SQL refers to userID and to the classIDs array by those
     * names.
     */
    List<TrainingClassHour> listHour(@Param("userID") String userID, @Param("classIDs") String[] classIDs);

    List<TrainingClass> listTrainingClassFace(TrainingClassQuery<TrainingClass> query);

    List<TrainingClassFace> listTrainingClassFaceNoPage(TrainingClassQuery<TrainingClassFace> query);
}
