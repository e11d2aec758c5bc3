package com.belvefen.pd.elearning.classes.information.service;

import java.util.List;

/**
 * Manages only the class-to-information link rows; remote information records are not touched
 * here.
 */
public interface TrainingClassInforService {

    /**
     * 新增培训班资讯清单
     * @param trainingClassInfor
     */
    void addTrainingClassInfor(TrainingClassInfor trainingClassInfor);
    /**
     * 删除培训班资讯清单
     * @param ids
     */
    void deleteTrainingClassInfor(String[] ids);

    /**
     * 根据培训班ID查询资讯ID列表
     * @param classID
     * @return
     */
	List<String> listInforIDByClassID(String classID);

}
