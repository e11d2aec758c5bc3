package com.belvefen.pd.elearning.classes.studynotes.service;

import java.util.List;

public interface TrainingClassNotesService {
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
	void deleteTrainingClassNotes(String[] ids);

    /**
     * 根据培训班学习心得ID查询培训班学习心得
     * @param trainingStudyNotesID
     * @return
     */
    TrainingClassNotes getTrainingClassNotes(String trainingStudyNotesID);

    /**
     * 查询培训班学习心得
     * @param query
     * @return
     */
    List<TrainingClassNotes> listTrainingClassNotes(TrainingClassNotesQuery query);
    
}
