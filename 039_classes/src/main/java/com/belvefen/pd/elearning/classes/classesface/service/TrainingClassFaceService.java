/*
 * Declares training-class operations: two list queries, a class-user lookup, an hours lookup and a
 * spreadsheet import. The list query whose javadoc names the management list returns
 * TrainingClass, while the other list query returns TrainingClassFace.
 */
package com.belvefen.pd.elearning.classes.classesface.service;

import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassFace;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassQuery;
import com.belvefen.pd.elearning.classes.classesface.web.model.ClassImportResult;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * <p>班级表页面实体接口</p>
 */
public interface TrainingClassFaceService {
    /**
     * 班级表查询 班级管列表
     * @param query
     * @return
     */
    public List<TrainingClass> listTrainingClassFace(TrainingClassQuery<TrainingClass> query);

    /**
     * 班级表查询
     * @param query
     * @return
     */
    List<TrainingClassFace> listTrainingClassFaceNoPage(TrainingClassQuery<TrainingClassFace> query);

    ClassUser findClassUserThroughRate(ClassUser classUser);

    List<TrainingClassHour> listHour(String wfPdpartyhours,String[] businessID);


    /**
     * Takes the uploaded file with business, training organisation, user and scope identifiers and
     * an importPattern, and returns a ClassImportResult. Callers must handle the checked Exception
     * it declares.
     */
    ClassImportResult importTrainingClass(MultipartFile uploadfile, String businessID, String trainingOrgID, String trainingOrgName, String userID, String scopeCode, Integer importPattern) throws Exception;
}
