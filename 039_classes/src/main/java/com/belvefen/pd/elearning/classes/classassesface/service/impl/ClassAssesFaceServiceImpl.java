/*
 * Implements the assessment service as a thin layer over the mapper, with two pieces of logic of
 * its own: default values on insert, and loading of assessment items when a single assessment is
 * read. Items come from the separate item service, queried by assessment ID.
 */
package com.belvefen.pd.elearning.classes.classassesface.service.impl;

import com.belvefen.pd.elearning.classes.classassesface.dao.ClassAssesFaceDao;
import com.belvefen.pd.elearning.classes.classassesface.service.ClassAssesFace;
import com.belvefen.pd.elearning.classes.classassesface.service.ClassAssesFaceQuery;
import com.belvefen.pd.elearning.classes.classassesface.service.ClassAssesFaceService;
import com.belvefen.pd.elearning.classes.classassesfaceitem.service.ClassAssesFaceItem;
import com.belvefen.pd.elearning.classes.classassesfaceitem.service.ClassAssesFaceItemQuery;
import com.belvefen.pd.elearning.classes.classassesfaceitem.service.ClassAssesFaceItemService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClassAssesFaceServiceImpl implements ClassAssesFaceService {

	@Autowired
	private ClassAssesFaceDao classAssesFaceDao;
	@Autowired
	private ClassAssesFaceItemService classAssesFaceItemService;

	@Override
	public void addClassAssesFace(ClassAssesFace classAssesFace) {
		// Whatever the caller sent for creation date, enable flag and publish state is
		// overwritten, so every new assessment starts enabled and unpublished.
		classAssesFace.setCreateDate(new Date());
		classAssesFace.setIsEnable(ClassAssesFace.IS_ENABLE_Y);
		classAssesFace.setPublishState(ClassAssesFace.STATE_PUBLISH_N);
		classAssesFaceDao.addClassAssesFace(classAssesFace);
	}

	@Override
	public void updateClassAssesFace(ClassAssesFace classAssesFace) {
		classAssesFaceDao.updateClassAssesFace(classAssesFace);
	}

	@Override
	public void updateClassAssesFaceWithNull(ClassAssesFace classAssesFace) {
		classAssesFaceDao.updateClassAssesFaceWithNull(classAssesFace);
	}

	@Override
	public void deleteClassAssesFace(String[] ids) {
		// The deleted-row count from the mapper is dropped, so deleting unknown IDs completes
		// without any signal here.
		classAssesFaceDao.deleteClassAssesFace(ids);
	}

	@Override
	public ClassAssesFace getClassAssesFace(String classAssesID) {
		// The ID must match an existing row, because the item lookup below reads the ID back from
		// the loaded object.
		ClassAssesFace classAssesFace = classAssesFaceDao.getClassAssesFace(classAssesID);
		//查询考核项
		ClassAssesFaceItemQuery query = new ClassAssesFaceItemQuery();
		query.setSearchClassAssesID(classAssesFace.getClassAssesID());
		List<ClassAssesFaceItem> classAssesFaceItemList = classAssesFaceItemService.listClassAssesFaceItem(query);
		
		// The item list is set only here. The listing methods return the mapper rows as they come.
		classAssesFace.setClassAssesFaceItemList(classAssesFaceItemList);
		return classAssesFace;
	}

	@Override
	public List<ClassAssesFace> listClassAssesFace(ClassAssesFaceQuery query) {

		return classAssesFaceDao.listClassAssesFace(query);
	}
	
	@Override
	public List<ClassAssesFace> listUserClassAssesFace(ClassAssesFaceQuery query) {
		return classAssesFaceDao.listUserClassAssesFace(query);
	}

	@Override
	public void updatePublishState(String[] ids, Integer publishState) {
		classAssesFaceDao.updatePublishState(ids, publishState);
	}
}
