/*
 * Spring service that forwards each score operation to the MyBatis mapper unchanged, adding no
 * checks or logic of its own, so each call results in exactly one mapper call.
 */
package com.belvefen.pd.elearning.classes.classassesuserscore.service.impl;

import com.belvefen.pd.elearning.classes.classassesuserscore.dao.ClassAssesUserScoreDao;
import com.belvefen.pd.elearning.classes.classassesuserscore.service.ClassAssesUserScore;
import com.belvefen.pd.elearning.classes.classassesuserscore.service.ClassAssesUserScoreQuery;
import com.belvefen.pd.elearning.classes.classassesuserscore.service.ClassAssesUserScoreService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClassAssesUserScoreServiceImpl implements ClassAssesUserScoreService {
	
	@Autowired
	private ClassAssesUserScoreDao classAssesUserScoreDao;

	@Override
	public void addClassAssesUserScore(ClassAssesUserScore classAssesUserScore) {			
		classAssesUserScoreDao.addClassAssesUserScore(classAssesUserScore);
	}

	@Override
	public void updateClassAssesUserScore(ClassAssesUserScore classAssesUserScore) {			
		classAssesUserScoreDao.updateClassAssesUserScore(classAssesUserScore);	
	}

	@Override
	public void deleteClassAssesUserScore(String[] ids) {
		// The deleted-row count returned by the mapper is dropped, so callers cannot tell whether
		// any row matched.
		classAssesUserScoreDao.deleteClassAssesUserScore(ids);
	}

	@Override
	public ClassAssesUserScore getClassAssesUserScore(String classUserScoreID) {
		return classAssesUserScoreDao.getClassAssesUserScore(classUserScoreID);
	}

	@Override
	public List<ClassAssesUserScore> listClassAssesUserScore(ClassAssesUserScoreQuery query) {		
		return classAssesUserScoreDao.listClassAssesUserScore(query);
	}

    @Override
    public ClassAssesUserScore getByassesItemIDAndUserID(String userID, String assesItemID) {
        // Argument order stays userID then assesItemID, matching the mapper's named parameters.
        return classAssesUserScoreDao.getByassesItemIDAndUserID(userID,assesItemID);
    }


}
