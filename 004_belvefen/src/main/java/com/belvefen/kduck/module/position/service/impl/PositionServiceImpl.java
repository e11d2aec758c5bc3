/*
 * Stores and queries positions in the "k_position" entity through the DefaultService helpers, with
 * SelectBuilder and UpdateBuilder supplying the conditions. Single adds and updates first check
 * for a clashing name and return 2 instead of writing. Copying positions to other organizations
 * and creating positions from benchmark positions both build candidate rows keyed by orgId plus
 * position name. They then run one query for names that already exist, drop those keys, and insert
 * the rest with a single batchAdd. Ordering lives in ORDER_NUM and is adjusted by shifting the
 * rows of one organization, and deleting positions also calls AuthorityService.delete with "post"
 * and the same ids.
 */
package com.belvefen.kduck.module.position.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.dao.sqlbuilder.UpdateBuilder;
import com.belvefen.kduck.dao.sqlbuilder.template.update.impl.FieldIncrease;
import com.belvefen.kduck.module.authority.service.AuthorityService;
import com.belvefen.kduck.module.organization.service.Organization;
import com.belvefen.kduck.module.organization.service.OrganizationQuery;
import com.belvefen.kduck.module.organization.service.OrganizationService;
import com.belvefen.kduck.module.position.service.BenchmarkPosition;
import com.belvefen.kduck.module.position.service.BenchmarkPositionService;
import com.belvefen.kduck.module.position.service.Position;
import com.belvefen.kduck.module.position.service.PositionService;
import com.belvefen.kduck.module.position.service.PositionUserService;
import com.belvefen.kduck.module.utils.UpdateOrderUtils;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.TreeNodeUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PositionServiceImpl extends DefaultService implements PositionService {

    @Autowired
    private BenchmarkPositionService benchmarkPositionService;
    @Autowired
    private OrganizationService organizationService;
    @Autowired
    private PositionUserService positionUserService;
    @Autowired
    private AuthorityService authorityService;

    /**
     * Returns 2 without writing when exist2 finds a row with this name and this positionId (orgId
     * passed as null); otherwise inserts and returns 1.
     */
    @Override
    @Transactional
    public int addPosition(Position position) {
        //判断岗位名称是否已存在
        if(exist2(null, position.getPositionName(), position.getPositionId())) {
            return 2;
        }
        // The new row is inserted at order 0 and updateOrder then makes room at 0. For example,
        // existing orders 0,1,2 become 1,2,3 and the new row ends at 0, so it sorts first in its
        // organization.
        position.setOrderNum(0);

        // Type 2 is the default for rows added here; addPositionByBenchmark writes type 1 and
        // refuses to proceed when it meets a same-named type 2 row.
        if(position.getPositionType() == null) {
            position.setPositionType(2);
        }

        super.add("k_position", position, false);
        // Uses position.getPositionId() after super.add, so the id must be present on the object
        // by this point.
        updateOrder(position.getOrgId(), position.getPositionId(), 0);
        return 1;
    }

    /**
     * The duplicate check uses exist, which excludes positionId with NOT_EQUALS, so saving a
     * position under its own current name is not a conflict. The positionId argument overrides any
     * id carried in the body.
     */
    @Override
    @Transactional
    public int updatePosition(String positionId, Position position) {
        //判断岗位名称是否已存在,忽略自身
        if(exist(position.getOrgId(), position.getPositionName(), positionId)) {
            return 2;
        }
        position.setPositionId(positionId);
        super.update("k_position", position);

        return 1;
    }

    /**
     * A null or empty array skips both deletes and still returns 1. Rows are removed first, then
     * the authority entries keyed by the same ids.
     */
    @Override
    @Transactional
    public int deletePosition(String[] positionIds) throws Exception {
        if(positionIds != null && positionIds.length > 0){
            super.delete("k_position", positionIds);
            authorityService.delete("post", null, positionIds);
        }

        return 1;
    }

    /**
     * Returns null when no row has this id.
     */
    @Override
    public Position getPosition(String positionId) {
        ValueMap valueMap = super.get("k_position", positionId);
        if(valueMap != null){
            return new Position(valueMap);
        }
        return null;
    }

    /**
     * True when the same organization holds another position with this name; the NOT_EQUALS on
     * POSITION_ID leaves the row being edited out of the match.
     */
    public boolean exist(String orgId, String positionName,  String positionId) {
        BeanEntityDef entityDef = super.getEntityDef("k_position");
        Map<String, Object> paramMap = ParamMap.create("orgId", orgId)
                .set("positionName", positionName)
                .set("positionId",positionId).toMap();
        SelectBuilder builder=new SelectBuilder(entityDef,paramMap);
        builder.where("ORG_ID", ConditionBuilder.ConditionType.EQUALS,"orgId")
                .and("POSITION_NAME", ConditionBuilder.ConditionType.EQUALS,"positionName")
                .and("POSITION_ID", ConditionBuilder.ConditionType.NOT_EQUALS,"positionId");
        return super.exist(builder.build());
    }

    /**
     * 判断是否存在指定名称和主键的岗位
     * @param positionName
     * @return
     */
    public boolean exist2(String orgId, String positionName, String positionId) {
        // Unlike exist, the id condition is EQUALS, so a match requires the row's own id together
        // with the name and organization.
        BeanEntityDef entityDef = super.getEntityDef("k_position");
        Map<String, Object> paramMap = ParamMap.create("orgId", orgId)
                .set("positionName", positionName)
                .set("positionId",positionId).toMap();
        SelectBuilder builder=new SelectBuilder(entityDef,paramMap);
        builder.where("ORG_ID", ConditionBuilder.ConditionType.EQUALS,"orgId")
                .and("POSITION_NAME", ConditionBuilder.ConditionType.EQUALS,"positionName")
                .and("POSITION_ID", ConditionBuilder.ConditionType.EQUALS,"positionId");
        return super.exist(builder.build());
    }

    /**
     * True if any position belongs to any of the given organizations.
     */
    @Override
    public boolean existOrgPost(Serializable[] orgIds) {
        BeanEntityDef entityDef = super.getEntityDef("k_position");
        Map<String, Object> paramMap = ParamMap.create("orgIds", orgIds).toMap();
        SelectBuilder builder=new SelectBuilder(entityDef,paramMap);
        builder.where("ORG_ID", ConditionBuilder.ConditionType.IN,"orgIds");
        return super.exist(builder.build());
    }

    /**
     * Increments orderNum for every row in the organization with ORDER_NUM >= order, then writes
     * order onto the row with this id. For example, with order 2 and rows 0,1,2,3, the rows become
     * 0,1,3,4 and the target gets 2. The increment must run first, because the target row itself
     * may be in the shifted range and is overwritten afterwards.
     */
    @Transactional
    public void updateOrder(String orgId,String id, Integer order) {
        Map valueMap = ParamMap.create("orgId", orgId).set("order", order).toMap();

        BeanEntityDef entityDef = super.getEntityDef("k_position");

        UpdateBuilder updateBuiler = new UpdateBuilder(entityDef, valueMap,
                new FieldIncrease("orderNum"));
        updateBuiler.where("ORG_ID", ConditionBuilder.ConditionType.EQUALS, "orgId")
                .and("ORDER_NUM", ConditionBuilder.ConditionType.GREATER_OR_EQUALS, "order");

        super.executeUpdate(updateBuiler.build());

        Map updateMap = ParamMap.create("positionId", id).
                set("orderNum", order).toMap();

        super.update("k_position", "positionId", updateMap);
    }

    /**
     * Hands the move to UpdateOrderUtils through callbacks. A position is loaded with getPosition,
     * its order is orderNum and its parent is orgId, so reordering stays inside one organization.
     */
    @Override
    @Transactional
    public void updateOrder(String sourceId, String targetId) {
        UpdateOrderUtils.updateOrder(sourceId, targetId,
                new UpdateOrderUtils.OrderExecutor<Position>() {
                    @Override
                    public Position getObject(Serializable id) {
                        return getPosition(id.toString());
                    }

                    @Override
                    public Integer getOrder(Position obj) {
                        return obj.getOrderNum();
                    }

                    @Override
                    public String getParentId(Position obj) {
                        return obj.getOrgId();
                    }

                    // The threshold and the comparison come from UpdateOrderUtils. This shifts
                    // orderNum up by one for the matching rows in the parent organization only.
                    public void updateTarget(String parentId, Integer order, ConditionBuilder.ConditionType conditionType) {
                        Map valueMap = ParamMap.create("orgId", parentId).set("order", order).toMap();

                        BeanEntityDef entityDef = getEntityDef("k_position");

                        UpdateBuilder updateBuiler = new UpdateBuilder(entityDef, valueMap,
                                new FieldIncrease("orderNum"));
                        updateBuiler.where("ORG_ID", ConditionBuilder.ConditionType.EQUALS, "orgId")
                                .and("ORDER_NUM", conditionType, "order");

                        executeUpdate(updateBuiler.build());
                    }

                    // Writes the final orderNum onto the moved position, matched by positionId.
                    public void updateSource(String sourceId, Integer orderNum) {
                        Map updateMap = ParamMap.create("positionId", sourceId).
                                set("orderNum", orderNum).toMap();

                        update("k_position", "positionId", updateMap);
                    }
                });
    }

    /**
     * Maps paramMap keys orgId, positionIds, positionName, positionType and benchmarkId to
     * conditions. The name uses CONTAINS rather than exact match, and results come ascending by
     * ORDER_NUM within the given page.
     */
    @Override
    public List<Position> listPosition(Map paramMap,Page page) {
        BeanEntityDef entityDef = super.getEntityDef("k_position");
        SelectBuilder builder=new SelectBuilder(entityDef,paramMap);
        builder.where("ORG_ID", ConditionBuilder.ConditionType.EQUALS,"orgId")
                .and("POSITION_ID", ConditionBuilder.ConditionType.IN, "positionIds")
                .and("POSITION_NAME", ConditionBuilder.ConditionType.CONTAINS,"positionName")
                .and("POSITION_TYPE", ConditionBuilder.ConditionType.EQUALS, "positionType")
                .and("BENCHMARK_ID", ConditionBuilder.ConditionType.EQUALS, "benchmarkId")
                .orderBy().asc("ORDER_NUM");
        ValueMapList list = super.list(builder.build(),page);
        List<Position> positions = list.stream().map(p->{
            return new Position(p);
        }).collect(Collectors.toList());
        return positions;
    }

    /**
     * True if the organization already has a position whose name is any one of positionNames.
     */
    @Override
    public boolean exist(String orgId, String[] positionNames) {
        BeanEntityDef entityDef = super.getEntityDef("k_position");
        Map<String, Object> paramMap = ParamMap.create("orgId", orgId).set("positionNames", positionNames).toMap();
        SelectBuilder builder=new SelectBuilder(entityDef,paramMap);
        builder.where("ORG_ID", ConditionBuilder.ConditionType.EQUALS,"orgId")
                .and("POSITION_NAME", ConditionBuilder.ConditionType.IN,"positionNames");

        return super.exist(builder.build());
    }

    /**
     * 将指定的岗位复制到destOrgIds机构下，已存在同名岗位的机构跳过
     *
     * @param destOrgIds 需要添加岗位的机构列表
     * @param positionIds      需要添加的岗位列表
     */
    @Override
    @Transactional
    public int batchCopyPosition(String[] destOrgIds, String[] positionIds) {
        // Each source position yields one copy per destination organization. A copy keeps its
        // source fields, including orderNum, but its id is cleared and its orgId replaced.
        List<Position> positions = getPositionByIds(positionIds);

        // Keyed by orgId plus name, so each organization gets at most one copy per name. If two
        // source positions share a name, the one later in ORDER_NUM order replaces the earlier in
        // the map. For example, 2 sources and 3 organizations give up to 6 entries.
        Map<String, Position> map = new HashMap<>();
        for (Position position : positions) {
            for (String orgId : destOrgIds) {
                Position p = new Position(position);
                p.setPositionId(null);
                p.setOrgId(orgId);
                map.put(orgId + p.getPositionName(), p);
            }
        }

        //排除已经存在的岗位名称
        String[] names = positions.stream().map(Position::getPositionName).toArray(String[]::new);

        // The query matches any listed organization against any listed name. Removing by the same
        // orgId+name key drops only the candidates whose organization already has that name: if O1
        // already has "Clerk", key "O1Clerk" goes and O2's "Clerk" stays.
        List<Position> existList = listPositionByOrgIdsAndPositionNames(destOrgIds, names);
        if(existList != null && !existList.isEmpty()) {
            for (Position position:existList) {
                map.remove(position.getOrgId() + position.getPositionName());
            }
        }

        // Insert order follows HashMap iteration, not source order, and the method returns 1 even
        // when nothing is left to insert.
        List<Position> result = map.values().stream().collect(Collectors.toList());
        super.batchAdd("k_position", result);

        return 1;
    }

    /**
     * Returns null, not an empty list, for a null or empty id array; otherwise positions come
     * sorted ascending by ORDER_NUM.
     */
    private List<Position> getPositionByIds(String[] positionIds){
        if(positionIds == null || positionIds.length == 0) return null;
        BeanEntityDef entityDef = super.getEntityDef("k_position");
        Map<String, Object> map = ParamMap.create("positionIds", positionIds).toMap();
        SelectBuilder builder=new SelectBuilder(entityDef,map);
        builder.where("POSITION_ID", ConditionBuilder.ConditionType.IN,"positionIds").orderBy().asc("ORDER_NUM");

        ValueMapList list = super.list(builder.build());
        List<Position> positions = (List<Position>)list.stream().map(p->{
            return new Position(p);
        }).collect(Collectors.toList());

        return positions;
    }

    /**
     * Public entry to the same lookup, with the same null result for empty input.
     */
    public List<Position> listByPositionIds(String[] positionIds) {
        return getPositionByIds(positionIds);
    }

    /**
     * Returns every position of the given organizations, ascending by ORDER_NUM.
     */
    @Override
    public List<Position> listByOrgIds(String[] orgIds) {
        BeanEntityDef entityDef = super.getEntityDef("k_position");
        Map<String, Object> map = ParamMap.create("orgIds", orgIds).toMap();
        SelectBuilder builder=new SelectBuilder(entityDef,map);
        builder.where("ORG_ID", ConditionBuilder.ConditionType.IN,"orgIds").orderBy().asc("ORDER_NUM");

        ValueMapList list = super.list(builder.build());
        List<Position> positions = (List<Position>)list.stream().map(p->{
            return new Position(p);
        }).collect(Collectors.toList());

        return positions;
    }

    @Override
    @Transactional
    public void addPositionByBenchmark(String[] benchmarkIds, String[] orgIds) throws Exception{
        List<BenchmarkPosition> list = benchmarkPositionService.listBenchmarkPositionByIds(benchmarkIds);
        Map<String, Position> map = new HashMap<>();
        // i counts across every benchmark and organization pair, so orderNum is not restarted per
        // organization. With 2 benchmarks and orgs A and B, the first benchmark gets 0 in A and 1
        // in B, and the second gets 2 and 3.
        int i = 0;
        for (BenchmarkPosition bp : list) {
            for (String orgId: orgIds) {
                Position p = new Position();
                p.setOrgId(orgId);
                p.setPositionType(1);
                p.setBenchmarkId(bp.getBenchmarkId());
                p.setPositionName(bp.getPositionName());
                p.setOrderNum(i++);
                map.put(p.getOrgId() + p.getPositionName(), p);
            }
        }
        //排除已经存在的岗位基准名称
        String[] positionNames = list.stream().map(p -> p.getPositionName()).toArray(String[]::new);
        // Finds existing rows whose organization and name are among the candidates. Each match
        // either aborts the whole call or removes that candidate.
        List<Position> positionList = listPositionByOrgIdsAndPositionNames(orgIds, positionNames);
        if(positionList != null && !positionList.isEmpty()) {
            for (Position position:positionList) {
                //要添加的基准岗位名称已经存在，同时判断是否存在为手动添加
                if(position.getPositionType() == 2) {
                    Organization org = organizationService.getOrganization(position.getOrgId());
                    throw new RuntimeException("" + org.getOrgName() + "有自定义岗位" + position.getPositionName() +"，与添加的基准岗位重名，请调整自定义岗位名称后重新添加");
                }
                map.remove(position.getOrgId() + position.getPositionName());
            }
        }

        List<Position> result = map.values().stream().collect(Collectors.toList());

        // Throws when every candidate already existed, so the call fails rather than inserting
        // nothing.
        if((result.isEmpty() || result.size() == 0)) {
            throw new RuntimeException("所有选择的基准岗位均已存在，无需再次添加");
        }

        super.batchAdd("k_position", result);
        // Passes the id of the last element of result, which depends on HashMap iteration order,
        // with a null target. This needs the ids assigned by batchAdd to be present on the
        // Position objects.
        updateOrder(result.get(result.size() - 1).getPositionId(), null);
    }

    /**
     * Matches orgIds and names independently with two IN conditions, so an organization paired
     * with a name from a different candidate is also returned. Callers compensate by removing only
     * matching orgId+name keys.
     */
    private List<Position> listPositionByOrgIdsAndPositionNames(String[] orgIds, String[] positionNames) {
        BeanEntityDef entityDef = super.getEntityDef("k_position");
        Map<String, Object> paramMap = ParamMap.create("orgIds", orgIds)
                .set("positionNames", positionNames).toMap();
        SelectBuilder builder=new SelectBuilder(entityDef,paramMap);
        builder.where("ORG_ID", ConditionBuilder.ConditionType.IN,"orgIds")
                .and("POSITION_NAME", ConditionBuilder.ConditionType.IN, "positionNames");

        ValueMapList list = super.list(builder.build());
        List<Position> positions = list.stream().map(p->{
            return new Position(p);
        }).collect(Collectors.toList());
        return positions;
    }

    /**
     * True if any position references any of the given benchmark ids.
     */
    public boolean existInBenchmarkIds(String[] benchmarkIds) {
        BeanEntityDef entityDef = super.getEntityDef("k_position");
        Map<String, Object> map = ParamMap.create("benchmarkIds", benchmarkIds).toMap();
        SelectBuilder builder=new SelectBuilder(entityDef,map);
        builder.where("BENCHMARK_ID", ConditionBuilder.ConditionType.IN,"benchmarkIds");

        return super.exist(builder.build());
    }

    /**
     * 删除指定机构下的基准岗位
     * @param orgIds
     */
    @Override
    public void deletePositionByOrgIds(String[] orgIds) throws Exception{
        // Selects only type 1 rows, the type addPositionByBenchmark writes, in the given
        // organizations. It deletes them through deletePosition so their "post" authority entries
        // go too. An empty result gives an empty array, which deletePosition skips.
        BeanEntityDef entityDef = super.getEntityDef("k_position");
        Map<String, Object> paramMap = ParamMap.create("orgIds", orgIds).set("positionType", 1).toMap();
        SelectBuilder builder=new SelectBuilder(entityDef,paramMap);
        builder.where("ORG_ID", ConditionBuilder.ConditionType.IN,"orgIds")
                .and("POSITION_TYPE", ConditionBuilder.ConditionType.EQUALS, "positionType");

        ValueMapList list = super.list(builder.build());
        String[] positionIds = list.stream().map(p -> p.getValueAsString("positionId")).toArray(String[]::new);
        deletePosition(positionIds);
    }

    /**
     * 获取机构及其下属岗位组成的树
     * @param orgId 机构id
     * @return
     */
    @Override
    public List<TreeNodeUtils.Node<ValueMap>> treeOrgPost(String orgId) {
        // isDrill is set on the query before listing the organizations under orgId.
        OrganizationQuery query = new OrganizationQuery();
        query.setIsDrill(true);
        List<Organization> orgList = organizationService.listOrganization(orgId, query, null);
        // Writes nodeId, nodeName, parentId and nodeType into each organization's own map so
        // TreeNodeUtils can link nodes by these keys; nodeType tells organization nodes from
        // position nodes.
        orgList.forEach(p -> {
            p.put("nodeId", p.getOrgId());
            p.put("nodeName", "[机构] " + p.getOrgName());
            p.put("parentId", p.getParentId());
            p.put("nodeType", "organization");
        });

        // Only positions of the listed organizations are fetched, so each one's parentId points at
        // an organization node in the same list.
        String[] orgIds = orgList.stream().map(organization -> organization.getOrgId()).collect(Collectors.toList()).stream().toArray(String[]::new);
        List<Position> positions = listByOrgIds(orgIds);
        // A position's parentId is its orgId, so positions hang directly under their organization
        // in the tree.
        positions.forEach(p -> {
            p.put("nodeId", p.getPositionId());
            p.put("nodeName", "[岗位] " + p.getPositionName());
            p.put("parentId", p.getOrgId());
            p.put("nodeType", "position");
        });

        ValueMapList list = new ValueMapList();
        list.addAll(positions);
        list.addAll(orgList);

        // Builds the tree from the shared key names written above; both node kinds must use the
        // same keys for parent lookups to match.
        List<TreeNodeUtils.Node<ValueMap>> nodes = TreeNodeUtils.formatTreeNode(list, "nodeId", "nodeName", "parentId");
        return nodes;
    }

    /**
     * Sets positionName on every position created from this benchmark. Unlike addPosition and
     * updatePosition, it runs no duplicate-name check first.
     */
    public void updatePostNameByBenchmark(String benchmarkId, String positionName) {
        Map<String, Object> map = ParamMap.create("benchmarkId", benchmarkId)
                .set("positionName", positionName).toMap();
        BeanEntityDef entityDef = super.getEntityDef("k_position");
        UpdateBuilder builder = new UpdateBuilder(entityDef,map);
        builder.where("benchmark_id", ConditionBuilder.ConditionType.EQUALS,"benchmarkId");
        super.executeUpdate(builder.build());
    }
}
