/*
 * Exposes a GET endpoint that returns one archive record as JSON for a state log id. It puts the
 * id into a parameter map under stateLogId, calls the service without a page, and wraps the first
 * returned row.
 */
package com.belvefen.pd.dj.common.module.infocollection.collectionstatelogarchive.web;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.pd.dj.common.module.infocollection.collectionstatelogarchive.service.CollectionStateLogArchiveService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 信息采集-归档对象详细情况管理Controller
 */
@Api(tags ="信息采集-归档对象详细情况管理" )
@RestController
@RequestMapping("/module/collectionstatelogarchive")
public class CollectionStateLogArchiveController {

  @Autowired
  private CollectionStateLogArchiveService collectionStateLogArchiveService;


  @GetMapping(value ="byStateLogId")
  @ApiOperation(value = "归档对象详细情况查询")
  @ApiImplicitParams({
      @ApiImplicitParam(name = "stateLogId", value = "信息采集状态变更记录", required = true, paramType = "query"),
  })
  public JsonObject byLogArchiveId(String stateLogId) {

    // Null is passed for the page, so paging is left to how DefaultService.list handles a null
    // page.
    ValueMapList valueMapList = collectionStateLogArchiveService.listCollectionStateLogArchive(
        new ValueMap(ParamMap.create("stateLogId",stateLogId).toMap()),null);
    // Only the first matching row is returned; any further rows for the same state log id are
    // dropped.
    return new JsonObject(valueMapList.get(0));
  }
}
