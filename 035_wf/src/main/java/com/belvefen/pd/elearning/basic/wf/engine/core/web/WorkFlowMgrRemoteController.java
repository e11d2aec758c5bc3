/*
 * REST endpoints under /workbench/workFlowMgrRemote. Two POST endpoints start an instance or
 * complete a workitem through IWorkFlowMgr, passing every request parameter as the workflow
 * context map. Three GET endpoints first turn a business id into the id of its active instance.
 * listProcessopinions alone falls back to the history opinion service when no active instance
 * exists. Results are wrapped in JsonSuccessObject or JsonMapObject.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core.web;

import com.belvefen.kcloud.core.json.JsonMapObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.wf.engine.core.IWorkFlowMgr;
import com.belvefen.pd.elearning.basic.wf.engine.core.WfConstant;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfhprocessopinions.service.WfHProcessopinions;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfhprocessopinions.service.WfHProcessopinionsQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfhprocessopinions.service.WfHProcessopinionsService;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.WfIProcessinstanceService;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessopinions.service.WfIProcessopinions;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessopinions.service.WfIProcessopinionsQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessopinions.service.WfIProcessopinionsService;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.service.WfIWorkitem;
import com.belvefen.pd.elearning.basic.wf.engine.worklist.service.WorkList;
import com.belvefen.pd.elearning.basic.wf.engine.worklist.service.WorkListService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/workFlowMgrRemote")
@Api(tags="工作流管理远程服务调用接口")
public class WorkFlowMgrRemoteController {
	
	@Autowired
	private IWorkFlowMgr workFlowMgr;
	
	@Autowired
	private WfHProcessopinionsService wfHProcessopinionsService;
	
	
	@Autowired
	private WfIProcessopinionsService wfIProcessopinionsService;
	
	/**
	 * Used by all three GET endpoints to turn a business id into an active instance id; null or an
	 * empty string means no active instance.
	 */
	@Autowired
	private WfIProcessinstanceService wfIProcessinstanceService;
	
	@Autowired
	private  WorkListService workListService;
	
	@ApiOperation("启动流程实例")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "initiatorid", value = "initiatorid", paramType = "query", required = true),
		@ApiImplicitParam(name = "initiatorName", value = "initiatorName", paramType = "query", required = true),
		@ApiImplicitParam(name = "processCode", value = "processCode", paramType = "query", required = true),
		@ApiImplicitParam(name = "processVer", value = "processVer", paramType = "query", required = true)
	})
    @PostMapping("/createProcessInstance")
    public JsonObject<Object> createProcessInstance(String initiatorid,String initiatorName,String processCode,int processVer,@ApiIgnore @RequestParam Map wf_context){
			String instanceid = workFlowMgr.createProcessInstance(initiatorid, initiatorName, processCode, processVer, wf_context);
			// The manager writes into the same map, so after start the current workitem can be
			// read back from it. If none was stored, w is null and getWorkitemid throws.
			WfIWorkitem w = (WfIWorkitem) wf_context.get(WfConstant.CURRENT_WORKITEM);
			Map<String, Object> result=new HashMap<String,Object>();
			result.put("instanceid", instanceid);
			result.put("workitemid", w.getWorkitemid());
			return new JsonSuccessObject(result);
    }
    
    
    @ApiOperation("完成工作项")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "participantid", value = "participantid", paramType = "query", required = true),
		@ApiImplicitParam(name = "participantname", value = "participantname", paramType = "query", required = true),
		@ApiImplicitParam(name = "instanceid", value = "instanceid", paramType = "query", required = true),
		@ApiImplicitParam(name = "workItemid", value = "workItemid", paramType = "query", required = true),
		@ApiImplicitParam(name = "routeid", value = "routeid", paramType = "query", required = true)

	})
    @PostMapping("/completeWorkItem")
    public JsonObject<Object> completeWorkItem(String participantid,String participantname,String instanceid,String workItemid,String routeid,@ApiIgnore @RequestParam Map wf_context){
    	
    	// Nothing about the next task is returned; the response is only a bare success.
    	workFlowMgr.completeWorkItem(participantid, participantname, instanceid, workItemid, routeid, wf_context);
		return new JsonSuccessObject();
    }

    /**
     * isOver is 2 when an active instance is found and 1 when only history opinions exist. When
     * neither is found the map is returned with no keys.
     */
    @GetMapping("/listProcessopinions")
    @ApiOperation("意见记录")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "bizid", value = "业务ID", paramType = "query", required = true),
        @ApiImplicitParam(name = "searchOpiniontype", value = "一件类型", paramType = "query", required = true),
        @ApiImplicitParam(name = "searchOpiniondisplayname", value = "意见名称", paramType = "query", required = true)
    })
    public JsonMapObject listProcessopinions(@RequestParam("bizid")String bizid,@ApiIgnore WfIProcessopinionsQuery query) {
    	
    	JsonMapObject jsonMapObject = new JsonMapObject();
    	String findInstanceIDByBID = wfIProcessinstanceService.findInstanceIDByBID(bizid);
        // An empty string counts as not found, just as null does.
        if (findInstanceIDByBID == null || findInstanceIDByBID.equals("")) {
            WfHProcessopinionsQuery query2 = new WfHProcessopinionsQuery();
            // The history service resolves the business id on its own, because no active instance
            // exists.
            String findInstanceIDByBID2 = wfHProcessopinionsService.findInstanceIDByBID(bizid);
            if (findInstanceIDByBID2 == null || findInstanceIDByBID2.equals("")) {
              
                return jsonMapObject;
            } else {
                query2.setSearchInstanceid(findInstanceIDByBID2);
                // The name and type filters from the bound query are copied to the history query;
                // its other fields are not carried over.
                query2.setSearchOpiniondisplayname(query.getSearchOpiniondisplayname());
                query2.setSearchOpiniontype(query.getSearchOpiniontype());
                List<WfHProcessopinions> listWfHProcessopinions = wfHProcessopinionsService.listWfHProcessopinions(query2);
                // An ended process has no work list, so the key is present with a null value.
                jsonMapObject.put("WorkList", null);
                jsonMapObject.put("isOver", 1);
                jsonMapObject.put("WfIProcessopinions", listWfHProcessopinions);
                return jsonMapObject;
            }
        }

        query.setPageSize(-1);// 不分页
        // The filters bound from the request stay on the query; only the instance id and page size
        // are overwritten.
        query.setSearchInstanceid(findInstanceIDByBID);
        List<WfIProcessopinions> listWfIProcessopinions = wfIProcessopinionsService.listWfIProcessopinions(query);
        // The work list is fetched only for active instances.
        WorkList workListByIntancesID = workListService.getWorkListByIntancesID(findInstanceIDByBID);
        jsonMapObject.put("WorkList", workListByIntancesID);
        jsonMapObject.put("isOver", 2);
        jsonMapObject.put("WfIProcessopinions", listWfIProcessopinions);

        return jsonMapObject;
    }
    

    @GetMapping("/getCurrectOpinion")
    @ApiOperation("获取当前审核意见")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "bizid", value = "业务ID", paramType = "query", required = true)
    })
    public JsonObject<Object> getCurrectOpinion(@RequestParam("bizid")String bizid) {
    	// Only active instances are looked up here; ended ones are not searched in history, unlike
    	// listProcessopinions.
    	String findInstanceIDByBID = wfIProcessinstanceService.findInstanceIDByBID(bizid);
        if (findInstanceIDByBID != null && !findInstanceIDByBID .equals("")) {
            WfIProcessopinionsQuery query = new WfIProcessopinionsQuery();
            query.setPageSize(-1);
            query.setSearchInstanceid(findInstanceIDByBID);
            List<WfIProcessopinions> listWfIProcessopinions = wfIProcessopinionsService.listWfIProcessopinions(query);
            // The first row of the list is returned, so the order the service applies decides
            // which opinion counts as current. An empty list makes get(0) throw
            // IndexOutOfBoundsException.
            WfIProcessopinions wfIProcessopinions = listWfIProcessopinions.get(0);
            return new JsonSuccessObject(wfIProcessopinions);
        } else {
            // With no active instance the success response carries no payload.
            return new JsonSuccessObject();
        }

    }
    
    
    @GetMapping("/getCurrectWork")
    @ApiOperation("获取当前业务进度")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "bizid", value = "业务ID", paramType = "query", required = true)
    })
    public JsonObject<Object> getCurrectWork(@RequestParam("bizid")String bizid) {
    	String findInstanceIDByBID = wfIProcessinstanceService.findInstanceIDByBID(bizid);
    	 if (findInstanceIDByBID != null && !findInstanceIDByBID .equals("")) {
        WorkList workListByIntancesID = workListService.getWorkListByIntancesID(findInstanceIDByBID);
        
            // The task name of the instance's current work list is returned.
            return new JsonSuccessObject(workListByIntancesID.getTaskName());
        } else {
            // With no active instance the fixed text 已结束 (ended) is returned as the data.
            return new JsonSuccessObject("已结束");
        }
    }
    
}
