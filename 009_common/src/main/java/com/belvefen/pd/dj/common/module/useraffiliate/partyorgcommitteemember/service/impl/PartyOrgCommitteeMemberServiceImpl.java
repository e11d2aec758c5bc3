/*
 * Reads and rewrites the members of a party organization committee: listing goes through a query
 * class or a hand-built three-table join, batchUpdate brings a committee's stored members in line
 * with a submitted list, and updateOrder moves one member's order number. batchUpdate and
 * updateOrder both load the committee's current members through listPartyOrgCommitteeMember first,
 * and both run in a transaction, so an exception thrown midway undoes earlier writes of the same
 * call. batchUpdate also writes the names of members holding secretary duties into the owning
 * organization's leader field.
 */
package com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommitteemember.service.impl;

import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectConditionBuilder;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.BeanDefUtils;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;
import com.belvefen.pd.dj.common.module.partyuser.service.UserService;
import com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommittee.service.PartyOrgCommittee;
import com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommitteemember.constant.PartDutyEnum;
import com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommitteemember.query.PartyOrgCommitteeMemberQuery;
import com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommitteemember.service.PartyOrgCommitteeMember;
import com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommitteemember.service.PartyOrgCommitteeMemberService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * DJ服务实现类：任职情况
 */
@Service
public class PartyOrgCommitteeMemberServiceImpl extends DefaultService implements PartyOrgCommitteeMemberService {

	/**
	 * Used by batchUpdate to look up each secretary's user name.
	 */
	@Autowired
	private UserService userService;

	/**
	 * Receives the organization update that carries the joined secretary names.
	 */
	@Autowired
	private OrganizationService organizationService;

    @Override
    public ValueMapList listPartyOrgCommitteeMember(ValueMap param, Page page) {
    	
    	// PartyOrgCommitteeMemberQuery turns the param map into the query; batchUpdate and
    	// updateOrder call this with a null page and only committeeId set.
    	QuerySupport queryBean = super.getQuery(PartyOrgCommitteeMemberQuery.class, param);
        return super.list(queryBean, page);
    }

	@Override
	@Transactional(rollbackFor = Exception.class)
	public void batchUpdate(List<PartyOrgCommitteeMember> partyOrgCommitteeMemberList, String committeeId) throws Exception {
		// A null or empty committeeId is rejected before anything is read or written.
		if(committeeId==null||committeeId.isEmpty()){
			throw new Exception("参数异常");
		}

		// Loaded first so its orgId is known when the leader names are written at the end.
		PartyOrgCommittee committee = get("PARTY_ORG_COMMITTEE",committeeId).convert(PartyOrgCommittee.class);
		//原始数据
		PartyOrgCommittee serarch = new PartyOrgCommittee();
		serarch.setCommitteeId(committeeId);
		// A PartyOrgCommittee with only committeeId set serves as the query map, to fetch this
		// committee's stored members.
		ValueMapList valueMapList = listPartyOrgCommitteeMember(serarch,null);
		// Indexed by member ID; every entry still here after the loop is a stored member missing
		// from the submitted list and is deleted below.
		Map<String , PartyOrgCommitteeMember> sourceDataMap = new HashMap<>(valueMapList!=null?valueMapList.size():0);
		int maxOrder = 1;
		if(valueMapList!=null&&valueMapList.size()>0) {
			List<PartyOrgCommitteeMember> partyOrgCommitteeMembers = valueMapList.convertList(PartyOrgCommitteeMember.class);
			for (PartyOrgCommitteeMember partyOrgCommitteeMember : partyOrgCommitteeMembers) {
				sourceDataMap.put(partyOrgCommitteeMember.getCommitteeMemberId(), partyOrgCommitteeMember);
				if(partyOrgCommitteeMember.getOrderNum()!=null&&partyOrgCommitteeMember.getOrderNum()>maxOrder){
					maxOrder++;
				}
			}
		}
		// Collects the names of members with any of the four secretary duties, joined by 、; two
		// such members P and Q give P、Q, and with none it stays null.
		String shuji =null;
		//明细列表
		if(partyOrgCommitteeMemberList!=null&&!partyOrgCommitteeMemberList.isEmpty()) {
			// One timestamp and one current user are shared by every row changed in this call.
			Date date = new Date();
			String createUserId = UserHodler.getUserId();
			String createUserName = UserHodler.getUserName();
			List<PartyOrgCommitteeMember> addList = new ArrayList<>(partyOrgCommitteeMemberList.size());
			for (PartyOrgCommitteeMember partyOrgCommitteeMember : partyOrgCommitteeMemberList) {
				String memberId = partyOrgCommitteeMember.getCommitteeMemberId();
				if(partyOrgCommitteeMember.getPartyDuty().equals(PartDutyEnum.DANGWEISHUJI.getValue())
						||partyOrgCommitteeMember.getPartyDuty().equals(PartDutyEnum.DANGZUSHUJI.getValue())
						||partyOrgCommitteeMember.getPartyDuty().equals(PartDutyEnum.DANGZONGZHISHUJI.getValue())
						||partyOrgCommitteeMember.getPartyDuty().equals(PartDutyEnum.DANGZHIBUSHUJI.getValue())){
					shuji =(shuji==null?"":shuji+"、")+userService.getUser(partyOrgCommitteeMember.getUserId()).getUserName();
				}
				// A submitted member with an ID must already belong to this committee; an unknown
				// ID throws, and the transaction undoes all earlier writes of the call.
				if (memberId!=null&&!memberId.isEmpty()) {
					if (sourceDataMap.containsKey(memberId)) {
						PartyOrgCommitteeMember sourceData = sourceDataMap.get(memberId);
						//需要更新
						sourceData.setLastModifyDate(date);
						sourceData.setUserId(partyOrgCommitteeMember.getUserId());
						sourceData.setPartyDuty(partyOrgCommitteeMember.getPartyDuty());
						sourceData.setJobStartDate(partyOrgCommitteeMember.getJobStartDate());
						super.update(TABLE_CODE,partyOrgCommitteeMember);
						// Removing the matched entry keeps it out of the delete step; a duplicate
						// ID in the list then finds no entry on its second occurrence and throws.
						sourceDataMap.remove(memberId);
					} else {
						throw new Exception("参数异常");
					}
				} else {
					//需要新增
					partyOrgCommitteeMember.setCreateDate(date);
					partyOrgCommitteeMember.setCreateUserId(createUserId);
					partyOrgCommitteeMember.setCreateUserName(createUserName);
					partyOrgCommitteeMember.setCommitteeId(committeeId);
					// New members take consecutive order numbers from maxOrder upward, in the
					// order they appear in the submitted list.
					partyOrgCommitteeMember.setOrderNum(maxOrder++);
					addList.add(partyOrgCommitteeMember);
				}
			}
			//新增批量
			if(addList.size()>0){
				super.batchAdd(TABLE_CODE,addList);
			}
		}
		// Example: stored A, B, C and a list holding A plus one member without an ID updates A,
		// adds the new one and deletes B and C; a null or empty list deletes every stored member.
		if(sourceDataMap.size()>0){
			//删除
			super.delete(TABLE_CODE,sourceDataMap.keySet().toArray(new String[0]));
		}
		// A fresh Organization with only orgId and partyOrgLeader set is passed to the update, so
		// the leader field follows the current secretaries.
		Organization organization = new Organization();
		organization.setOrgId(committee.getOrgId());
		organization.setPartyOrgLeader(shuji);
		organizationService.update(organization);
	}

	@Override
	public ValueMapList listPartyOrgCommitteeMemberOther(ValueMap query, Page page){
		// Joins organizations to their committees on orgId and committees to their members on
		// committeeId, leaving out the join keys and audit columns of the committee and member
		// tables.
		SelectBuilder selectBuilder = new SelectBuilder(query);
		selectBuilder.bindFields("ko",super.getFieldDefList("K_ORGANIZATION"))
				.bindFields("poc",BeanDefUtils.excludeField(super.getFieldDefList("PARTY_ORG_COMMITTEE"),"orgId","lastModifyDate","lastModifyUserId","lastModifyUserName"))
				.bindFields("pocm",BeanDefUtils.excludeField(super.getFieldDefList("party_org_committee_member"),"committeeId","lastModifyDate","createDate","createUserId","createUserName"));
		SelectConditionBuilder where = selectBuilder.from("ko", super.getEntityDef("K_ORGANIZATION"))
				.innerJoinOn("poc", super.getEntityDef("PARTY_ORG_COMMITTEE"),"orgId")
				.innerJoinOn("pocm", super.getEntityDef("party_org_committee_member"),"committeeId")
				.where();
		where.and("pocm.party_duty", ConditionBuilder.ConditionType.IN,"partyDuty")
				.and("pocm.user_id", ConditionBuilder.ConditionType.EQUALS,"userId")
				.and("poc.is_current", ConditionBuilder.ConditionType.EQUALS,"isCurrent")
				.and("poc.org_id", ConditionBuilder.ConditionType.EQUALS,"dutyOrgId");
		// The query keys partyDuty, userId, isCurrent and dutyOrgId feed the conditions above;
		// isCurrentDuty equal to 1 also keeps only rows whose member has a duty.
		Integer isCurrentDuty = query.getValueAsInteger("isCurrentDuty");
		//有在职任职
		if(isCurrentDuty!=null&&isCurrentDuty==1){
			where.and("pocm.party_duty", ConditionBuilder.ConditionType.IS_NOT_NULL);
		}

		where.orderByDynamic().mapping("ko.order_num","orderNumOrder");
		// Sorting is exposed only through the name orderNumOrder, mapped to the organization's
		// order_num column.
		return super.list(selectBuilder.build(),page);
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public void updateOrder(PartyOrgCommitteeMember partyOrgCommitteeMember1, PartyOrgCommitteeMember partyOrgCommitteeMember2) {
		// Loads every member of member1's committee; the last entry of this list supplies the
		// order number when member2 is null.
		PartyOrgCommittee serarch = new PartyOrgCommittee();
		serarch.setCommitteeId(partyOrgCommitteeMember1.getCommitteeId());
		List<PartyOrgCommitteeMember> valueMapList = listPartyOrgCommitteeMember(serarch,null).convertList(PartyOrgCommitteeMember.class);
		Date date = new Date();
		// One partial record carrying lastModifyDate is reused for every update in this method,
		// with only its ID and order changed between writes.
		PartyOrgCommitteeMember partyOrgCommitteeM = new PartyOrgCommitteeMember();
		partyOrgCommitteeM.setLastModifyDate(date);
		partyOrgCommitteeM.setCommitteeMemberId(partyOrgCommitteeMember1.getCommitteeMemberId());
		// With member2 the moved member takes member2's order number; without it, it takes one
		// less than the last loaded member's order, e.g. 4 when the last has 5.
		partyOrgCommitteeM.setOrderNum(partyOrgCommitteeMember2==null?valueMapList.get(valueMapList.size()-1).getOrderNum()-1:partyOrgCommitteeMember2.getOrderNum());
		super.update(TABLE_CODE,partyOrgCommitteeM);
		if(partyOrgCommitteeMember2!=null){
			valueMapList.forEach(partyOrgCommitteeMember -> {
				// Member1 is skipped because it already got its new order. Every other member
				// whose order is at most member2's is lowered by one; for example, orders 4 and 5
				// become 3 and 4.
				if(!partyOrgCommitteeMember.getCommitteeMemberId().equals(partyOrgCommitteeMember1.getCommitteeMemberId())){
					if(partyOrgCommitteeMember.getOrderNum()<=partyOrgCommitteeMember2.getOrderNum()){
						partyOrgCommitteeM.setCommitteeMemberId(partyOrgCommitteeMember.getCommitteeMemberId());
						partyOrgCommitteeM.setOrderNum(partyOrgCommitteeMember.getOrderNum()-1);
						super.update(TABLE_CODE,partyOrgCommitteeM);
					}
				}
			});
		}
	}

}
