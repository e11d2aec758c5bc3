/*
 * Routes the HR org lookups to one of two HrOrgService beans and reloads the HR_ORG table. Each
 * listNode or listHrOrg call first reads a configuration item: state 2 selects the database-backed
 * implementation, and anything else selects the hard-coded tree. addData replaces every stored org
 * with a supplied list in one transaction, rewriting parent ids and data paths as it inserts.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.service.impl;

import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.dao.sqlbuilder.UpdateBuilder;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.component.adaptivesetting.config.ConfigItem;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.HrOrg;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.HrOrgNode;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.service.HrOrgService;
import com.belvefen.pd.dj.common.util.ConfigUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("HrOrgServiceImpl")
public class HrOrgServiceImpl extends DefaultService implements HrOrgService {

    private ObjectMapper mapper = new ObjectMapper();

    @Autowired
    @Qualifier("HrOrgInnerTreeImpl")
    private HrOrgService hrOrgInnerTreeImpl;

    @Autowired
    @Qualifier("HrOrgOuterTreeImpl")
    private HrOrgService hrOrgOuterTreeImpl;

    /**
     * Returns 2 only when the item exists and its JSON value holds an integer state equal to 2. A
     * missing item, a missing state or any other number gives 1. A value that cannot be parsed
     * into a ValueMap becomes a RuntimeException, so the listing call fails instead of falling
     * back.
     */
    private Integer getState(){
        ConfigItem configItem = ConfigUtils.getConfigItem("YWGZ002");
        if(configItem!=null){
            String archiveData = null;
            try {
                ValueMap valueMap = mapper.readValue(configItem.getConfigItemValue(), ValueMap.class);
                Integer state = valueMap.getValueAsInteger("state");
                if(state!=null && state==2){
                    return 2;
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return 1;
    }

    @Override
    public List<HrOrgNode> listNode(boolean isRecursive, String orgId) {
        return getState()==2?hrOrgInnerTreeImpl.listNode(isRecursive, orgId):hrOrgOuterTreeImpl.listNode(isRecursive, orgId);
    }

    @Override
    public List<HrOrgNode> listHrOrg(String[] orgIds) {
        return getState()==2?hrOrgInnerTreeImpl.listHrOrg(orgIds):hrOrgOuterTreeImpl.listHrOrg(orgIds);
    }

    /**
     * Any exception rolls back the deletion as well as the inserts, so the table is never left
     * half reloaded.
     */
    @Transactional(rollbackFor = Exception.class)
    public void addData(List<HrOrg> data){

        ValueMap valueMap = new ValueMap();
        SelectBuilder selectBuilder = new SelectBuilder(super.getEntityDef(TABLE_CODE),valueMap);
        // With no where clause, the select returns every row, so all existing orgs are deleted
        // before the new list is inserted.
        ValueMapList list = super.list(selectBuilder.build());
        if(list!=null && list.size()>0) {
            List<String> ids = new ArrayList<>(list.size());
            list.convertList(HrOrg::new).forEach(hrOrg -> {
                ids.add(hrOrg.getOrgId());
            });
            //数据清理
            super.delete(TABLE_CODE, ids.toArray(new Serializable[]{}));
        }
        // idMap maps each incoming org id to the id the record holds after add, and orgMap holds
        // the stored orgs under that id. The list must place every parent before its children,
        // because a child's parent id and data path are resolved through these maps. orgMap.get
        // returns null for a parent that has not been seen yet.
        Map<String, String> idMap = new HashMap<>(data.size());
        Map<String, HrOrg> orgMap = new HashMap<>(data.size());
        data.forEach(hrOrg -> {
            String oldOrgId = hrOrg.getOrgId();
            hrOrg.setParentId(idMap.containsKey(hrOrg.getParentId()) ? idMap.get(hrOrg.getParentId()) : hrOrg.getParentId());
            super.add(TABLE_CODE, hrOrg);
            // An incoming id of "-1" marks the root. After add, the row is updated so its id is
            // "-1" again, matching on the id that add left in the record. The root's data path
            // stays as it was supplied.
            if(oldOrgId.equals("-1")){
                hrOrg.put("oldOrgId", hrOrg.getOrgId());
                hrOrg.setOrgId(oldOrgId);
                UpdateBuilder updateBuilder = new UpdateBuilder(super.getEntityDef(TABLE_CODE), hrOrg);
                updateBuilder.where("org_Id", ConditionBuilder.ConditionType.EQUALS, "oldOrgId");
                super.executeUpdate(updateBuilder.build());
            }else{
                // For example, a child holding id 7 under a parent whose path is "P/" gets "P/7/",
                // so descendant paths always extend their parent's path.
                hrOrg.setDataPath(orgMap.get(hrOrg.getParentId()).getDataPath()+hrOrg.getOrgId()+'/');
                super.update(TABLE_CODE,hrOrg);
            }
            orgMap.put(hrOrg.getOrgId(), hrOrg);
            // Recording the pair after the root is restored means children that name "-1" as their
            // parent keep "-1".
            idMap.put(oldOrgId, hrOrg.getOrgId());
        });
    }
}
