/*
 * MyBatis mapper for study-note records: insert, update, batch delete by an ID array, fetch one by
 * ID, and list by a filter object. The @Param names "ids" and "query" are the names the mapped
 * statements bind to, so renaming them changes those bindings.
 */
package com.belvefen.pd.elearning.classes.studynotes.dao;

import com.belvefen.pd.elearning.classes.studynotes.service.TrainingClassNotes;
import com.belvefen.pd.elearning.classes.studynotes.service.TrainingClassNotesQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Delete reports the affected row count, but the service layer drops that value.
 */
@Mapper
public interface TrainingClassNotesDao {
	/**
     * 新增培训班学习心得
     * @param trainingClassNotes
     */
    void addTrainingClassNotes(TrainingClassNotes trainingClassNotes);

    /**
     * 修改培训班学习心得
     * @param trainingClassNotes
     */
    void updateTrainingClassNotes(TrainingClassNotes trainingClassNotes);

    /**
     * 批量删除培训班学习心得
     * @param ids
     */
    int deleteTrainingClassNotes(@Param("ids")String[] ids);

    /**
     * 根据培训班学习ID查询培训班学习
     * @param trainingClassNotesID
     * @return
     */
    TrainingClassNotes getTrainingClassNotes(String trainingClassNotesID);

    /**
     * 查询培训班学习心得
     * @param query
     * @return
     */
    List<TrainingClassNotes> listTrainingClassNotes(@Param("query")TrainingClassNotesQuery query);
}
