/*
 * Declares class-exam operations: storing and reading class-exam rows, and pushing class
 * membership changes to the exams linked to a class.
 */
package com.belvefen.pd.elearning.classes.classexam.service;

import java.util.List;

public interface ClassExamService {

    void addClassExam(ClassExam classExam);

    void updateClassExam(ClassExam classExam);

    void deleteClassExam(String[] classExamIDs);

    ClassExam getClassExam(String classExamID);

    List<ClassExam> listClassExam(ClassExamQuery query);

    String[] listClassExamId(String classID);

    void syncClassExamUser(String classID);

    /**
     * Overload of the classID-only sync that targets one exam instead of all exams of the class.
     */
    void syncClassExamUser(String classID, String examID);

    void syncAddClassExamUser(String classID,String[] userIds);

    void syncDelClassExamUser(String classID,String[] userIds);

    String getClassIDByExamID(String examID);

}
