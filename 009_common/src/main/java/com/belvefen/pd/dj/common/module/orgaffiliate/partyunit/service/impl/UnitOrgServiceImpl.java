/*
 * Serves the unit-organization tree from one of three sources, chosen on each call by the integer
 * "state" read from a JSON configuration item: state 1 goes to the outer implementation, state 2
 * to the inner one, and state 3 to the HR organization service, whose nodes are converted into
 * UnitOrgNode trees. The lookup methods go through listUnitOrg, so they follow the same switch.
 * addData is a separate path: it empties the HR_ORG table and inserts a prepared list, rewriting
 * parent ids and data paths as each insert hands back the row's stored id.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyunit.service.impl;

import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.dao.sqlbuilder.UpdateBuilder;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.component.adaptivesetting.config.ConfigItem;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.HrOrgNode;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.service.HrOrgService;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyunit.UnitOrg;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyunit.UnitOrgNode;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyunit.service.UnitOrgService;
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

@Service("UnitOrgServiceImpl")
public class UnitOrgServiceImpl extends DefaultService implements UnitOrgService {

    /**
     * Used only to parse the configuration value into a ValueMap.
     */
    private ObjectMapper mapper = new ObjectMapper();

    @Autowired
    @Qualifier("UnitOrgInnerServiceImpl")
    private UnitOrgService unitOrgInnerTreeImpl;

    @Autowired
    @Qualifier("UnitOrgOuterServiceImpl")
    private UnitOrgService unitOrgOuterTreeImpl;

    @Autowired
    @Qualifier("HrOrgServiceImpl")
    private HrOrgService hrOrgServiceImpl;

    /**
     * Returns 2 or 3 only when the parsed state equals that number. A missing item, a missing
     * state or any other number gives 1, so {"state":5} resolves to 1. A value that cannot be
     * parsed throws a RuntimeException instead of falling back.
     */
    private Integer getState(){
        ConfigItem configItem = ConfigUtils.getConfigItem("YWGZ003");
        String configItemValue = null;
        if(configItem != null){
            try {
                configItemValue = configItem.getConfigItemValue();
                ValueMap valueMap = mapper.readValue(configItemValue, ValueMap.class);
                Integer state = valueMap.getValueAsInteger("state");
                if(state != null && state == 2){
                    return 2;
                } else if(state != null && state == 3){
                    return 3;
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        return 1;
    }

    @Override
    public List<UnitOrgNode> listNode(boolean isRecursive, String orgId) {
        // The configuration is read again on every call, so a change takes effect on the next
        // request.
        Integer state = getState();
        if(state == 1){
            return unitOrgOuterTreeImpl.listNode(isRecursive,orgId);
        } else if(state == 2){
            return unitOrgInnerTreeImpl.listNode(isRecursive,orgId);
        } else if(state == 3){
            List<HrOrgNode> orgNodes = hrOrgServiceImpl.listNode(isRecursive, orgId);
            return convert(orgNodes);
        }
        return null;
    }

    /**
     * Copies the seven node fields and converts the children with the same method, so the whole
     * subtree is converted. A null list gives an empty list, which means a leaf ends up with an
     * empty children list.
     */
    private List<UnitOrgNode> convert(List<HrOrgNode> orgNodes){
        List<UnitOrgNode> list = new ArrayList<>();
        if(orgNodes != null){
            orgNodes.forEach(hrOrgNode -> {
                UnitOrgNode unitOrgNode = new UnitOrgNode(hrOrgNode.getOrgId(), hrOrgNode.getOrgName(),
                        hrOrgNode.getOrgShortName(), hrOrgNode.getOrgType(), hrOrgNode.getParentId(),
                        hrOrgNode.getTreePath(), hrOrgNode.getOrderNum());
                // The raw casts are needed because getChildren is typed for the base node class.
                unitOrgNode.setChildrenList((List) convert((List<HrOrgNode>) (List) hrOrgNode.getChildren()));
                list.add(unitOrgNode);
            });
        }
        return list;
    }

    @Override
    public List<UnitOrgNode> listUnitOrg(String[] orgIds) {
        Integer state = getState();
        if(state == 1){
            return unitOrgOuterTreeImpl.listUnitOrg(orgIds);
        } else if(state == 2){
            return unitOrgInnerTreeImpl.listUnitOrg(orgIds);
        } else if(state == 3) {
            List<HrOrgNode> orgNodes = hrOrgServiceImpl.listHrOrg(orgIds);
            return convert(orgNodes);
        }
        return null;
    }

    @Override
    public String getNodeById(String unitId) {
        // The first node of the lookup result is read, so the id must match at least one node.
        return listUnitOrg(new String[]{unitId}).get(0).getTitle();
    }

    /**
     * Expects the list in parent-before-child order, with the root carrying id "-1" and each other
     * parentId holding the parent's id as it was before insertion.
     */
    public void addData(List<UnitOrg> data){
        //清空之前的数据
        ValueMap valueMap = new ValueMap();
        // An empty ValueMap adds no conditions, so every HR_ORG row is selected and deleted.
        SelectBuilder selectBuilder = new SelectBuilder(super.getEntityDef("HR_ORG"),valueMap);
        ValueMapList list = super.list(selectBuilder.build());
        if(list != null && list.size()>0){
            List<String> ids = new ArrayList<>(list.size());
            list.convertList(UnitOrg::new).forEach(unitOrg ->
                    ids.add(unitOrg.getOrgId())
            );

            super.delete("HR_ORG",ids.toArray(new Serializable[]{}));
        }

        //添加数据
        Map<String,String> idMap = new HashMap<>(data.size());
        Map<String,UnitOrg> orgMap = new HashMap<>(data.size());

        data.forEach(unitOrg -> {
            String oldOrgId = unitOrg.getOrgId();
            // idMap maps the ids of earlier rows before insertion to their ids after insertion.
            // This lets a child's parentId follow its parent once the insert has stored it.
            unitOrg.setParentId(idMap.containsKey(unitOrg.getParentId())?idMap.get(unitOrg.getParentId()):unitOrg.getParentId());
            super.add("HR_ORG",unitOrg);
            //根节点将新生成的id改回固定的-1
            if(oldOrgId.equals("-1")){
                // The id held after add is saved under "oldOrgId" before the root's id is set back
                // to "-1". The update is then built with an org_Id equality condition.
                unitOrg.put("oldOrgId",unitOrg.getOrgId());
                unitOrg.setOrgId(oldOrgId);
                UpdateBuilder updateBuilder = new UpdateBuilder(super.getEntityDef("HR_ORG"),unitOrg);
                updateBuilder.where("org_Id", ConditionBuilder.ConditionType.EQUALS,"oldOrgId");
                super.executeUpdate(updateBuilder.build());
            }else{
                // The path needs the id the row holds after add, which is why a second update
                // follows the insert. For example, parent path "/-1/" and id "abc" give
                // "/-1/abc/". A parent that has not yet been processed is absent from orgMap.
                unitOrg.setDataPath(orgMap.get(unitOrg.getParentId()).getDataPath()+unitOrg.getOrgId()+'/');
                super.update("HR_ORG",unitOrg);
            }

            // Both maps are keyed so that later rows in the list can find this row as their
            // parent.
            orgMap.put(unitOrg.getOrgId(),unitOrg);
            idMap.put(oldOrgId,unitOrg.getOrgId());
        });



    }
}
