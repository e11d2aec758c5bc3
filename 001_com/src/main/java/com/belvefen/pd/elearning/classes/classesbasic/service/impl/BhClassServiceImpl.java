/*
 * Service bean that answers listClassByUserId by passing the user id and training type to
 * TrainingClassBasicDao and returning its list unchanged; it holds no state beyond the injected
 * DAO.
 */
package com.belvefen.pd.elearning.classes.classesbasic.service.impl;

import com.belvefen.pd.elearning.classes.classesbasic.dao.TrainingClassBasicDao;
import com.belvefen.pd.elearning.classes.classesbasic.service.BhClassService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BhClassServiceImpl implements BhClassService {

	@Autowired
	private TrainingClassBasicDao trainingClassBasicDao;

	@Override
	public List<TrainingClass> listClassByUserId(String userId, String trainingType) {
		return trainingClassBasicDao.listClassByUserId(userId,trainingType);
	}

}
