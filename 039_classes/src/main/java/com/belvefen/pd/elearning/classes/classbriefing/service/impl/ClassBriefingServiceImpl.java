/*
 * Implements briefing operations over the mapper. Creation stamps both dates, zeroes the counters,
 * enables the record and appends it after the highest order number in its class. Reordering
 * resolves a target row to an ID, reads both order numbers, shifts the rows between them inside
 * the parent group and then gives the moved row the target's number, all in one transaction. The
 * other methods pass straight to the mapper.
 */
package com.belvefen.pd.elearning.classes.classbriefing.service.impl;

import com.belvefen.pd.elearning.classes.classbriefing.dao.ClassBriefingDao;
import com.belvefen.pd.elearning.classes.classbriefing.service.ClassBriefing;
import com.belvefen.pd.elearning.classes.classbriefing.service.ClassBriefingQuery;
import com.belvefen.pd.elearning.classes.classbriefing.service.ClassBriefingService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ClassBriefingServiceImpl implements ClassBriefingService {

	@Autowired
	private ClassBriefingDao classBriefingDao;

	@Override
	public void addClassBriefing(ClassBriefing classBriefing) {
		classBriefing.setCreateDate(new Date());
		classBriefing.setUpdateDate(new Date());
		classBriefing.setDownloadNum(0);
		classBriefing.setPreviewNum(0);
		classBriefing.setIsEnable(1);
		// The class ID serves as the parent group for order numbers: with rows numbered up to 4
		// the new one gets 5, and a class with no rows (null max) starts at 1.
		Integer maxOrderNum = classBriefingDao.getMaxOrderNum(classBriefing.getClassID());
		classBriefing.setOrderNum(maxOrderNum == null ? 1 : maxOrderNum + 1);
		classBriefingDao.addClassBriefing(classBriefing);
	}

	@Override
	public void updateClassBriefing(ClassBriefing classBriefing) {
		classBriefing.setUpdateDate(new Date());

		classBriefingDao.updateClassBriefing(classBriefing);
	}

	@Override
	public void deleteClassBriefing(String[] classBriefingIds) {
		classBriefingDao.deleteClassBriefing(classBriefingIds);
	}

	@Override
	public ClassBriefing getClassBriefing(String classBriefingId) {
		return classBriefingDao.getClassBriefing(classBriefingId);
	}

	@Override
	public List<ClassBriefing> listClassBriefing(ClassBriefingQuery query) {

		return classBriefingDao.listClassBriefing(query);
	}

	@Override
	@Transactional
	public void moveToRow(String parentID, int targetRow, String sourceID) {
		String id = classBriefingDao.getIdByRow(parentID, targetRow);
		moveToRow(parentID, id, sourceID);
	}

	@Override
	@Transactional
	public void moveToRow(String parentID, String targetID, String sourceID) {
		// Moving a row onto itself changes nothing.
		if (targetID.equals(sourceID)) {
			return;
		}
		Integer tn = classBriefingDao.getOrderNum(targetID);// 拖拽到
		Integer sn = classBriefingDao.getOrderNum(sourceID);// 被拖拽
		if (tn > sn) {// 向后移动
			classBriefingDao.increaseOrderNum(parentID, tn, -1);
		} else if (tn < sn) {// 向前移动：将前面所有序号加一
			// Example: source at 4, target at 2 calls increaseOrderNum(parent, 2, 4), then the
			// source is set to 2, taking the target's place.
			classBriefingDao.increaseOrderNum(parentID, tn, sn);
		}
		// If both numbers are equal but the IDs differ, neither shift runs and the source simply
		// gets the same number again.
		classBriefingDao.updateOrderNum(sourceID, tn);// 目标修改为拖拽到的序号
	}

	@Override
	public void updateClassBriefingDownloadNum(String id) {
		classBriefingDao.updateClassBriefingDownloadNum(id);
	}

	@Override
	public void updateClassBriefingPreviewNum(String id) {
		classBriefingDao.updateClassBriefingPreviewNum(id);
	}

}
