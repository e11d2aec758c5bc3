/*
 * Spring service that forwards each study-note operation straight to the MyBatis DAO. It adds no
 * checks, no transformation and no transaction handling of its own. The controller depends on the
 * service interface, and Spring injects this class.
 */
package com.belvefen.pd.elearning.classes.studynotes.service.impl;

import com.belvefen.pd.elearning.classes.studynotes.dao.TrainingClassNotesDao;
import com.belvefen.pd.elearning.classes.studynotes.service.TrainingClassNotes;
import com.belvefen.pd.elearning.classes.studynotes.service.TrainingClassNotesQuery;
import com.belvefen.pd.elearning.classes.studynotes.service.TrainingClassNotesService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TrainingClassNotesServiceImpl implements TrainingClassNotesService {
	@Autowired
	private TrainingClassNotesDao trainingClassNotesDao;

	@Override
	public void addTrainingClassNotes(TrainingClassNotes trainingClassNotes) {
		trainingClassNotesDao.addTrainingClassNotes(trainingClassNotes);
	}

	@Override
	public void updateTrainingClassNotes(TrainingClassNotes trainingClassNotes) {
		trainingClassNotesDao.updateTrainingClassNotes(trainingClassNotes);
	}

	@Override
	public void deleteTrainingClassNotes(String[] ids) {
		// The DAO's deleted-row count is dropped here, so IDs that match nothing still return
		// normally.
		trainingClassNotesDao.deleteTrainingClassNotes(ids);
	}

	@Override
	public TrainingClassNotes getTrainingClassNotes(String trainingStudyNotesID) {
		// Returns whatever the DAO returns; a single-row MyBatis select that finds nothing gives
		// null.
		return trainingClassNotesDao.getTrainingClassNotes(trainingStudyNotesID);
	}

	@Override
	public List<TrainingClassNotes> listTrainingClassNotes(TrainingClassNotesQuery query) {
		return trainingClassNotesDao.listTrainingClassNotes(query);
	}

}
