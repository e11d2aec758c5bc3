/*
 * Serves a workflow user's pending work items over REST and lets the user act on one. The list
 * endpoints share one pipeline. The caller's user ID, from a header or parameter, is forced into
 * the query, and an end date is widened by a day. WorkListService then fetches the rows, and each
 * row is enriched from the process model that IModelManager loads by process code and version:
 * task URL, routes and process icon. The variants differ in how the query arrives, what extra data
 * a row gets (business ID or Taskuser list) and how results are wrapped. clickRouter hands a
 * chosen route to IWorkFlowMgr to complete a work item, and getCurrentWorkItem builds one row from
 * the stored instance and work item records.
 */
package com.belvefen.pd.elearning.basic.wf.engine.worklist.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.wf.engine.core.IWorkFlowMgr;
import com.belvefen.pd.elearning.basic.wf.engine.definition.IModelManager;
import com.belvefen.pd.elearning.basic.wf.engine.definition.entity.ModelProcess;
import com.belvefen.pd.elearning.basic.wf.engine.definition.entity.ModelTask;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.WfIProcessinstance;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.WfIProcessinstanceService;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.service.WfIWorkitem;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.service.WfIWorkitemService;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmhumantask.service.WfMHumantask;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmroute.service.WfMRoute;
import com.belvefen.pd.elearning.basic.wf.engine.worklist.service.Taskuser;
import com.belvefen.pd.elearning.basic.wf.engine.worklist.service.WorkList;
import com.belvefen.pd.elearning.basic.wf.engine.worklist.service.WorkListQuery;
import com.belvefen.pd.elearning.basic.wf.engine.worklist.service.WorkListService;
import com.belvefen.pd.elearning.basic.wf.engine.worklist.service.Workitem;
import com.belvefen.pd.elearning.basic.wf.engine.worklist.service.WorkitemQuery;
import com.belvefen.pd.elearning.basic.wf.engine.worklist.service.WorkitemService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 流程待办信息Controller
 **/
@RestController
@RequestMapping("/workbench/workList")
@Api(tags ="流程待办信息")
public class WorkListController {

    /**
     * Runs the pending-item query behind every listing and also finds the previous work items of a
     * given one.
     */
    @Autowired
    private WorkListService workListService;

    /**
     * Loads a process model by code and version, which supplies task definitions, routes and the
     * process icon for each row.
     */
    @Autowired
    private IModelManager modelManager;

    /**
     * Workflow engine entry point, used here only to complete a work item along a route.
     */
    @Autowired
    private IWorkFlowMgr iWorkFlowMgr;
    /**
     * Persistent process instance records, read by instance ID for the business ID and for the
     * header fields of the current item.
     */
    @Autowired

    private WfIProcessinstanceService processinstanceService;

    /**
     * Persistent WfIWorkitem records, read and updated by work item ID.
     */
    @Autowired
    private WfIWorkitemService workitemService;

    /**
     * Work item service of the worklist layer, used only by /feign2 to fetch a work item's
     * Taskuser list.
     */
    @Autowired
    private WorkitemService workitemService2;

    /**
     * GET listing whose query is bound from request parameters. Besides the model data, each row
     * also gets the business ID of its process instance, found with one instance lookup per row.
     * Every instance ID must resolve to a record, since getBizid is called on the lookup result
     * directly.
     */
    @GetMapping
    @ApiOperation(value = "分页查询流程待办信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchParticipantID", value = "执行人id", paramType = "query"),
            @ApiImplicitParam(name = "searchProcessName", value = "流程名称", paramType = "query"),
            @ApiImplicitParam(name = "searchStartDateStart", value = "最后提交时间开始", paramType = "query"),
            @ApiImplicitParam(name = "searchStartDateEnd", value = "最后提交时间结束", paramType = "query"),
            @ApiImplicitParam(name = "searchWorkItemID", value = "工作项ID", paramType = "query"),
            @ApiImplicitParam(name = "searchBizID", value = "业务ID", paramType = "query"),
            @ApiImplicitParam(name = "searchSort", type="array", value = "排序字段", paramType = "query") })
    public JsonQueryObject<WorkList> listWorkList(@ApiIgnore WorkListQuery<WorkList> query,
                                                  @RequestHeader(name = "authService.USERID") String userID){
        // The header value replaces any searchParticipantID the client sent, so the listing is
        // scoped to the header's user and not to a client-supplied ID.
        query.setSearchParticipantID(userID);
        // Treats the end date as inclusive: an end of day D at 00:00 becomes day D+1 at 00:00, so
        // the whole of day D lies before the new bound. When no end date is given the query is
        // left as it is.
        if(query.getSearchStartDateEnd()!=null){
            Calendar c = Calendar.getInstance();
            c.setTime(query.getSearchStartDateEnd());
            c.add(Calendar.DAY_OF_MONTH, 1);
            query.setSearchStartDateEnd(c.getTime());//让这一天的23:59:59到下一天的第一秒
        }
        List<WorkList> workLists = workListService.listWorkList(query);
        for(WorkList workList : workLists){
            String processCode = workList.getProcessCode();
            Integer processVer = workList.getProcessVer();
            // Rows may belong to different process definitions and versions, so the model is
            // loaded per row. The loaded model must not be null, because getTaskByCode is called
            // on it without a check.
            ModelProcess modelProcess = modelManager.loadProcessModel(processCode, processVer);
            ModelTask modelTask = modelProcess.getTaskByCode(workList.getTaskCode());
            // A task code missing from this model version leaves the URL and routes unset instead
            // of failing the request.
            if(modelTask != null){
                WfMHumantask humanTask = modelTask.getHumanTask();
                if(humanTask != null){
                    String worklisturl = humanTask.getWorklisturl();
                    // The setter really is named setWrokListUrl. When the task has no human-task
                    // definition, the URL stays null.
                    workList.setWrokListUrl(worklisturl);
                }
                WfMRoute[] routeList = modelTask.getRouteList();
                // The model's route array is attached as it is, whatever its length.
                workList.setRoutes(routeList);
            }
            // The icon is copied only when the model carries its process record. Otherwise the
            // row's icon stays unset.
            if(modelProcess.getMprocess()!=null){
                workList.setProcessIcon(modelProcess.getMprocess().getProcessicon());
            }
            String bizID = processinstanceService.getWfIProcessinstance(workList.getInstanceID()).getBizid();
            workList.setBizID(bizID);
        }
        // The enriched rows are written back into the query object, and that object is returned,
        // so paging and filter fields travel with the results.
        query.setResultList(workLists);
        return new JsonQueryObject(query);
    }


    /**
     * Copies customfield1 from the first previous work item onto the given work item. When
     * getPrevWorkItemIDs returns an empty array nothing is written. When there are several
     * predecessors, only ids[0] is used.
     */
    @PutMapping("/setOrgIDByWorkItem")
    @ApiOperation(value = "设置workItemID")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchParticipantID", value = "执行人id", paramType = "query"),
            @ApiImplicitParam(name = "searchProcessName", value = "流程名称", paramType = "query")
    })
    public void listWorkListFeign(String workitemid){
        String[] ids = workListService.getPrevWorkItemIDs(workitemid);

        if(ids.length>0){
            WfIWorkitem workitem = workitemService.getWfIWorkitem(ids[0]);
            //沿用上一工作项的customfield1
            String orgID = workitem.getCustomfield1();
            // The update receives a new object that carries just the work item ID and the copied
            // value, not the loaded record.
            WfIWorkitem wfIWorkitem=new WfIWorkitem();
            wfIWorkitem.setCustomfield1(orgID);
            wfIWorkitem.setWorkitemid(workitemid);
            workitemService.updateWfIWorkitem(wfIWorkitem);
        }

    }

    /**
     * Same pipeline as the GET listing, except that the query arrives as a JSON request body and
     * rows get no business ID.
     */
    @PostMapping("/feign")
    @ApiOperation(value = "分页查询流程待办信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchParticipantID", value = "执行人id", paramType = "query"),
            @ApiImplicitParam(name = "searchProcessName", value = "流程名称", paramType = "query"),
            @ApiImplicitParam(name = "searchStartDateStart", value = "最后提交时间开始", paramType = "query"),
            @ApiImplicitParam(name = "searchStartDateEnd", value = "最后提交时间结束", paramType = "query"),
            @ApiImplicitParam(name = "searchWorkItemID", value = "工作项ID", paramType = "query"),
            @ApiImplicitParam(name = "searchBizID", value = "业务ID", paramType = "query"),
            @ApiImplicitParam(name = "searchSort", type="array", value = "排序字段", paramType = "query") })
    public JsonQueryObject<WorkList> listWorkListFeign(@RequestBody WorkListQuery<WorkList> query,
                                                       @RequestHeader(name = "authService.USERID") String userID){
        query.setSearchParticipantID(userID);
        if(query.getSearchStartDateEnd()!=null){
            Calendar c = Calendar.getInstance();
            c.setTime(query.getSearchStartDateEnd());
            c.add(Calendar.DAY_OF_MONTH, 1);
            query.setSearchStartDateEnd(c.getTime());//让这一天的23:59:59到下一天的第一秒
        }
        List<WorkList> workLists = workListService.listWorkList(query);
        for(WorkList workList : workLists){
            String processCode = workList.getProcessCode();
            Integer processVer = workList.getProcessVer();
            ModelProcess modelProcess = modelManager.loadProcessModel(processCode, processVer);
            ModelTask modelTask = modelProcess.getTaskByCode(workList.getTaskCode());
            if(modelTask != null){
                WfMHumantask humanTask = modelTask.getHumanTask();
                if(humanTask != null){
                    String worklisturl = humanTask.getWorklisturl();
                    workList.setWrokListUrl(worklisturl);
                }
                WfMRoute[] routeList = modelTask.getRouteList();
                workList.setRoutes(routeList);
            }
            if(modelProcess.getMprocess()!=null){
                workList.setProcessIcon(modelProcess.getMprocess().getProcessicon());
            }
        }
        query.setResultList(workLists);
        return new JsonQueryObject(query);
    }

    /**
     * Like /feign, except that each row also gets its work item's Taskuser list. The query is
     * wrapped in JsonSuccessObject rather than JsonQueryObject.
     */
    @PostMapping("/feign2")
    @ApiOperation(value = "分页查询流程待办信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchParticipantID", value = "执行人id", paramType = "query"),
            @ApiImplicitParam(name = "searchProcessName", value = "流程名称", paramType = "query"),
            @ApiImplicitParam(name = "searchStartDateStart", value = "最后提交时间开始", paramType = "query"),
            @ApiImplicitParam(name = "searchStartDateEnd", value = "最后提交时间结束", paramType = "query"),
            @ApiImplicitParam(name = "searchWorkItemID", value = "工作项ID", paramType = "query"),
            @ApiImplicitParam(name = "searchBizID", value = "业务ID", paramType = "query"),
            @ApiImplicitParam(name = "searchSort", type="array", value = "排序字段", paramType = "query") })
    public JsonObject<WorkListQuery<WorkList>> listWorkListFeign2(@RequestBody WorkListQuery<WorkList> query,
                                                       @RequestHeader(name = "authService.USERID") String userID){
        query.setSearchParticipantID(userID);
        if(query.getSearchStartDateEnd()!=null){
            Calendar c = Calendar.getInstance();
            c.setTime(query.getSearchStartDateEnd());
            c.add(Calendar.DAY_OF_MONTH, 1);
            query.setSearchStartDateEnd(c.getTime());//让这一天的23:59:59到下一天的第一秒
        }
        List<WorkList> workLists = workListService.listWorkList(query);
        for(WorkList workList : workLists){
            String processCode = workList.getProcessCode();
            Integer processVer = workList.getProcessVer();
            ModelProcess modelProcess = modelManager.loadProcessModel(processCode, processVer);
            ModelTask modelTask = modelProcess.getTaskByCode(workList.getTaskCode());
            if(modelTask != null){
                WfMHumantask humanTask = modelTask.getHumanTask();
                if(humanTask != null){
                    String worklisturl = humanTask.getWorklisturl();
                    workList.setWrokListUrl(worklisturl);
                }
                WfMRoute[] routeList = modelTask.getRouteList();
                workList.setRoutes(routeList);
            }
            if(modelProcess.getMprocess()!=null){
                workList.setProcessIcon(modelProcess.getMprocess().getProcessicon());
            }

            // Looks up the worklist-layer Workitem by this row's work item ID. Only the first
            // match supplies the user list, and an empty result leaves the row's user list unset.
            WorkitemQuery itemQuery = new WorkitemQuery();
            itemQuery.setSearchWorkItemID(workList.getWorkItemID());
            List<Workitem> workItemList = workitemService2.listWorkitem(itemQuery);
            if (!workItemList.isEmpty()) {
                List<Taskuser> userList = workItemList.get(0).getUserList();
                workList.setUserList(userList);
            }
        }
        query.setResultList(workLists);
        return new JsonSuccessObject<>(query);
    }

    /**
     * Takes the user ID as a request parameter instead of a header. It returns only the enriched
     * list, so the query's paging and filter fields are not in the response.
     */
    @GetMapping("/getWorkList")
    @ApiOperation(value = "分页查询流程待办信息", notes = "服务间调用")
    @ApiImplicitParams({})
    public JsonObject<Object> getWorkList(@ApiIgnore WorkListQuery<WorkList> query,@RequestParam("userID") String userID){
        query.setSearchParticipantID(userID);
        if(query.getSearchStartDateEnd()!=null){
            Calendar c = Calendar.getInstance();
            c.setTime(query.getSearchStartDateEnd());
            c.add(Calendar.DAY_OF_MONTH, 1);
            query.setSearchStartDateEnd(c.getTime());//让这一天的23:59:59到下一天的第一秒
        }
        List<WorkList> workLists = workListService.listWorkList(query);
        for(WorkList workList : workLists){
            String processCode = workList.getProcessCode();
            Integer processVer = workList.getProcessVer();
            ModelProcess modelProcess = modelManager.loadProcessModel(processCode, processVer);
            ModelTask modelTask = modelProcess.getTaskByCode(workList.getTaskCode());
            if(modelTask != null){
                WfMHumantask humanTask = modelTask.getHumanTask();
                if(humanTask != null){
                    String worklisturl = humanTask.getWorklisturl();
                    workList.setWrokListUrl(worklisturl);
                }
                WfMRoute[] routeList = modelTask.getRouteList();
                workList.setRoutes(routeList);
            }
            if(modelProcess.getMprocess()!=null){
                workList.setProcessIcon(modelProcess.getMprocess().getProcessicon());
            }
        }
        return new JsonSuccessObject<>(workLists);
    }

    /**
     * Completes work item workItemid of instance instanceid along route routecode, on behalf of
     * the header's user. The user-name header arrives Base64-encoded and is decoded first.
     * classpath is an optional space-separated list of key=value pairs, handed on as a map.
     */
    @ApiOperation(value = "点击router")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "routerID",value="流程id",paramType="query"),
    })
    @PutMapping("/clickRouter")
    public JsonObject<Object> publicProcess(@ApiIgnore String routecode,
                                             @ApiIgnore String workItemid,
                                             @ApiIgnore String instanceid,
                                                 @RequestHeader(name = "authService.USERID") String userID,
                                                String classpath,
                                                @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)",required=true)
                                                    @RequestHeader(name = "authService.USERNAME") String userName){
        // A missing or empty name skips decoding. Otherwise invalid Base64 makes the decoder throw
        // IllegalArgumentException, and the decoded bytes are turned into text with the platform
        // default charset.
        if(userName!=null && !"".equals(userName)){
            Base64.Decoder decoder =Base64.getDecoder();
            byte[] buffer = decoder.decode(userName);
            userName=new String(buffer);
        }

        // Parsing example: "a=1 b c=2=3 a=4" yields {a=4}. "b" and "c=2=3" do not split into
        // exactly two parts and are dropped, and a repeated key keeps its last value. "k=" splits
        // to one part and is dropped too, and so are the empty tokens left by repeated spaces.
        if(classpath!=null){
            String[] classPaths = classpath.split(" ");
            Map<String,String> map = new HashMap<>();
            for(String path : classPaths){
                if(path.split("=").length==2){
                    map.put(path.split("=")[0],path.split("=")[1]);
                }
            }
            iWorkFlowMgr.completeWorkItem(userID, userName,instanceid,workItemid,routecode,map);
        }else{
            // Without classpath an empty map is passed, so completeWorkItem always receives a
            // non-null map.
            iWorkFlowMgr.completeWorkItem(userID, userName,instanceid,workItemid,routecode,new HashMap<String ,String>());
        }
        return new JsonSuccessObject<>();
    }

    /**
     * Builds a single WorkList from the stored process instance and work item records, not from
     * WorkListService. Both IDs must resolve to records, since their getters are called without
     * null checks. Unlike the listings, it sets no business ID, icon or user list.
     */
    @ApiOperation(value = "获取当前工作任务")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "instanceid",value="流程实例ID",paramType="query"),
            @ApiImplicitParam(name = "workitemid",value="工作项ID",paramType="query")
    })
    @GetMapping("/getCurrentWorkItem")
    public JsonObject<WorkList> getCurrentWorkItem(String instanceid, String workitemid){
        WfIProcessinstance processinstance = processinstanceService.getWfIProcessinstance(instanceid);

        WfIWorkitem workitem = workitemService.getWfIWorkitem(workitemid);

        String processCode = processinstance.getProcesscode();
        Integer processVer = processinstance.getProcessver();
        ModelProcess modelProcess = modelManager.loadProcessModel(processCode, processVer);
        // The task code comes from the work item and the model version from the instance, so the
        // task is looked up in the version this instance runs.
        ModelTask modelTask = modelProcess.getTaskByCode(workitem.getTaskcode());
        WorkList workList=new WorkList();
        workList.setInstanceID(instanceid);
        workList.setWorkItemID(workitemid);
        workList.setProcessName(processinstance.getProcessname());
        workList.setInitiatorName(processinstance.getInitiatorname());
        workList.setPreparticipantName(workitem.getPreviousworkitemparticipant());
        workList.setProcessCode(processinstance.getProcesscode());
        workList.setProcessVer(processinstance.getProcessver());
        workList.setTaskCode(workitem.getTaskcode());
        workList.setTaskName(workitem.getTaskname());
        workList.setStartTime(processinstance.getStarttime());
        workList.setStartDate(workitem.getStartdate());
        workList.setTaskDesc(workitem.getTaskinstruction());

        // As in the listings, an unknown task code leaves the URL and routes unset, while the
        // header fields above are still filled.
        if(modelTask != null){
            WfMHumantask humanTask = modelTask.getHumanTask();
            if(humanTask != null){
                String worklisturl = humanTask.getWorklisturl();
                workList.setWrokListUrl(worklisturl);
            }
            WfMRoute[] routeList = modelTask.getRouteList();
            workList.setRoutes(routeList);
        }


        return new JsonSuccessObject(workList);
    }
}
