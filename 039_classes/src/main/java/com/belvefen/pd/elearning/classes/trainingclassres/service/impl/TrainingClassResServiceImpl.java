/*
 * Implements the course material service by forwarding each call unchanged to the MyBatis mapper,
 * adding no validation or mapping of its own.
 */
package com.belvefen.pd.elearning.classes.trainingclassres.service.impl;

import com.belvefen.pd.elearning.classes.trainingclassres.dao.TrainingClassResDao;
import com.belvefen.pd.elearning.classes.trainingclassres.service.TrainingClassRes;
import com.belvefen.pd.elearning.classes.trainingclassres.service.TrainingClassResQuery;
import com.belvefen.pd.elearning.classes.trainingclassres.service.TrainingClassResService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TrainingClassResServiceImpl implements TrainingClassResService {
	
	@Autowired
	private TrainingClassResDao trainingClassResDao;
	
	@Override
	public void addTrainingClassRes(TrainingClassRes trainingclassres) {
		trainingClassResDao.addTrainingClassRes(trainingclassres);
		
	}
	
	@Override
	public void updateTrainingClassRes(TrainingClassRes trainingclassres) {
		trainingClassResDao.updateTrainingClassRes(trainingclassres);
		
	}
	
	@Override
	public void deleteTrainingClassRes(String[] trainingClassResID) {
		// The mapper's affected-row count is discarded here, so callers cannot tell how many ids
		// matched.
		trainingClassResDao.deleteTrainingClassRes(trainingClassResID);
		
	}

	@Override
	public TrainingClassRes getTrainingClassRes(String trainingClassResID) {
		// Returns null when no row matches, since MyBatis yields null for a single-row select with
		// no result.
		return trainingClassResDao.getTrainingClassRes(trainingClassResID);
	}

	@Override
	public List<TrainingClassRes> listTrainingClassRes(TrainingClassResQuery query) {
		return trainingClassResDao.listTrainingClassRes(query);
	}
	
}
