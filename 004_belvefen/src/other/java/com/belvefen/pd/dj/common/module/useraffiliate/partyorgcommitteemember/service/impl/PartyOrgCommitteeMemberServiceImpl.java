/*
 * Keeps the member rows of one party committee in step with a submitted list, and writes the
 * committee's secretary names to its organization. batchUpdate loads the committee and its stored
 * members, inserts submitted entries that have no id, updates those whose id matches a stored
 * member, and deletes stored members left unmatched. updateOrder moves one member to another's
 * position by shifting the order numbers in between. listPartyOrgCommitteeMemberOther joins
 * organizations, committees and members for filtered, paged queries.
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
import com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommitteemember.query.PartyOrgCommitteeMemberQuery;
import com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommitteemember.service.PartyOrgCommitteeMember;
import com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommitteemember.service.PartyOrgCommitteeMemberService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PartyOrgCommitteeMemberServiceImpl extends DefaultService implements PartyOrgCommitteeMemberService {
    @Autowired
    private UserService userService;
    @Autowired
    private OrganizationService organizationService;

    @Override
    public ValueMapList listPartyOrgCommitteeMember(ValueMap parameterMap, Page page) {
        // Both callers in this class pass a null page to fetch all rows of a committee.
        QuerySupport queryBean = getQuery(PartyOrgCommitteeMemberQuery.class, parameterMap);
        return super.list(queryBean, page);
    }
    /**
     * Rolls back on any Exception. An unknown member id found midway therefore also undoes updates
     * issued earlier in the loop.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void batchUpdate(List<PartyOrgCommitteeMember> partyOrgCommitteeMemberList, String committeeId) throws Exception {
        // Fails before any read when no committee is named.
        if(committeeId==null||committeeId.isEmpty())
            throw new Exception("参数异常");
        // Loaded up front because its orgId is needed at the end to update the organization.
        PartyOrgCommittee committee = super.get("PARTY_ORG_COMMITTEE", committeeId).convert(PartyOrgCommittee.class);
        PartyOrgCommittee serarch = new PartyOrgCommittee();
        // The committee bean serves only as a parameter map that carries committeeId into the
        // member query.
        serarch.setCommitteeId(committeeId);
        //查询已存在数据
        ValueMapList valueMapList = listPartyOrgCommitteeMember(serarch,null);
        //查询出来的数据放入一个map里
        Map<String , PartyOrgCommitteeMember> sourceDataMap = new HashMap<>(valueMapList!=null?valueMapList.size():0);
        //当前最大排序号
        int maxOrder = 1;
        // maxOrder rises by one for each member whose order exceeds the running value, and does
        // not jump to that order. Stored orders 2, 5, 9 give 2, 3, 4.
        if (valueMapList!=null&&valueMapList.size()>0){
            Iterator<PartyOrgCommitteeMember> memberIterator = valueMapList.convertList(PartyOrgCommitteeMember.class).iterator();
            while (memberIterator.hasNext()){
                PartyOrgCommitteeMember partyOrgCommitteeMember = memberIterator.next();
                // Keyed by member id. Matched entries are removed later, so whatever remains is
                // what gets deleted.
                sourceDataMap.put(partyOrgCommitteeMember.getCommitteeMemberId(), partyOrgCommitteeMember);
                if(partyOrgCommitteeMember.getOrderNum()!=null&&partyOrgCommitteeMember.getOrderNum()>maxOrder)
                    maxOrder++;
            }
        }

        // Collects secretary names joined with 、 and is written to the organization even when
        // empty.
        String shuji = "";//书记

        // When the submitted list is null or empty, the loop is skipped. All stored members then
        // stay in the map and are deleted, and the leader becomes an empty string.
        if(partyOrgCommitteeMemberList!=null&&!partyOrgCommitteeMemberList.isEmpty()){
            // One timestamp and one creator are shared by every row this call touches.
            Date date = new Date();
            String createUserId = UserHodler.getUserId();
            String createUserName = UserHodler.getUserName();
            List<PartyOrgCommitteeMember> addList = new ArrayList<>(partyOrgCommitteeMemberList.size());
            for (Iterator<PartyOrgCommitteeMember> iterator = partyOrgCommitteeMemberList.iterator(); iterator.hasNext(); ) {
                PartyOrgCommitteeMember partyOrgCommitteeMember = iterator.next();
                String memberId = partyOrgCommitteeMember.getCommitteeMemberId();//这个成员id，如果是没有id的是新增的

                // An item name counts when it contains 书记 but not 副书记. That member's user name is
                // appended.
                if(partyOrgCommitteeMember.getItemName()!=null&&partyOrgCommitteeMember.getItemName().contains("书记")&&!partyOrgCommitteeMember.getItemName().contains("副书记"))
                    shuji+=(shuji.isEmpty()?"":"、")+ userService.getUser(partyOrgCommitteeMember.getUserId()).getUserName();

                //如果成员id为空或者是空字符串，则说明新增的，否则就是要修改的
                if(memberId==null||memberId.isEmpty()){
                    // New rows are forced onto the target committee. The post-increment gives
                    // successive new rows consecutive orders starting from maxOrder.
                    partyOrgCommitteeMember.setCreateDate(date);
                    partyOrgCommitteeMember.setCreateUserId(createUserId);
                    partyOrgCommitteeMember.setCreateUserName(createUserName);
                    partyOrgCommitteeMember.setCommitteeId(committeeId);
                    partyOrgCommitteeMember.setOrderNum(maxOrder++);
                    addList.add(partyOrgCommitteeMember);
                }else {
                    // Rejects an id that does not belong to this committee's stored members.
                    if(!sourceDataMap.containsKey(memberId))
                        throw new Exception("参数异常");
                    PartyOrgCommitteeMember sourceData = sourceDataMap.get(memberId);
                    sourceData.setLastModifyDate(date);

                    sourceData.setUserId(partyOrgCommitteeMember.getUserId());
                    sourceData.setPartyDuty(partyOrgCommitteeMember.getPartyDuty());
                    sourceData.setJobStartDate(partyOrgCommitteeMember.getJobStartDate());
                    super.update("party_org_committee_member",partyOrgCommitteeMember);

                    sourceDataMap.remove(memberId);//修改完了，这里就没了，因为下面是删除没有的，所以剩下的得是要删除的
                }
            }
            // New rows go in together in one batch after the loop.
            if(addList.size()>0)
                super.batchAdd("party_org_committee_member",addList);
        }
        //如果还有，说明是点击删除的，直接删除即可
        if(sourceDataMap.size()>0){
            // The remaining keys become a String array, cast to Serializable[] for the delete
            // call.
            super.delete("party_org_committee_member",(Serializable[]) sourceDataMap.keySet().toArray(new String[]{}));
        }
        // Only orgId and the leader text are set on the organization record that is passed to
        // update.
        Organization organization = new Organization();
        organization.setOrgId(committee.getOrgId());
        organization.setPartyOrgLeader(shuji);
        organizationService.update(organization);
    }

    @Override
    public ValueMapList listPartyOrgCommitteeMemberOther(ValueMap query, Page page) {
        // Columns come from three aliased tables. The committee's orgId and the member's
        // committeeId are left out because they are the join columns.
        SelectBuilder selectBuilder = new SelectBuilder(query);
        //查询字段
        selectBuilder.bindFields("ko",super.getFieldDefList("K_ORGANIZATION"))
                .bindFields("poc", BeanDefUtils.excludeField(super.getFieldDefList("PARTY_ORG_COMMITTEE"),
                                "orgId", "lastModifyDate", "lastModifyUserId", "lastModifyUserName"))
                .bindFields("pocm", BeanDefUtils.excludeField(super.getFieldDefList("party_org_committee_member"),
                        "committeeId", "lastModifyDate", "createDate", "createUserId", "createUserName"));

        //表连接
        SelectConditionBuilder where = selectBuilder.from("ko", super.getEntityDef("K_ORGANIZATION"))
                .innerJoinOn("poc", super.getEntityDef("PARTY_ORG_COMMITTEE"), "orgId")
                .innerJoinOn("pocm", super.getEntityDef("party_org_committee_member"), "committeeId")
                .where();
        where.and("pocm.party_duty", ConditionBuilder.ConditionType.IN,"partyDuty");//党内职务
        where.and("pocm.user_id", ConditionBuilder.ConditionType.EQUALS,"userId");//用户
        where.and("poc.is_current", ConditionBuilder.ConditionType.EQUALS,"isCurrent");//是否当前届
        where.and("poc.org_id", ConditionBuilder.ConditionType.EQUALS,"dutyOrgId");//按照 组织机构对比

        // Only the value 1 adds the not-null duty filter; null or any other value leaves it off.
        Integer isCurrentDuty = query.getValueAsInteger("isCurrentDuty");//是否当前有职务的
        if(isCurrentDuty!=null&&isCurrentDuty==1)
            where.and("pocm.party_duty", ConditionBuilder.ConditionType.IS_NOT_NULL);//有党内职务的

        //排序
        where.orderByDynamic().mapping("ko.order_num", "orderNumOrder");
        //执行SQL
        return super.list(selectBuilder.build(), page);
    }
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void updateOrder(PartyOrgCommitteeMember partyOrgCommitteeMember1, PartyOrgCommitteeMember partyOrgCommitteeMember2) {
        Integer p1Num = partyOrgCommitteeMember1.getOrderNum();
        Integer p2Num = partyOrgCommitteeMember2==null?null:partyOrgCommitteeMember2.getOrderNum();
        PartyOrgCommittee serarch = new PartyOrgCommittee();
        serarch.setCommitteeId(partyOrgCommitteeMember1.getCommitteeId());

        // All members of member1's committee, in the order the member query returns them.
        List<PartyOrgCommitteeMember>valueMapList = listPartyOrgCommitteeMember(serarch,null).
                convertList(PartyOrgCommitteeMember.class);
        //开始修改排序
        Date date = new Date();
        // One record is reused for every update. Only the id and order change between calls, and
        // lastModifyDate stays the same.
        PartyOrgCommitteeMember partyOrgCommitteeM = new PartyOrgCommitteeMember();
        partyOrgCommitteeM.setLastModifyDate(date);
        partyOrgCommitteeM.setCommitteeMemberId(partyOrgCommitteeMember1.getCommitteeMemberId());
        // With member2 null, member1 takes the last listed row's order minus 1. Otherwise it takes
        // member2's order.
        partyOrgCommitteeM.setOrderNum(partyOrgCommitteeMember2==null?valueMapList.get(valueMapList.size()-1).getOrderNum()-1:partyOrgCommitteeMember2.getOrderNum());
        super.update("party_org_committee_member",partyOrgCommitteeM);
        //如果往最后放
        if(partyOrgCommitteeMember2!=null&&p1Num<=p2Num){
            valueMapList.forEach((partyOrgCommitteeMember) -> {
                // member1 is skipped because its order was already written above.
                if(partyOrgCommitteeMember.getCommitteeMemberId().equals(partyOrgCommitteeMember1.getCommitteeMemberId()))
                    return;
                if(partyOrgCommitteeMember.getOrderNum()<=partyOrgCommitteeMember2.getOrderNum()){
                    partyOrgCommitteeM.setCommitteeMemberId(partyOrgCommitteeMember.getCommitteeMemberId());
                    partyOrgCommitteeM.setOrderNum(partyOrgCommitteeMember.getOrderNum() - 1);
                    super.update("party_org_committee_member", partyOrgCommitteeM);
                }
            });

        }else if(partyOrgCommitteeMember2!=null) {
            valueMapList.forEach(partyOrgCommitteeMember -> {
                if(partyOrgCommitteeMember.getCommitteeMemberId().equals(partyOrgCommitteeMember1.getCommitteeMemberId()))
                    return;
                if(partyOrgCommitteeMember.getOrderNum()>=p2Num&&partyOrgCommitteeMember.getOrderNum()<p1Num){
                    partyOrgCommitteeM.setCommitteeMemberId(partyOrgCommitteeMember.getCommitteeMemberId());
                    partyOrgCommitteeM.setOrderNum(partyOrgCommitteeMember.getOrderNum() + 1);
                    super.update("party_org_committee_member", partyOrgCommitteeM);
                }
            });
        }


    }

}
