package com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommitteemember.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

import java.util.List;

/**
 * DJ服务类：任职情况
 */
public interface PartyOrgCommitteeMemberService {
	
	/**
	 * Table code passed to every add, batchAdd, update and delete of member rows in the
	 * implementation. It must match the table definition known to DefaultService.
	 */
	public static final String TABLE_CODE = "party_org_committee_member";
	
	 /**
     * 获取任职情况列表
     * @param query 查询参数
     * @param page 排序及分页参数
     * @return 任职情况列表
     */
    public ValueMapList listPartyOrgCommitteeMember(ValueMap query, Page page);    

	/**
	 * 批量新增编辑任职情况
	 * @param partyOrgCommitteeMemberList
	 */
	public void batchUpdate(List<PartyOrgCommitteeMember> partyOrgCommitteeMemberList,String committeeId)throws Exception;

	/**
	 * 查询所有任职记录
	 * @param query
	 * @param page
	 * @return
	 */
    ValueMapList listPartyOrgCommitteeMemberOther(ValueMap query, Page page);

	/**
	 * 排序调整
	 * @param partyOrgCommitteeMember1
	 * @param partyOrgCommitteeMember2
	 */
	void updateOrder(PartyOrgCommitteeMember partyOrgCommitteeMember1, PartyOrgCommitteeMember partyOrgCommitteeMember2);

}
