/*
 * Lists unit links through PartyOrgUnitLinkQuery and, in one transaction, replaces an
 * organization's whole set of links with a submitted list. It first loads the existing links for
 * the org into a map keyed by link id, then for each submitted item fills in its name, updates it
 * if it carries a link id found in that map or adds it otherwise, and removes handled ids from the
 * map. Links still in the map afterwards are deleted, and the joined names and the unit type are
 * written back onto the Organization record. The map must be built before the loop, since the loop
 * both checks and shrinks it.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyunitlink.service.impl;

import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyunit.service.impl.UnitOrgServiceImpl;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyunitlink.query.PartyOrgUnitLinkQuery;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyunitlink.service.PartyOrgUnitLink;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyunitlink.service.PartyOrgUnitLinkService;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PartyOrgUnitLinkServiceImpl extends DefaultService implements PartyOrgUnitLinkService {

    @Autowired
    private OrganizationService organizationService;

    @Autowired
    private UnitOrgServiceImpl unitOrgService;

    @Override
    public ValueMapList listPartyOrgUnitLink(ValueMap parameterMap, Page page) {
        // The parameter map feeds the query's equality conditions; a null page is passed by
        // addOrgUnitLink to read every matching row.
        QuerySupport queryBean = getQuery(PartyOrgUnitLinkQuery.class, parameterMap);
        return super.list(queryBean, page);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void addOrgUnitLink(List<PartyOrgUnitLink> unitList, Integer orgUnitType, String orgId) {
        // Null or empty orgId is rejected before any read or write.
        if (StringUtils.isEmpty(orgId)) {
            throw new RuntimeException("orgId不能为空");
        }
        //查询出旧的关联数据
        PartyOrgUnitLink query = new PartyOrgUnitLink();
        query.setOrgId(orgId);
        ValueMapList valueMapList = this.listPartyOrgUnitLink(query, null);
        // Sized to the result count, or 0 when the query returned null.
        Map<String, PartyOrgUnitLink> oldDataMap = new HashMap<>(valueMapList == null ? 0 : valueMapList.size());
        if (valueMapList != null && valueMapList.size() > 0) {
            valueMapList.convertList(PartyOrgUnitLink.class).forEach(data -> {
                oldDataMap.put(data.getUnitLinkId(), data);
            });
        }
        // Collects the unit names joined by "、": names A, B, C give "A、B、C". A null or empty list
        // leaves it "" and, with nothing removed from oldDataMap, every existing link of the org
        // is deleted.
        String orgUnit = "";
        if (unitList != null && unitList.size() > 0) {
            // One timestamp shared by every row written in this call.
            Date date = new Date();
            for (PartyOrgUnitLink partyOrgUnitLink : unitList) {
                // The lookup only runs when a unitId is given and orgName is empty; a supplied
                // orgName is kept as is.
                if (StringUtils.isNotEmpty(partyOrgUnitLink.getUnitId())&&StringUtils.isEmpty(partyOrgUnitLink.getOrgName())) {
                    //按单位id补全单位名称
                    partyOrgUnitLink.setOrgName(this.unitOrgService.getNodeById(partyOrgUnitLink.getUnitId()));
                }
                // Throwing here aborts the call; under @Transactional, Spring rolls back rows
                // already added or updated earlier in the loop.
                if (StringUtils.isEmpty(partyOrgUnitLink.getOrgName())) {
                    throw new RuntimeException("关联单位不存在！" + partyOrgUnitLink.getUnitId());
                }
                // The separator is added only once the string already holds a name.
                orgUnit += orgUnit.length() == 0 ? "" : "、";
                orgUnit += partyOrgUnitLink.getOrgName();
                partyOrgUnitLink.setOrgId(orgId);
                //判断是新增还是修改
                if (StringUtils.isNotEmpty(partyOrgUnitLink.getUnitLinkId())) {
                    //修改
                    if (!oldDataMap.containsKey(partyOrgUnitLink.getUnitLinkId())) {
                        // The map holds only this org's links, so a link id belonging to another
                        // organization fails here too.
                        throw new RuntimeException("关联数据不存在！" + partyOrgUnitLink.getUnitLinkId());
                    }
                    partyOrgUnitLink.setLastModifyDate(date);
                    super.update(TABLE_CODE, partyOrgUnitLink);
                } else {
                    partyOrgUnitLink.setCreateDate(date);
                    partyOrgUnitLink.setCreateUserId(UserHodler.getUserId());
                    partyOrgUnitLink.setCreateUserName(UserHodler.getUserName());
                    partyOrgUnitLink.setOrgId(orgId);
                    super.add(TABLE_CODE, partyOrgUnitLink);
                }
                //删除旧数据所需要的id集合
                oldDataMap.remove(partyOrgUnitLink.getUnitLinkId());
            }
        }
        //删除其余旧数据
        if (oldDataMap.size() > 0) {
            // Ids left in the map were not submitted: old links L1, L2, L3 with a submission
            // editing only L2 leave L1 and L3 to delete.
            super.delete(TABLE_CODE, oldDataMap.keySet().toArray(new String[0]));
        }
        //修改党组织中所在单位信息
        Organization organization = new Organization();
        // Only these three fields are set on the Organization passed to update.
        organization.setOrgUnit(orgUnit);
        organization.setOrgUnitType(orgUnitType);
        organization.setOrgId(orgId);
        organizationService.update(organization);
    }
}
