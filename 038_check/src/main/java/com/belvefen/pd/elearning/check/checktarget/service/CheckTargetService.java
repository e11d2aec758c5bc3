package com.belvefen.pd.elearning.check.checktarget.service;

import com.belvefen.pd.elearning.check.checktarget.web.model.CheckTargetInfo;
import com.belvefen.pd.elearning.check.checktarget.web.model.CheckTargetModel;

import java.util.List;

/**
 * 考核指标接口
 */
public interface CheckTargetService {

	/**
	 * 增加 考核指标对象
	 * 
	 * @param checkTarget
	 */
	void addCheckTarget(CheckTarget checkTarget);

	/**
	 * 更新 考核指标对象
	 * 
	 * @param checkTarget
	 */
	void updateCheckTarget(CheckTarget checkTarget);

	/**
	 * 根据考核指标ID删除考核指标对象
	 *
	 * @param ids
	 *            考核指标ID
	 */
	void deleteCheckTarget(String[] ids);

	/**
	 * 根据考核指标Id查询考核指标实体对象
	 *
	 * @param checkTargetId
	 * 			考核指标Id
	 * @return 考核指标实体对象
	 */
	CheckTarget getCheckTarget(String checkTargetId);

	/**
	 * 根据查询条件分页查询考核指标列表
	 * @param query 查询条件对象
	 * @return 考核指标实体对象列表
	 */
	List<CheckTarget> listCheckTarget(CheckTargetQuery<CheckTarget> query);

    /**
     * Saves each target in turn: update when targetID is set, insert when it is null or empty.
     */
    void updateTargets(List<CheckTarget> targets);

	/**
	 * Query variant returning CheckTargetModel rows.
	 */
	List<CheckTargetModel> listCheckTargetWithObjs(CheckTargetQuery<CheckTargetModel> query);

    /**
     * Loads all targets of one check and places each one in the CheckTargetInfo slot for its code.
     */
    CheckTargetInfo getCheckTargetInfo(String checkID);

    /**
     * Syncs the fixed set of codes for a check: selected slots are inserted or updated, unselected
     * ones are deleted.
     */
    void saveTarget(CheckTargetInfo checkTargetInfo);
}
