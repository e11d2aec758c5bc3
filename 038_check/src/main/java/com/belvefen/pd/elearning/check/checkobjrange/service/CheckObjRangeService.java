/*
 * Declares the check object range operations: add one range or a batch of entity IDs under a
 * shared template, update, delete by ID, by check or by condition, look up, and list ranges,
 * organizations, users and organization professions; every method except addCheckObjRanges has a
 * matching CheckObjRangeDao method.
 */
package com.belvefen.pd.elearning.check.checkobjrange.service;

import com.belvefen.pd.elearning.check.checkobjrange.web.model.CheckOrgModel;
import com.belvefen.pd.elearning.check.checkobjrange.web.model.CheckUserModel;
import com.belvefen.pd.elearning.check.checkobjrange.web.model.RangeOrgProfession;

import java.util.List;

/**
 * 考核对象范围 Service
 */
public interface CheckObjRangeService {

    /**
     * 为考核加入一组范围对象（机构、职级或用户）
     */
    void addCheckObjRanges(CheckObjRange checkObjRange, String[] entityIDs);

    void addCheckObjRange(CheckObjRange checkObjRange);

    void updateCheckObjRange(CheckObjRange checkObjRange);

    void deleteCheckObjRange(String[] ids);

    CheckObjRange getCheckObjRange(String checkObjRangeID);

    List<CheckObjRange> listCheckObjRange(CheckObjRangeQuery<CheckObjRange> query);

    /**
     * 删除考核的范围；entityCode、entityIDs 为空时不按其过滤
     */
    void deleteByCheckID(String checkID, String entityCode, String[] entityIDs);

    List<CheckOrgModel> listCheckOrg(CheckObjRangeQuery<CheckOrgModel> query);

    List<RangeOrgProfession> listRangeOrgProfession(String[] checkIDs);

    List<CheckUserModel> listCheckUser(CheckObjRangeQuery<CheckUserModel> query);

    /**
     * The argument order here is entityIDs, checkID, entityCode, unlike deleteByCheckID's checkID,
     * entityCode, entityIDs; swapping checkID and entityCode still compiles since both are
     * Strings.
     */
    int deleteObjRangeByCondition(String[] entityIDs, String checkID, String entityCode);
}
