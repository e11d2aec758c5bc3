/*
 * Spring service that forwards assessment item calls to the MyBatis mapper, adding validation only
 * on add and update.
 */
package com.belvefen.pd.elearning.classes.classassesfaceitem.service.impl;

import com.belvefen.pd.elearning.classes.classassesfaceitem.dao.ClassAssesFaceItemDao;
import com.belvefen.pd.elearning.classes.classassesfaceitem.service.ClassAssesFaceItem;
import com.belvefen.pd.elearning.classes.classassesfaceitem.service.ClassAssesFaceItemQuery;
import com.belvefen.pd.elearning.classes.classassesfaceitem.service.ClassAssesFaceItemService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClassAssesFaceItemServiceImpl implements ClassAssesFaceItemService {
	
	@Autowired
	private ClassAssesFaceItemDao classAssesFaceItemDao;

	@Override
	public void addClassAssesFaceItem(ClassAssesFaceItem classAssesFaceItem) {
		// The enable flag is set before validation, so even an item that is then skipped comes
		// back to the caller with isEnable 1.
		classAssesFaceItem.setIsEnable(1);
		// An item is inserted only when its name is neither empty nor null and its score is set;
		// otherwise the call returns without error and nothing is written. The empty check runs
		// first yet still handles null, since equals on an empty string returns false for null.
		if (!"".equals(classAssesFaceItem.getAssesItemName())&&classAssesFaceItem.getAssesItemName()!=null&&classAssesFaceItem.getAssesItemScore()!=null) {
		  classAssesFaceItemDao.addClassAssesFaceItem(classAssesFaceItem);
		}
	}
	
	@Override
	public void updateClassAssesFaceItem(ClassAssesFaceItem classAssesFaceItem) {
		// Same name and score check as on add; an item that fails it is left unchanged in storage
		// and no error is raised.
		if (!"".equals(classAssesFaceItem.getAssesItemName())&&classAssesFaceItem.getAssesItemName()!=null&&classAssesFaceItem.getAssesItemScore()!=null) {
			classAssesFaceItemDao.updateClassAssesFaceItem(classAssesFaceItem);
		}


	}
	
	@Override
	public void deleteClassAssesFaceItem(String[] ids) {
		// The deleted row count returned by the mapper is discarded here.
		classAssesFaceItemDao.deleteClassAssesFaceItem(ids);

	}

	@Override
	public void deleteAssesItemByClassAsses(String classAssesID) {
		classAssesFaceItemDao.deleteAssesItemByClassAsses(classAssesID);
	}

	@Override
	public ClassAssesFaceItem getClassAssesFaceItem(String assesItemID) {
		return classAssesFaceItemDao.getClassAssesFaceItem(assesItemID);
	}

	@Override
	public List<ClassAssesFaceItem> listClassAssesFaceItem(ClassAssesFaceItemQuery query) {
		return classAssesFaceItemDao.listClassAssesFaceItem(query);
	}

}
