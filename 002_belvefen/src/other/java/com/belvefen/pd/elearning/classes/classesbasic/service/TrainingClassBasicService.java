/*
 * Declares the operations other code uses on training classes: creating and updating TrainingClass
 * beans, managing their enrolment positions and organisations, publishing, reporting and deleting
 * by arrays of IDs, listing through query objects, and producing statistics, assessment results
 * and user lookups. As an interface it holds no state or behaviour; ordering and validation rules
 * belong to its implementation.
 */
package com.belvefen.pd.elearning.classes.classesbasic.service;

import com.belvefen.pd.elearning.basic.core.dict.service.DictQuery;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Dict;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.User;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.classes.facetrainingstatistic.service.FaceTraining;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * 基础班级
 */

public interface TrainingClassBasicService {

    /**
     * Declared to throw Exception, so callers must catch or rethrow it. The acting user travels as
     * a separate argument rather than inside the bean.
     */
    public void addTrainingClass(TrainingClass trainingClass, AuthUser authUser) throws Exception;

    /**
     * Returns a boxed Boolean, so using the result directly in a condition unboxes it and throws
     * on null.
     */
    Boolean validClassName(String className, String classID, Integer trainingClassType);

    void addClassEnterPosition(ClassEnterPosition position);

    void addClassEnterOrg(ClassEnterOrg org);

    int delClassEnterOrg(String classID, String orgID);

    /**
     * Overloads of the single-record adders that take a class ID with a String array, or a unit
     * string with a list. These match the shapes of TrainingClass enterPosition and enterOrg.
     */
    public void addClassEnterPosition(String classID, String[] position);

    public void addClassEnterOrg(String CoUnits, List<ClassEnterOrg> enterOrglist);

    /**
     * Three update methods take the same TrainingClass argument, and their signatures do not say
     * which fields each writes, so check the implementation before picking one.
     */
    void updateTrainingClassWithNull(TrainingClass trainingClass);

    void updateTrainingClass(TrainingClass trainingClass);

    void updateTrainingClassInfo(TrainingClass trainingClass);

    /**
     * Batch calls take arrays of IDs. The Integer state argument matches by name the
     * STATE_PUBLISH_ or STATE_REPORT_ codes, 1 or 2.
     */
    void updateTrainingClassPublish(String[] trainingClassIDs, Integer publishState);

    void updateTrainingClassReport(String[] trainingClassIDs, Integer reportState);

    void reportTrainingClass(String[] trainingClassIDs, String[] orgIDs);

    void deleteTrainingClass(String[] trainClassIDs);

    TrainingClass getTrainingClass(String trainClassID);

    List<ClassEnterPosition> listClassEnterPosition(String classID);

    List<ClassEnterOrg> listClassEnterOrg(String classID);

    ClassEnterOrg getClassEnterOrg(String classID, String orgID);

    List<TrainingClass> listTrainingClass(TrainingClassQuery query);

    List<TrainingClass> listTrainingClassFace(TrainingClassQuery query);

    List<TrainingClass> listTrainingClassByRole(TrainingClassQuery query);

    List<TrainingClass> listTrainingClassByType(TrainingClassQuery query);

    List<TrainingClass> listTrainingClassBasic(TrainingClassQuery query);

    List<TrainingClass> listReportClass(TrainingClassQuery<TrainingClass> query);

    public Integer getFaceClassDays(String trainingClassID, Integer Phase);

    public List<String> getOnlineClassCourseIDs(String groupCourseIDs, Integer Phase);

    List<TrainingClass> getCountClassUser();

    List<FaceTraining> statisticByTrainingType(TrainingClassQuery<FaceTraining> query);

    /**
     * Returns an Apache POI HSSFWorkbook, the binary .xls spreadsheet format, for the caller to
     * write out.
     */
    HSSFWorkbook getAssessmentResult(String classID, String userType) ;

    List<Map<String, Object>> listAssessmentResult(String questionnaireID);

    List<ClassAssessmentResult> listClassAssessmentResult(ClassAssessmentResultQuery query);

    /**
     * Also declared to throw Exception, so callers must handle the checked exception.
     */
    ClassProgress getClassProgress(String trainingClassID, String userID) throws Exception;

    List<UserOrgInfo> listUserOrg(String[] userID);

    List<Dict> listDict(DictQuery query);

    public void updateUserDiscussTime(String courseDiscussIDs, String classID, Date discussTime);

    void syncClassUserStatistical(String trainingClassIDs);

    List<ClassUser> listClassUserCert(ClassUserQuery query);

    List<User> listUserInfo(String[] userID);
}
