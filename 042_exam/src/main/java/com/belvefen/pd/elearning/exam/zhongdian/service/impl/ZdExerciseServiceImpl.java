/*
 * Spring service that inherits all its behaviour from ExerciseServiceImpl and injects a
 * ZdExerciseDao into its own private field.
 */
package com.belvefen.pd.elearning.exam.zhongdian.service.impl;

import com.belvefen.pd.elearning.exam.service.exercise.impl.ExerciseServiceImpl;
import com.belvefen.pd.elearning.exam.zhongdian.dao.ZdExerciseDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ZdExerciseServiceImpl extends ExerciseServiceImpl {
  @Autowired
  private ZdExerciseDao exerciseDao;

}
