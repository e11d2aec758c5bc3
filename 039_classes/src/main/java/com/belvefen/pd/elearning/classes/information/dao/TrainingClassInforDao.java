/*
 * MyBatis mapper for the rows that link a training class to information items. It inserts one
 * link, deletes links for a bound array named ids, and reads the IDs back.
 */
package com.belvefen.pd.elearning.classes.information.dao;

import com.belvefen.pd.elearning.classes.information.service.TrainingClassInfor;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface TrainingClassInforDao {

    /**
     * 新增培训班资讯
     * @param trainingClassInfor
     */
    void addTrainingClassInfor(TrainingClassInfor trainingClassInfor);
    /**
     * 删除培训班资讯
     * @param ids
     */
    void deleteTrainingClassInfor(@Param(value="ids") String[] ids);

	/**
	 * Returns the information IDs linked to one class. It is the first step of both list
	 * endpoints.
	 */
	List<String> listInforIDByClassID(@Param(value="classID") String classID);
}
