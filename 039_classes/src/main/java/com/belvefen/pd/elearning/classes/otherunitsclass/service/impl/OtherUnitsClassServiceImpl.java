/*
 * Spring service that passes each operation to the MyBatis mapper. Only add does extra work: it
 * derives classYear from startDate before inserting.
 */
package com.belvefen.pd.elearning.classes.otherunitsclass.service.impl;

import com.belvefen.pd.elearning.classes.otherunitsclass.dao.OtherUnitsClassDao;
import com.belvefen.pd.elearning.classes.otherunitsclass.service.OtherUnitsClass;
import com.belvefen.pd.elearning.classes.otherunitsclass.service.OtherUnitsClassQuery;
import com.belvefen.pd.elearning.classes.otherunitsclass.service.OtherUnitsClassService;

import java.text.SimpleDateFormat;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OtherUnitsClassServiceImpl implements OtherUnitsClassService {

	@Autowired
	private OtherUnitsClassDao otherUnitsClassDao;
	
	
	@Override
	public void addOtherUnitsClass(OtherUnitsClass otherUnitsClass) {
		
		//以开始时间的年份作为培训班年度
		if(otherUnitsClass.getStartDate() != null) {
			// A local formatter per call keeps SimpleDateFormat, which is not thread-safe, out of
			// shared state. The "yyyy" pattern uses the JVM default time zone, so a start at the
			// very end of a year can yield either year depending on that zone.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
			otherUnitsClass.setClassYear(Integer.valueOf(sdf.format(otherUnitsClass.getStartDate())));
		}
		otherUnitsClassDao.addOtherUnitsClass(otherUnitsClass);
	}

	@Override
	public void updateOtherUnitsClass(OtherUnitsClass otherUnitsClass) {
		// No year derivation happens here, so a changed startDate leaves classYear as the caller
		// sent it.
		otherUnitsClassDao.updateOtherUnitsClass(otherUnitsClass);
	}

	@Override
	public void deleteOtherUnitsClass(String[] classID) {
		otherUnitsClassDao.deleteOtherUnitsClass(classID);		
	}

	@Override
	public OtherUnitsClass getOtherUnitsClass(String classID) {
		
		return otherUnitsClassDao.getOtherUnitsClass(classID);
	}

	@Override
	public List<OtherUnitsClass> listOtherUnitsClass(OtherUnitsClassQuery query) {
		
		return otherUnitsClassDao.listOtherUnitsClass(query);
	}

}
