/*
 * Exposes REST endpoints for administering workflow process instances and their work items.
 * Listing endpoints read through the instance, work-item and opinion services, put the rows into
 * the query's result list and wrap the whole query in a JsonQueryObject, so paging and filter
 * fields are returned along with the results. The instance listing also loads each instance's
 * process model by code and version to attach the process icon. The two PUT endpoints
 * Base64-decode the user name header, then call the workflow manager once per given ID to suspend
 * or resume, and for work items also to activate.
 */
package com.belvefen.pd.elearning.basic.wf.engine.administration.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.wf.engine.administration.service.Instance;
import com.belvefen.pd.elearning.basic.wf.engine.administration.service.InstanceQuery;
import com.belvefen.pd.elearning.basic.wf.engine.administration.service.InstanceService;
import com.belvefen.pd.elearning.basic.wf.engine.administration.service.WorkItem;
import com.belvefen.pd.elearning.basic.wf.engine.core.IWorkFlowMgr;
import com.belvefen.pd.elearning.basic.wf.engine.definition.IModelManager;
import com.belvefen.pd.elearning.basic.wf.engine.definition.entity.ModelProcess;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.WfIProcessinstance;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.WfIProcessinstanceService;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessopinions.service.WfIProcessopinions;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessopinions.service.WfIProcessopinionsQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessopinions.service.WfIProcessopinionsService;
import com.belvefen.pd.elearning.basic.wf.engine.worklist.service.Workitem;
import com.belvefen.pd.elearning.basic.wf.engine.worklist.service.WorkitemQuery;
import com.belvefen.pd.elearning.basic.wf.engine.worklist.service.WorkitemService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/processInstance")
@Api(tags ="流程实例")
public class InstanceController {

    /**
     * 挂起
     */
    private static final String WORK_ITEM_HANGUP = "hangup";
    /**
     * 恢复
     */
    private static final String WORK_ITEM_RENEW = "renew";
    /**
     * Acted on only by the work-item endpoint; the instance endpoint does nothing for this type.
     */
    private static final String WORK_ITEM_ACTIVE = "active";
    private static final String WORK_ITEM_END = "end";


    @Autowired
    private InstanceService instanceService;

    @Autowired
    private IModelManager modelManager;

    @Autowired
    private WorkitemService workitemService;

    @Autowired
    private WfIProcessinstanceService wfIProcessinstanceService;
    @Autowired
    private IWorkFlowMgr iWorkFlowMgr;

    @Autowired
    private WfIProcessopinionsService wfIProcessopinionsService;

    @GetMapping
    @ApiOperation("分页查询流程实例信息")
    @ApiImplicitParams({
    })
    public JsonQueryObject<Instance> listWfIProcessinstance(@ApiIgnore InstanceQuery<Instance> query){
        List<Instance> instanceList= new ArrayList<>();
        Instance instance = null;
        // Adds one calendar day to the end of the start-date range before querying, widening the
        // range by a day. The query object itself is changed, so the response echoes the shifted
        // end date rather than the one sent.
        if(query.getSearchStartDateEnd() != null){
            Calendar c = Calendar.getInstance();
            c.setTime(query.getSearchStartDateEnd());
            c.add(Calendar.DATE,1);
            query.setSearchStartDateEnd(c.getTime());
        }
        List<WfIProcessinstance> list = instanceService.listWfIProcessinstance(query);
        for(WfIProcessinstance stance : list){
            instance = new Instance();
            instance.setStance(stance);
            // Loads the model once per listed instance, by that instance's process code and
            // version.
            ModelProcess modelProcess = modelManager.loadProcessModel(stance.getProcesscode(),stance.getProcessver());
            // The icon stays unset when the loaded model has no process header entity.
            if(modelProcess.getMprocess() !=null)
                instance.setProcessIcon(modelProcess.getMprocess().getProcessicon());
            instanceList.add(instance);
        }
        query.setResultList(instanceList);
        return new JsonQueryObject(query);
    }

    @GetMapping("/getUserIDsByInstanceID")
    @ApiOperation("根据实例ID获取用户ID")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchInstanceID",value="实例ID",paramType = "query")
    })
    public JsonQueryObject<String> listUserIDInstance(@ApiIgnore InstanceQuery<String> query){
        List<String> userID = new ArrayList<>();
        WorkitemQuery itemQuery = new WorkitemQuery();
        itemQuery.setSearchInstanceID(query.getSearchInstanceID());
        // Limits the lookup to work items of the instance that are flagged ready, with flag value
        // 1.
        itemQuery.setSearchIsReady(1);
        List<Workitem> workItemList = workitemService.listWorkitem(itemQuery);
        for (Workitem workItem : workItemList) {
            // Collects every participant ID of every ready item without removing duplicates, so a
            // user assigned to two ready items appears twice.
            workItem.getUserList().stream().forEach(item -> userID.add(item.getParticipantid()));
        }
        query.setResultList(userID);
        return new JsonQueryObject(query);
    }


    @GetMapping("/getInstanceDetail")
    @ApiOperation("分页查询流程实例任务信息")
    @ApiImplicitParams({})
    public JsonQueryObject<WorkItem> listTaskOfinstance(@ApiIgnore InstanceQuery<WorkItem> query){
        List<WorkItem> itemList = new ArrayList<>();
        // State 1 reads work-item history and state 2 reads the current work items. Any other
        // state returns an empty result list.
        if(query.getSearchInstanceState() == 1){
            itemList= instanceService.listWorkItemHistory(query);
        }else if(query.getSearchInstanceState() == 2){
            itemList= instanceService.listWorkItem(query);
        }
        query.setResultList(itemList);
        return new JsonQueryObject(query);
    }

    @GetMapping("/getInstanceDetailWithOpinion")
    @ApiOperation("分页查询流程实例任务信息(包含审核信息)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchOpinionUserID",value = "实例ID",paramType = "query")
    })
    public JsonQueryObject<WorkItem> getInstanceDetailWithOpinion(@ApiIgnore InstanceQuery<WorkItem> query){

        // Lists only current work items, whatever the instance state is, and unlike the other
        // detail endpoint it has no history branch.
        List<WorkItem> listWorkItem = instanceService.listWorkItem(query);
        for (WorkItem workItem : listWorkItem) {
            WfIProcessopinionsQuery query1 = new WfIProcessopinionsQuery();
            query1.setPageSize(-1);
            // Opinions are matched by placing the work item ID in the display-name search field.
            // Only the first match supplies the opinion type and text, and items with no match
            // keep those fields unset.
            query1.setSearchOpiniondisplayname(workItem.getWorkItemID());
            List<WfIProcessopinions> listWfIProcessopinions = wfIProcessopinionsService.listWfIProcessopinions(query1);
            if(!listWfIProcessopinions.isEmpty()){
                WfIProcessopinions wfIProcessopinions = listWfIProcessopinions.get(0);
                workItem.setOpiniontype(wfIProcessopinions.getOpiniontype());
                workItem.setOpinioncontext(wfIProcessopinions.getOpinioncontext());
            }
        }
        query.setResultList(listWorkItem);
        System.out.println("测试完成");
        return new JsonQueryObject(query);
    }

    @PutMapping("/unifiedOpt")
    @ApiOperation("挂起恢复流程实例")
    @ApiImplicitParams({})
    public JsonObject<Object> hangUpOrReNewInstance(@ApiIgnore String type,@ApiIgnore String[] instanceids, @RequestHeader(name = "authService.USERID") String userID,
                                            @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME") String userName){

        //对中文进行解码
        if(userName != null && !"".equals(userName)){
            // Decodes the Base64 user name header, for example for a Chinese name. Java's decoder
            // throws IllegalArgumentException on input that is not valid Base64, which ends the
            // request before any instance is touched. The decoded bytes become a String in the
            // platform default charset.
            Base64.Decoder decoder = Base64.getDecoder();
            byte[] buffer =  decoder.decode(userName);
            userName = new String(buffer);
        }
        // Each instance ID is handled in turn with its own empty parameter map. An empty ID array,
        // or a type other than hangup or renew, changes nothing and still returns success.
        for( String instanceid : instanceids){
            if(WORK_ITEM_HANGUP.equals(type)){
                iWorkFlowMgr.suspendInstance(userID,userName,instanceid,new HashMap<String, Object>());
            }
            if(WORK_ITEM_RENEW.equals(type)){
                iWorkFlowMgr.resumeInstance(userID,userName,instanceid,new HashMap<String, Object>());
            }
        }
        return new JsonSuccessObject();
    }

    @PutMapping("/unifiedOptByWorkItem")
    @ApiOperation("挂起恢复激活工作项")
    @ApiImplicitParams({})
    public JsonObject<Object> hangUpOrReNewOptWorkItem(@ApiIgnore String type,@ApiIgnore String[] workItemids,@ApiIgnore String instanceid, @RequestHeader(name = "authService.USERID") String userID,
                                                    @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME") String userName){

        //对中文进行解码
        if(userName != null && !"".equals(userName)){
            // Same header decoding as the instance endpoint, done before any work item is acted
            // on.
            Base64.Decoder decoder = Base64.getDecoder();
            byte[] buffer =  decoder.decode(userName);
            userName = new String(buffer);
        }
        // Every work item is acted on within the single instance ID given. The type may be hangup,
        // renew or active; any other value leaves every item untouched while still returning
        // success.
        for( String workItemid : workItemids){
            if(WORK_ITEM_HANGUP.equals(type)){
                iWorkFlowMgr.suspendWorkItem(userID,userName,instanceid,workItemid,new HashMap<String, Object>());
            }
            if(WORK_ITEM_RENEW.equals(type)){
                iWorkFlowMgr.resumeWorkITem(userID,userName,instanceid, workItemid,new HashMap<String, Object>());
            }
            if(WORK_ITEM_ACTIVE.equals(type)){
                iWorkFlowMgr.activeWorkItem(userID,userName,instanceid,workItemid,new HashMap<String, Object>());
            }

        }
        return new JsonSuccessObject();
    }

}
