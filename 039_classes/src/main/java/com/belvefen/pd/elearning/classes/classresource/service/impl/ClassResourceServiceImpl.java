/*
 * Service for shared class resources that passes CRUD and list calls straight to the DAO and keeps
 * the order numbers of records under one parent in sequence. The row-based move finds the id at
 * the target row and hands off to the id-based move. That move reads both order numbers, shifts
 * the records between them through the DAO and then writes the source's new number. Both moves are
 * transactional, so the shift and the final write commit or roll back together.
 */
package com.belvefen.pd.elearning.classes.classresource.service.impl;

import com.belvefen.pd.elearning.classes.classresource.dao.ClassResourceDao;
import com.belvefen.pd.elearning.classes.classresource.feign.MsRourceFeignClient;
import com.belvefen.pd.elearning.classes.classresource.service.ClassResource;
import com.belvefen.pd.elearning.classes.classresource.service.ClassResourceQuery;
import com.belvefen.pd.elearning.classes.classresource.service.ClassResourceService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ClassResourceServiceImpl implements ClassResourceService {

	@Autowired
	private ClassResourceDao classResourceDao;

	@Autowired
	private MsRourceFeignClient msRourceFeignClient;

	@Override
	public void addClassResource(ClassResource classResource) {
		// Every new record starts with a download count of zero, whatever the caller sent.
		classResource.setDownLoadNum(0);
		classResourceDao.addClassResource(classResource);
	}

	@Override
	public void updateClassResource(ClassResource classResource) {

		classResourceDao.updateClassResource(classResource);
	}

	@Override
	public void deleteClassResource(String[] ids) {

		classResourceDao.deleteClassResource(ids);
	}

	@Override
	public ClassResource getClassResource(String id) {

		return classResourceDao.getClassResource(id);
	}

	@Override
	public List<ClassResource> listClassResource(ClassResourceQuery query) {
		List<ClassResource> rouList = classResourceDao.listClassResource(query);
		return rouList;
	}

	@Override
	@Transactional
	public void moveToRow(String parentID, int targetRow, String sourceID) {
		// 获取rowNumber为targetRow的主键的值
		String id = classResourceDao.getIdByRow(parentID, targetRow);
		// Called through this, so it runs inside the current transaction; the id found must not be
		// null, because the id-based move calls equals on targetID.
		this.moveToRow(parentID, id, sourceID);
	}

	@Override
	@Transactional
	public void moveToRow(String parentID, String targetID, String sourceID) {
		if (targetID.equals(sourceID)) {
			return;
		}
		// 获取目标记录的序号
		Integer tn = classResourceDao.getOrderNum(targetID);
		// 获取要移动记录的序号
		Integer sn = classResourceDao.getOrderNum(sourceID);

		// Equal order numbers match neither branch, so nothing changes. When moving up, for
		// example with target 2 and source 5, the DAO shifts from 2 to 5 and the source then takes
		// 2.
		if (tn > sn) {
			// 要移动的记录在目标记录之前，目标记录及以下的记录都减一
			classResourceDao.increaseOrderNum(parentID, tn + 1, -1);
			classResourceDao.updateOrderNum(sourceID, tn + 1);
		} else if (tn < sn) {
			classResourceDao.increaseOrderNum(parentID, tn, sn);
			classResourceDao.updateOrderNum(sourceID, tn);
		}
	}

	@Override
	public ClassResource resOrderNumMax() {
		return classResourceDao.resOrderNumMax();
	}
}
