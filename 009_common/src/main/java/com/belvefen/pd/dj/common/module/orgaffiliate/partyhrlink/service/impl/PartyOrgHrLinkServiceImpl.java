/*
 * Stores the links between one party organization and administrative (HR) organizations in table
 * PARTY_ORG_HR_LINK, and rebuilds that organization's orgHr text after every change. addOrgHrLink
 * compares the incoming list with the stored rows by hrOrgId. New HR orgs are inserted, ones
 * already linked are kept as they are, and stored links missing from the list are deleted only
 * when isDelete is true. addOrgHrLink and delete both end in updateOrganization, which reads the
 * current links back and joins the full title path of each linked HR org.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyhrlink.service.impl;

import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.HrOrgNode;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.service.HrOrgService;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhrlink.query.PartyOrgHrLinkQuery;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhrlink.service.PartyOrgHrLink;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhrlink.service.PartyOrgHrLinkService;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PartyOrgHrLinkServiceImpl extends DefaultService implements PartyOrgHrLinkService{
    @Autowired
    private OrganizationService organizationService;

    @Autowired
    @Qualifier("HrOrgServiceImpl")
    private HrOrgService hrOrgService;

    @Override
    public ValueMapList listPartyOrgHrLink(ValueMap parameterMap, Page page){
        // Callers in this class pass a null page to get every matching row unpaged.
        QuerySupport queryBean = getQuery(PartyOrgHrLinkQuery.class,parameterMap);

        return super.list(queryBean,page);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void addOrgHrLink(List<PartyOrgHrLink> hrList, String orgId, Boolean isDelete){
        if(StringUtils.isEmpty(orgId)){
            throw new RuntimeException("orgId 不能为空");
        }
        PartyOrgHrLink query = new PartyOrgHrLink();
        query.setOrgId(orgId);
        // Loads every existing link of this organization so they can be compared with the incoming
        // list.
        ValueMapList valueMapList = listPartyOrgHrLink(query,null);
        // Both maps hold the same rows. This one is keyed by link id and holds the deletion
        // candidates. The next one is keyed by hrOrgId to spot HR orgs that are already linked; if
        // two stored rows share an hrOrgId, only the last one read stays there.
        Map<String,PartyOrgHrLink> oldDataMap = new HashMap<>((valueMapList == null)?0:valueMapList.size());
        Map<String,PartyOrgHrLink> oldDataHrIdMap = new HashMap<>((valueMapList == null)?0:valueMapList.size());
        if(valueMapList != null && valueMapList.size() > 0){
            valueMapList.convertList(PartyOrgHrLink.class).forEach(data->{
                oldDataMap.put(data.getHrLinkId(),data);
                oldDataHrIdMap.put(data.getHrOrgId(),data);
            });
        }

        if(hrList!= null && hrList.size() > 0){
            // All rows inserted in one call share the same creation timestamp.
            Date date = new Date();
            for(PartyOrgHrLink partyOrgHrLink : hrList){
                // An unlinked HR org gets a new row, and its orgId is always overwritten with the
                // argument.
                if(!oldDataHrIdMap.containsKey(partyOrgHrLink.getHrOrgId())) {
                    partyOrgHrLink.setCreateDate(date);
                    partyOrgHrLink.setCreateUserId(UserHodler.getUserId());
                    partyOrgHrLink.setCreateUserName(UserHodler.getUserName());
                    partyOrgHrLink.setOrgId(orgId);
                    super.add("PARTY_ORG_HR_LINK", partyOrgHrLink);
                }else{
                    // An already-linked HR org is not rewritten, so its row keeps its original
                    // creation data; it is only taken off the deletion list. Example: stored A,B
                    // and incoming A,C insert C, keep A, and leave B as the only candidate.
                    oldDataMap.remove(oldDataHrIdMap.get(partyOrgHrLink.getHrOrgId()).getHrLinkId());
                }
            }
        }
        // In that example B survives when isDelete is false and is deleted when true; an empty
        // incoming list with isDelete true removes every stored link.
        if(oldDataMap.size() > 0 && isDelete){
            super.delete("PARTY_ORG_HR_LINK",oldDataMap.keySet().toArray(new String[0]));
        }
        // Runs even when nothing changed, so orgHr always matches the stored links afterwards.
        updateOrganization(orgId);
    }


    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(String[] hrLinkIds){
        //获取党组织id
        String orgId = ((PartyOrgHrLink)super.get("PARTY_ORG_HR_LINK",hrLinkIds[0]).convert(PartyOrgHrLink.class)).getOrgId();
        super.delete("PARTY_ORG_HR_LINK",hrLinkIds);

        updateOrganization(orgId);
    }

    private void updateOrganization(String orgId){
        // Stays empty when no links remain, which clears orgHr on the organization.
        String orgHr = "";
        PartyOrgHrLink query = new PartyOrgHrLink();
        query.setOrgId(orgId);
        ValueMapList valueMapList = listPartyOrgHrLink(query,null);
        Map<String,PartyOrgHrLink> oldDataMap = new HashMap<>((valueMapList == null)?0:valueMapList.size());
        if(valueMapList != null && valueMapList.size() > 0){
            for(PartyOrgHrLink partyOrgHrLink : valueMapList.convertList(PartyOrgHrLink.class)){
                // Each lookup passes one id and takes the first result.
                HrOrgNode hrOrg = (HrOrgNode)hrOrgService.listHrOrg(new String[]{partyOrgHrLink.getHrOrgId()}).get(0);
                // The separator is added only between entries, never before the first.
                orgHr += (orgHr.length() == 0)?"":"、";
                orgHr += getPName(hrOrg);
            }
        }
        Organization organization = new Organization();
        organization.setOrgHr(orgHr);
        organization.setOrgId(orgId);
        organizationService.update(organization);
    }

    /**
     * Splits treePath on "/" and looks up the title of every segment except the last, which uses
     * hrOrg's own title. For example, "a/b/c" becomes title(a)/title(b)/hrOrg title, at the cost
     * of one lookup per ancestor.
     */
    private String getPName(HrOrgNode hrOrg){
        String[] pids = hrOrg.getTreePath().split("/");
        String pname = "";
        for(int i=0;i<pids.length;i++){
            if(i == pids.length - 1){
                pname += (pname.length()>0)?"/":"";
                pname += hrOrg.getTitle();
            }else{
                HrOrgNode hrOrgp = (HrOrgNode)hrOrgService.listHrOrg(new String[]{pids[i]}).get(0);
                pname += (pname.length()>0)?"/":"";
                pname += hrOrgp.getTitle();
            }
        }
        return pname;
    }

    @Override
    public ValueMapList listAllPartyOrgHrLink(ValueMap params) {
        // Same query as the paged list, with no paging.
        return listPartyOrgHrLink(params, null);
    }
}
