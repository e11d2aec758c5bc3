/*
 * Exposes GET endpoints under "syncentity" that start entity synchronization by hand. The init
 * endpoints pass a partition size and a resume partition to EntityDataSynchronizer.init, together
 * with the party member, org or developing party service. The increment endpoints pass a day count
 * to doSync, either on the real synchronizer or on EntityDataSynchronizerEmpty. Each endpoint
 * returns JsonObject.SUCCESS once the call returns; exceptions pass up to the caller.
 */
package com.belvefen.pd.dj.syncentity.core.web;

import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.swagger.ApiField;
import com.belvefen.kduck.web.swagger.ApiParamRequest;
import com.belvefen.pd.dj.syncentity.core.DataState;
import com.belvefen.pd.dj.syncentity.core.EntityDataSynchronizer;
import com.belvefen.pd.dj.syncentity.core.EntityDataSynchronizerEmpty;
import com.belvefen.pd.dj.syncentity.core.callback.impl.CompleteCallbackImpl;
import com.belvefen.pd.dj.syncentity.core.init.service.InitDateService;
import com.belvefen.pd.dj.syncentity.core.log.DataSyncLogService;
import com.belvefen.pd.dj.syncentity.core.log.impl.DefaultLogServiceImpl;
import com.belvefen.pd.dj.syncentity.core.service.DevelopingPartyService;
import com.belvefen.pd.dj.syncentity.core.service.PartyMemberService;
import com.belvefen.pd.dj.syncentity.core.service.PartyOrgService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("syncentity")
@Api(tags = "数据同步程序")
public class SyncEntityController {


	/**
	 * Not injected: getLogService creates it on first use, so read it only through that getter and
	 * never directly.
	 */
	private DataSyncLogService logService;

	@Autowired
	InitDateService initDateService;
	@Autowired
	EntityDataSynchronizer entityDataSynchronizer;
	@Autowired
	EntityDataSynchronizerEmpty entityDataSynchronizerEmpty;
	@Autowired
	PartyMemberService partyMemberService;
	@Autowired
	PartyOrgService partyOrgService;
	@Autowired
	DevelopingPartyService developingPartyService;
	@Autowired
	CompleteCallbackImpl completeCallback;
	
	@GetMapping(value="/initcompletecallback")
	@ApiOperation(value = "初始化党员数据以及调用统计方法")
	@ApiParamRequest({
		@ApiField(name = "partitions", value = "分区数据量"),
		@ApiField(name = "partition", value = "中断续传分区值，初始传递0即可")
	})
	public JsonObject initCompleteCallback(@RequestParam("partitions")int partitions,@RequestParam("partition")int partition){
		// partitions sets the partition size; partition is the partition to resume from, and 0
		// starts from the beginning.
		this.getLogService().addLog("开始初始化党员实体表数据", DataSyncLogService.LogLevel.INFO);// 日志服务
		entityDataSynchronizer.init(partitions,partition,partyMemberService);
		// The callback runs only after init has returned, so it sees the finished party member
		// load. An exception from init skips it.
		completeCallback.callback();
		return JsonObject.SUCCESS;
	}

	@GetMapping(value="/init")
	@ApiOperation(value = "数据全量数据")
	@ApiParamRequest({
			@ApiField(name = "entity", value = "实体表（partyMember=党员，partyOrg=机构表，developingParty=发展中人员）"),
			@ApiField(name = "partitions", value = "分区数据量"),
			@ApiField(name = "partition", value = "中断续传分区值，初始传递0即可")
	})
	public JsonObject init(@RequestParam("entity") String entity, @RequestParam("partitions")int partitions,@RequestParam("partition")int partition){

		// Enum valueOf is case-sensitive and throws IllegalArgumentException for any other text
		// before the switch runs. For example, "PartyMember" fails, while "partyMember" is
		// accepted.
		DataState dataState = DataState.valueOf(entity);

		switch (dataState) {
			case partyMember:
				this.getLogService().addLog("开始初始化党员实体表数据", DataSyncLogService.LogLevel.INFO);// 日志服务
				entityDataSynchronizer.init(partitions,partition,partyMemberService);
				break;
			case partyOrg:
				this.getLogService().addLog("开始初始化机构实体表数据", DataSyncLogService.LogLevel.INFO);// 日志服务
				entityDataSynchronizer.init(partitions,partition,partyOrgService);
				break;
			case developingParty:
				this.getLogService().addLog("开始初始化发展中人员数据", DataSyncLogService.LogLevel.INFO);// 日志服务
				entityDataSynchronizer.init(partitions,partition,developingPartyService);
				break;
			// Reached for any DataState constant other than the three handled above.
			default: throw new RuntimeException("错误的参数");
		}
		return JsonObject.SUCCESS;
	}

	@GetMapping(value="/increment")
	@ApiOperation(value = "党员表，机构表，发展中人员表增量操作,默认30天")
	@ApiParamRequest({
			@ApiField(name = "days", value = "获取当前之前days天的数据"),
	})
	public JsonObject increment(@RequestParam(name = "days" ,required = false, defaultValue = "0")int days){
		// A missing days parameter arrives as 0. Zero and any negative value become 30: days=-5
		// gives 30, and days=7 stays 7.
		if(days<=0)
			days = 30;
		entityDataSynchronizer.doSync(days);
		return JsonObject.SUCCESS;
	}

	@GetMapping(value="/incrementempty")
	@ApiOperation(value = "获取党员表，机构表，发展中人员执行增量操作后，增量的数据,不真正执行增量操作")
	@ApiParamRequest({
			@ApiField(name = "days", value = "获取当前之前days天的数据"),
	})
	public JsonObject emptYincrement(@RequestParam(name = "days" ,required = false, defaultValue = "0")int days){
		// Uses the same day rule as increment, so both endpoints cover the same window for the
		// same input.
		if(days<=0)
			days = 30;
		// Calls doSync on the separate EntityDataSynchronizerEmpty bean, not on
		// entityDataSynchronizer.
		entityDataSynchronizerEmpty.doSync(days);
		return JsonObject.SUCCESS;
	}
	/**
	 * Lazily creates a DefaultLogServiceImpl on the first call and returns that same instance on
	 * every later call.
	 */
	public DataSyncLogService getLogService() {
		if (logService == null) {
			logService = new DefaultLogServiceImpl();
		}
		return logService;
	}
}
