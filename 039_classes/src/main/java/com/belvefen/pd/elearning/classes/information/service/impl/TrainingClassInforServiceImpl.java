/*
 * Implements the class-information service as a plain pass-through to the MyBatis mapper. Each
 * method makes exactly one mapper call, with no checks, conversion or transaction handling of its
 * own.
 */
package com.belvefen.pd.elearning.classes.information.service.impl;

import com.belvefen.pd.elearning.classes.information.dao.TrainingClassInforDao;
import com.belvefen.pd.elearning.classes.information.service.TrainingClassInfor;
import com.belvefen.pd.elearning.classes.information.service.TrainingClassInforService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TrainingClassInforServiceImpl implements TrainingClassInforService{

	@Autowired
	private TrainingClassInforDao trainingClassInforDao;
	
	@Override
	public void addTrainingClassInfor(TrainingClassInfor trainingClassInfor) {
		trainingClassInforDao.addTrainingClassInfor(trainingClassInfor);
	}

	@Override
	public void deleteTrainingClassInfor(String[] ids) {
		// Removes only local link rows. The workbench controller deletes the remote items itself.
		trainingClassInforDao.deleteTrainingClassInfor(ids);
	}

	@Override
	public List<String> listInforIDByClassID(String classID) {
		// MyBatis returns an empty list, not null, when no rows match. The controllers' isEmpty
		// check relies on this.
		return trainingClassInforDao.listInforIDByClassID(classID);
	}
}
