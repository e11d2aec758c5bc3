/*
 * REST endpoints under /module/infocollectionbatch for creating, deleting, updating and reading
 * collection batches, checking for batches still in progress, and triggering the batch-end
 * routine. Writes and list queries go through InfoCollectionBatchService, while single-record
 * reads go straight to the INFO_COLLECTION_BATCH table through DefaultService. Update reads the
 * stored record before saving it, so it can compare the old and new end dates and run the end
 * routine at once when a batch is cut short to end before today is over.
 */
package com.belvefen.pd.dj.common.module.infocollection.batch.web;

import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.RequestUtils;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.pd.dj.common.module.infocollection.batch.service.InfoCollectionBatch;
import com.belvefen.pd.dj.common.module.infocollection.batch.service.InfoCollectionBatchService;
import com.belvefen.pd.dj.common.module.infocollection.constant.InfoForceConfirm;
import com.belvefen.pd.dj.common.module.infocollection.constant.IsDeletedEnum;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;
import com.belvefen.pd.dj.common.util.DataUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Calendar;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = "信息采集-采集批次管理")
@RestController
@RequestMapping("/module/infocollectionbatch")
public class InfoCollectionBatchController{

	@Autowired
	private DefaultService defaultService;

	@Autowired
	private InfoCollectionBatchService infoCollectionBatchService;

	@ApiOperation("新建采集批次")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "orgId", value = "党组织ID", required = true, paramType = "query", dataType = "String"),
		@ApiImplicitParam(name = "batchName", value = "批次名称", required = true, paramType = "query", dataType = "String"),
		@ApiImplicitParam(name = "collectionDesc", value = "备注", paramType = "query", dataType = "String"),
		@ApiImplicitParam(name = "startDate", value = "开始时间(yyyy-MM-dd)", required = true, paramType = "query", dataType = "Date"),
		@ApiImplicitParam(name = "endDate", value = "结束时间(yyyy-MM-dd)", required = true, paramType = "query", dataType = "Date")
	})
	@PostMapping
	public JsonObject add(@ApiIgnore InfoCollectionBatch valueMap){
		// One timestamp fills both the create date and the last-modify date, so a new batch starts
		// with the two equal.
		Date date = new Date();
		// Creator id and name come from UserHodler and overwrite any value bound from the request.
		valueMap.setCreateUserId(UserHodler.getUserId());
		valueMap.setCreateUserName(UserHodler.getUserName());
		valueMap.setCreateDate(date);
		valueMap.setLastModifyDate(date);
		// Whatever the request carried, a new batch starts with both force-confirm flags at
		// UNFORCE_CONFIRMED and is marked ACTIVE.
		valueMap.setOrgForceConfirm(InfoForceConfirm.UNFORCE_CONFIRMED.getValue());
		valueMap.setUserForceConfirm(InfoForceConfirm.UNFORCE_CONFIRMED.getValue());
		valueMap.setIsDeleted(IsDeletedEnum.ACTIVE.getValue());
		infoCollectionBatchService.add(valueMap);
		return JsonObject.SUCCESS;
	}

	@DeleteMapping
	@ApiOperation("删除采集批次")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "ids", value = "采集批次ID", paramType = "query", required = true, allowMultiple = true)
	})
	public JsonObject delete(String[] ids){
		infoCollectionBatchService.deleteBatch(ids);
		return JsonObject.SUCCESS;
	}

	@PutMapping
	@ApiOperation("修改采集批次")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "batchId", value = "采集批次ID", required = true, paramType = "query", dataType = "String"),
		@ApiImplicitParam(name = "orgId", value = "党组织ID", required = true, paramType = "query", dataType = "String"),
		@ApiImplicitParam(name = "batchName", value = "批次名称", required = true, paramType = "query", dataType = "String"),
		@ApiImplicitParam(name = "collectionDesc", value = "备注", required = false, paramType = "query", dataType = "String"),
		@ApiImplicitParam(name = "startDate", value = "开始时间", required = true, paramType = "query", dataType = "Date"),
		@ApiImplicitParam(name = "endDate", value = "结束时间", required = true, paramType = "query", dataType = "Date")
	})
	public JsonObject update(@ApiIgnore InfoCollectionBatch valueMap) throws Exception{
		Date date = new Date();
		valueMap.setLastModifyDate(date);

		// The stored record must be read before update runs, because its old end date is needed
		// below; reading it afterwards would return the new value.
		ValueMap valueMap_ = defaultService.get("INFO_COLLECTION_BATCH",valueMap.getBatchId());
		InfoCollectionBatch infoCollectionBatch = valueMap_.convert(InfoCollectionBatch::new);
		infoCollectionBatchService.update(valueMap);
		// 当天 23:59:59
		Calendar calendar = Calendar.getInstance();
		// These fields build a cutoff of 23:59:59 today in the server's default time zone, leaving
		// milliseconds as they were.
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		// Example: the stored end date is tomorrow and the new one is yesterday, so the old date
		// is past the cutoff and the new one is before it, and the end routine runs now instead of
		// waiting for its daily call. It is skipped when the old end date was already before the
		// cutoff or the new one is not before it.
		long currentDate = calendar.getTimeInMillis();
		//结束时间从晚于当天改为早于当天结束则直接结束
		if(infoCollectionBatch.getEndDate().getTime() > currentDate &&
				valueMap.getEndDate().getTime() < currentDate){

			// The routine takes no argument, so it is not limited to the batch just edited.
			infoCollectionBatchService.infoCollectionBatchEnd();
		}
		return JsonObject.SUCCESS;
	}

	@GetMapping("check")
	@ApiOperation("检测是否存在采集过程中批次")
	public JsonObject check(@ApiIgnore com.belvefen.kduck.service.Page page, @ApiIgnore HttpServletRequest request){
		// Active batches are filtered and the current time is passed as currentDate. FAIL means at
		// least one row came back; a null or empty list gives SUCCESS.
		ValueMap valueMap = new ValueMap();
		valueMap.put("isDeleted",IsDeletedEnum.ACTIVE.getValue());
		valueMap.put("currentDate",new Date());
		ValueMapList list = infoCollectionBatchService.listInfoCollectionBatch(valueMap, page);
		if(list != null && list.size() > 0){
			return JsonObject.FAIL;
		}
		return JsonObject.SUCCESS;
	}

    @GetMapping("listInfoCollectionBatchByOrgId")
	@ApiOperation("采集批次列表查询")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "orgId", value = "党组织ID", paramType = "query", required = true, dataType = "String"),
		@ApiImplicitParam(name = "batchName", value = "批次名称", paramType = "query", dataType = "String"),
	})
	public JsonObject listInfoCollectionBatchByOrgId(@ApiIgnore com.belvefen.kduck.service.Page page, @ApiIgnore HttpServletRequest request){
		// Every request parameter is passed as the filter map, and the page object is returned
		// alongside the list.
		ValueMapList list = infoCollectionBatchService.listInfoCollectionBatchByOrgId(RequestUtils.getParameterMap(request), page);
		return new JsonPageObject(page, list);

    }

	@GetMapping("byBatchId")
	@ApiOperation("采集批次查询")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "batchId", value = "采集批次ID", required = true, paramType = "query")
	})
	public JsonObject byBatchId(String batchId){
		// Reads the raw row by id with no isDeleted filter, so deleted batches are returned too.
		ValueMap valueMap = defaultService.get("INFO_COLLECTION_BATCH",batchId);
		return new JsonObject(valueMap);
	}

    @GetMapping("infoCollectionBatchEnd")
	@ApiOperation("采集批次每天调度方法")
	@ApiImplicitParams({

	})
	public JsonObject infoCollectionBatchEnd()throws Exception{
		// This is the same end routine that update triggers early, exposed for the daily schedule.
		infoCollectionBatchService.infoCollectionBatchEnd();
		return JsonObject.SUCCESS;
    }

	@GetMapping("getTime")
	@ApiOperation("获取当前服务器时间")
	@ApiImplicitParams({

	})
	public JsonObject getTime()throws Exception{
		// Returns the server clock, which is the same clock the update cutoff is measured against.
		return new JsonObject(Calendar.getInstance().getTime());
	}
}
