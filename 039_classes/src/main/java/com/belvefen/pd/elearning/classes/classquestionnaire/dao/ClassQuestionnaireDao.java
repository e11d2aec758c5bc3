package com.belvefen.pd.elearning.classes.classquestionnaire.dao;

import com.belvefen.pd.elearning.classes.classquestionnaire.service.ClassQuestionnaire;
import com.belvefen.pd.elearning.classes.classquestionnaire.service.ClassQuestionnaireQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 班级问卷情况
 *
 */
@Mapper
public interface ClassQuestionnaireDao {
    /**
     * 新增班级问卷信息
     *
     * @param classQuestionnaire 班级问卷信息
     */
    void addClassQuestionnaire(ClassQuestionnaire classQuestionnaire);

    /**
     * 修改班级问卷信息
     *
     * @param classQuestionnaire 班级问卷信息
     */
    void updateClassQuestionnaire(ClassQuestionnaire classQuestionnaire);

    /**
     * 删除班级问卷信息
     *
     * @param ids 班级问卷信息ID
     * @return int 更新数目
     */
    int deleteClassQuestionnaire(@Param("ids") String[] ids);

    /**
     * 根据班级问卷信息ID，获取班级问卷信息
     *
     * @param classQuestionnaireID 班级问卷信息ID
     * @return ClassQuestionnaire 班级问卷信息
     */
    ClassQuestionnaire getClassQuestionnaire(String classQuestionnaireID);

    /**
     * 获取班级问卷信息列表
     *
     * @param query 查询对象
     * @return List<ClassQuestionnaire> 班级问卷信息列表
     */
    List<ClassQuestionnaire> listClassQuestionnaire(@Param("query") ClassQuestionnaireQuery query);

}
