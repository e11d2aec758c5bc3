package com.belvefen.pd.elearning.exam.zhongdian.dao;

import org.apache.ibatis.annotations.Mapper;

/**
 * The zhongdian portal's exercise mapper; its service reads through the inherited ExerciseDao, so
 * it declares no statement of its own.
 */
@Mapper
public interface ZdExerciseDao {
}
