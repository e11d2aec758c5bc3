// Stand-in for the kduck framework's PositionService (implemented by 004's PositionServiceImpl).
package com.belvefen.kduck.module.position.service;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.utils.TreeNodeUtils;

public interface PositionService {

    int addPosition(Position position);

    int updatePosition(String positionId, Position position);

    int deletePosition(String[] positionIds) throws Exception;

    Position getPosition(String positionId);

    boolean existOrgPost(Serializable[] orgIds);

    void updateOrder(String sourceId, String targetId);

    List<Position> listPosition(Map paramMap, Page page);

    boolean exist(String orgId, String[] positionNames);

    int batchCopyPosition(String[] destOrgIds, String[] positionIds);

    List<Position> listByOrgIds(String[] orgIds);

    void addPositionByBenchmark(String[] benchmarkIds, String[] orgIds) throws Exception;

    void deletePositionByOrgIds(String[] orgIds) throws Exception;

    List<TreeNodeUtils.Node<ValueMap>> treeOrgPost(String orgId);
}
