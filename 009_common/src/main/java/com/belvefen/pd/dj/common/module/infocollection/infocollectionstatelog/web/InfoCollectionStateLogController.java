/*
 * Exposes a GET endpoint that lists the state-change log of one collection. It wraps the
 * collectionId request parameter into a ValueMap, passes it to the service with no page object,
 * and returns the rows as JSON.
 */
package com.belvefen.pd.dj.common.module.infocollection.infocollectionstatelog.web;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.pd.dj.common.module.infocollection.infocollectionstatelog.service.InfoCollectionStateLogService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "信息采集-信息采集状态变更记录管理")
@RestController
@RequestMapping("/module/infocollectionstatelog")
public class InfoCollectionStateLogController
{
    @Autowired
    private InfoCollectionStateLogService infoCollectionStateLogService;


   /**
    * 信息采集状态变更记录查询
    *
    * @param collectionId 采集信息ID
    */
  @GetMapping("listInfoCollectionStateLog")
  @ApiOperation(value = "信息采集状态变更记录查询")
  @ApiImplicitParams({@ApiImplicitParam(name = "collectionId", value = "采集信息ID(orgInfoCollectionId或userInfoCollectionId)", paramType = "query")})
 public JsonObject listInfoCollectionStateLog( String collectionId){
  // Only collectionId is placed in the parameter map, so it is the only filter this endpoint can
  // apply. The page argument is passed as null.
  ValueMapList result = infoCollectionStateLogService.listInfoCollectionStateLog(new ValueMap(ParamMap.create("collectionId", collectionId).toMap()),null);
    return new JsonObject(result);
 }
}
