/*
 * Declares the MyBatis mapper for training classes and their related rows: face-to-face and online
 * details, enrollment positions and organizations, publish and report states, listing variants,
 * and per-user statistics. Each method maps by name to a statement. The @Param names, rather than
 * the Java parameter names, are what those statements refer to.
 */
package com.belvefen.pd.elearning.classes.classesbasic.dao;

import com.belvefen.pd.elearning.classes.classesbasic.service.ClassEnterOrg;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassEnterPosition;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassFace;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassOnLine;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassQuery;
import com.belvefen.pd.elearning.classes.classesbasic.temp.file.TempCourseware;
import com.belvefen.pd.elearning.classes.facetrainingstatistic.service.FaceTraining;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface TrainingClassBasicDao {

    /**
     * Base class rows and their face-to-face, online, position and organization rows each have
     * their own insert, so writing a full class takes several calls.
     */
    void addTrainingClass(TrainingClass trainingClass);

    void addTrainingClassFace(TrainingClassFace trainingClassFace);

    void addTrainingClassOnLine(TrainingClassOnLine trainingClassOnLine);

    void addClassEnterPosition(ClassEnterPosition classEnterPosition);

    void addClassEnterOrg(ClassEnterOrg classEnterOrg);

    void updateTrainingClass(TrainingClass trainingClass);

    void updateTrainingClassWithNull(TrainingClass trainingClass);

    void updateTrainingClassFace(TrainingClassFace trainingClassFace);

    void updateTrainingClassOnLine(TrainingClassOnLine trainingClassOnLine);

    /**
     * Sets one publishState value on every class in classIDs in a single call.
     */
    void updateTrainingClassPublish(@Param("classIDs")String[] classIDs,@Param("publishState")Integer publishState);

    /**
     * Sets one reportState value on every class in classIDs, in the same way as the publish
     * update.
     */
    void updateTrainingClassReport(@Param("classIDs")String[] classIDs, @Param("reportState")Integer reportState);

    /**
     * Returns the number of rows the delete affected.
     */
    int deleteTrainingClass(@Param("ids") String[] ids);

    int deleteClassEnterPosition(@Param("classID")String classID);

    /**
     * Removes enrollment-organization rows matched by both the class and the organization.
     */
    int delClassEnterOrg(@Param("classID")String classID, @Param("organizationID")String organizationID);

    TrainingClass getTrainingClass(@Param("id") String id);

    List<ClassEnterPosition> listClassEnterPosition(@Param("classID") String classID);

    List<ClassEnterOrg> listClassEnterOrg(@Param("classID") String classID);

    ClassEnterOrg getClassEnterOrg(@Param("classID")String classID,@Param("scopeCode")String scopeCode);

    List<TrainingClass> listTrainingClass(@Param("query") TrainingClassQuery<TrainingClass> query);

    List<TrainingClass> listTrainingClassFace(@Param("query") TrainingClassQuery<TrainingClass> query);

    List<TrainingClass> listTrainingClassByRole(@Param("query") TrainingClassQuery<TrainingClass> query);

    List<TrainingClass> listTrainingClassByType(@Param("query") TrainingClassQuery<TrainingClass> query);

    List<TrainingClass> listTrainingClassBasic(@Param("query") TrainingClassQuery<TrainingClass> query);

    Integer getFaceClassDays(@Param("userID")String userID,@Param("year") Integer Year);

    List<String> getOnlineClassCourseIDs(@Param("userID")String userID,@Param("year")Integer year);

    /**
     * Takes no arguments, so the statement selects temporary courseware rows without any filter
     * from the caller.
     */
    List<TempCourseware> getTempCourseware();

    /**
     * Writes one duration value for the courseware identified by vodCoursewareID.
     */
    void updateTempCourseware(@Param("vodCoursewareID")String vodCoursewareID,@Param("coursewareDuration") Long coursewareDuration);

    List<TrainingClass> getCountClassUser();

    /**
     * Shares the TrainingClassQuery type with the listing methods but returns FaceTraining rows.
     */
    List<FaceTraining> statisticByTrainingType(@Param("query") TrainingClassQuery<FaceTraining> query);


    /**
     * Filters classes by the user and the trainingType, passed under the names userId and
     * trainingType.
     */
    List<TrainingClass> listClassByUserId(@Param("userId") String userId, @Param("trainingType") String trainingType);
}
