/*
 * Spring service that fills in defaults on new student thesis records for a class assessment and
 * otherwise passes each call straight to the injected DAO. Only the add path changes its argument:
 * it marks the record enabled and stamps the creation time before the DAO insert. Update, delete,
 * the single and list lookups and the lookup by assessment and user pass their arguments through
 * unchanged.
 */
package com.belvefen.pd.elearning.classes.classassesuserthesis.service.impl;

import com.belvefen.pd.elearning.classes.classassesuserthesis.dao.ClassAssesUserThesisDao;
import com.belvefen.pd.elearning.classes.classassesuserthesis.service.ClassAssesUserThesis;
import com.belvefen.pd.elearning.classes.classassesuserthesis.service.ClassAssesUserThesisQuery;
import com.belvefen.pd.elearning.classes.classassesuserthesis.service.ClassAssesUserThesisService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClassAssesUserThesisServiceImpl implements ClassAssesUserThesisService {

	@Autowired
	private ClassAssesUserThesisDao classAssesUserThesisDao;

	@Override
	public void addClassAssesUserThesis(ClassAssesUserThesis classAssesUserThesis) {
		// Every new record starts enabled (1) and dated now, overwriting whatever the caller set,
		// so the portal submit endpoint does not have to supply these fields.
		classAssesUserThesis.setIsEnable(1);
		classAssesUserThesis.setCreateDate(new Date());
		classAssesUserThesisDao.addClassAssesUserThesis(classAssesUserThesis);
	}

	@Override
	public void updateClassAssesUserThesis(ClassAssesUserThesis classAssesUserThesis) {
		classAssesUserThesisDao.updateClassAssesUserThesis(classAssesUserThesis);
	}

	@Override
	public void deleteClassAssesUserThesis(String[] ids) {
		classAssesUserThesisDao.deleteClassAssesUserThesis(ids);
	}

	@Override
	public ClassAssesUserThesis getClassAssesUserThesis(String id) {
		return classAssesUserThesisDao.getClassAssesUserThesis(id);
	}

	@Override
	public List<ClassAssesUserThesis> listClassAssesUserThesis(ClassAssesUserThesisQuery query) {
		return classAssesUserThesisDao.listClassAssesUserThesis(query);
	}

	@Override
	public ClassAssesUserThesis getByCheckIDAndUserID(String userID,String classAssesID) {
		// The argument order is user ID first, then assessment ID, and the same order goes to the
		// DAO, so callers must not swap them.
		return classAssesUserThesisDao.getByCheckIDAndUserID(userID,classAssesID);
	}


}
