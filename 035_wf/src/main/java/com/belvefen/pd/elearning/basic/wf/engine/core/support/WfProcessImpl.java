/*
 * Drives one process instance through its model. One constructor prepares a new, unsaved instance
 * from a process code and version; the other reloads a stored instance by id. All state lives in
 * the shared context map, which every node and activity built by reflection in getTaskObject
 * receives. start stores the instance and runs the start node, then queueNext follows automatic
 * nodes until an end node, a non-WfNode object or a null id stops it. proceed and the workitem
 * operations restart from a stored workitem, and suspend and resume swap the instance state and
 * write a log row.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core.support;

import com.belvefen.pd.elearning.basic.wf.engine.core.IProcessSubjectContainer;
import com.belvefen.pd.elearning.basic.wf.engine.core.WFNodeMapping;
import com.belvefen.pd.elearning.basic.wf.engine.core.WfActivity;
import com.belvefen.pd.elearning.basic.wf.engine.core.WfConstant;
import com.belvefen.pd.elearning.basic.wf.engine.core.WfExecutionObject;
import com.belvefen.pd.elearning.basic.wf.engine.core.WfNode;
import com.belvefen.pd.elearning.basic.wf.engine.core.WfProcess;
import com.belvefen.pd.elearning.basic.wf.engine.core.dao.IUpdateWorkItemUserDao;
import com.belvefen.pd.elearning.basic.wf.engine.definition.IModelManager;
import com.belvefen.pd.elearning.basic.wf.engine.definition.entity.ModelProcess;
import com.belvefen.pd.elearning.basic.wf.engine.definition.entity.ModelTask;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.WfIProcessinstance;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.WfIProcessinstanceService;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstancelog.service.WfIProcessinstancelog;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstancelog.service.WfIProcessinstancelogService;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.service.WfIWorkitem;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.service.WfIWorkitemService;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmroute.service.WfMRoute;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtask.service.WfMTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import feign.Feign;
import feign.Param;
import feign.RequestLine;
import feign.codec.Decoder;
import feign.codec.Encoder;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.context.ApplicationContext;

public class WfProcessImpl implements WfProcess {

	private ApplicationContext applicationContext;
	private IModelManager modelManager;
	private WfIProcessinstanceService processInstanceService;
	private WfIWorkitemService workitemService;
	private IUpdateWorkItemUserDao updateworkitemDao;
	private IProcessSubjectContainer processSubjectContainer;
	private WfIProcessinstancelogService processinstancelogService;
	/**
	 * Shared by reference with every object built in getTaskObject; they read and write the same
	 * keys, such as CURRENT_TASK and CURRENT_WORKITEM.
	 */
	private Map wf_context;
	/**
	 * Loads the model for the code and version and builds an instance from the initiator and
	 * business parameters in the context; nothing is persisted until start.
	 */
	public WfProcessImpl(String processCode , int ver , Map c,ApplicationContext appc){
		initService(appc);
		////////////////初始化流程对象//////////////////
		wf_context = c;
		ModelProcess mprocess=modelManager.loadProcessModel(processCode, ver);
		c.put(WfConstant.MODEL_PROCESS, mprocess);
		////////////////初始化流程实例对象////////////////
		WfIProcessinstance iProcessInstance =new WfIProcessinstance();
		iProcessInstance.setInitiatorid((String)c.get(WfConstant.PARTICIPANT_USER_ID));
		iProcessInstance.setInitiatorname((String)c.get(WfConstant.PARTICIPANT_USER_NAME));
		iProcessInstance.setProcesscode(processCode);
		iProcessInstance.setProcessname(mprocess.getMprocess().getProcessname());
		iProcessInstance.setProcessver(ver);
		// A new instance has one branch; a parallel activity overwrites this with its user count.
		iProcessInstance.setBranchnum(1);
		initBizPara(iProcessInstance);
		wf_context.put(WfConstant.PROCESS_INSTANCE, iProcessInstance);
	}

	/**
	 * 已有流程实例
	 */
	public WfProcessImpl(String instanceid , Map c,ApplicationContext appc){
		// The model is loaded at the code and version stored on the instance, so it keeps the
		// model version it was started with.
		initProcess(instanceid,c,appc);
	}

	/**
	 * 业务参数赋值
	 */
	private void initBizPara(WfIProcessinstance iProcessInstance){
		iProcessInstance.setBizid((String)wf_context.get(WfConstant.INSTANCE_PARA_BIZID));
		iProcessInstance.setCustomfield1((String)wf_context.get(WfConstant.INSTANCE_PARA_CUSTOMFIELD1));
		iProcessInstance.setCustomfield2((String)wf_context.get(WfConstant.INSTANCE_PARA_CUSTOMFIELD2));
		iProcessInstance.setCustomfield3((String)wf_context.get(WfConstant.INSTANCE_PARA_CUSTOMFIELD3));
		iProcessInstance.setCustomfield4((String)wf_context.get(WfConstant.INSTANCE_PARA_CUSTOMFIELD4));
		iProcessInstance.setCustomfield5((String)wf_context.get(WfConstant.INSTANCE_PARA_CUSTOMFIELD5));
		// Fields 6 and 7 are dates, 8 and 9 doubles and 10 an integer, each parsed from a context
		// string; a missing or unparsable value leaves the field null.
		iProcessInstance.setCustomfield6(setDatePara((String)wf_context.get(WfConstant.INSTANCE_PARA_CUSTOMFIELD6)));
		iProcessInstance.setCustomfield7(setDatePara((String)wf_context.get(WfConstant.INSTANCE_PARA_CUSTOMFIELD7)));
		iProcessInstance.setCustomfield8(setDoublePara((String)wf_context.get(WfConstant.INSTANCE_PARA_CUSTOMFIELD8)));
		iProcessInstance.setCustomfield9(setDoublePara((String)wf_context.get(WfConstant.INSTANCE_PARA_CUSTOMFIELD9)));
		iProcessInstance.setCustomfield10(setIntegerPara((String)wf_context.get(WfConstant.INSTANCE_PARA_CUSTOMFIELD10)));
	}

	/**
	 * Reads t as milliseconds since the epoch, so "1000" gives one second after it; a non-numeric
	 * string prints a stack trace and yields null.
	 */
	private Date setDatePara(String t){
		Date d=null;
		if((t!=null)){
			try{
				d=new Date(new Long(t).longValue());
			}catch(Throwable e){
				e.printStackTrace();
			}
		}
		return d;
	}

	private Double setDoublePara(String t){
		Double d=null;
		if((t!=null)){
			try{
				d=new Double(t);
			}catch(Throwable e){
				e.printStackTrace();
			}
		}
		return d;
	}

	private Integer setIntegerPara(String t){
		Integer d=null;
		if((t!=null)){
			try{
				d=new Integer(t);
			}catch(Throwable e){
				e.printStackTrace();
			}
		}
		return d;
	}

	/**
	 * PROCESS_INSTANCE and MODEL_PROCESS must already be in the context, as both constructors
	 * ensure, before the workitem and role map are loaded.
	 */
	private void initWorkitem(String workitemid){
		WfIWorkitem w=workitemService.getWfIWorkitem(workitemid);
		wf_context.put(WfConstant.CURRENT_WORKITEM, w);
		WfIProcessinstance iProcessInstance=(WfIProcessinstance)wf_context.get(WfConstant.PROCESS_INSTANCE);
		loadRoleMap(iProcessInstance.getInstanceid());
	}

	private void initProcess(String instanceid , Map c,ApplicationContext appc){
		initService(appc);
		wf_context = c;
		WfIProcessinstance iProcessInstance = processInstanceService.getWfIProcessinstance(instanceid);
		wf_context.put(WfConstant.PROCESS_INSTANCE, iProcessInstance);
		ModelProcess mprocess=modelManager.loadProcessModel(iProcessInstance.getProcesscode(), iProcessInstance.getProcessver().intValue());
		wf_context.put(WfConstant.MODEL_PROCESS,mprocess);
	}

	/**
	 * Maps each workitem's task role code to "participantid,participantname"; if two workitems
	 * share a role, the later one in the list wins. A null list still stores an empty map.
	 */
	private void loadRoleMap(String instanceid){
		List<WfIWorkitem> workitemlist=updateworkitemDao.loadUserRoleMap(instanceid);
		Map rolemap=new HashMap();
		if(workitemlist!=null){
			ModelProcess mprocess=(ModelProcess)wf_context.get(WfConstant.MODEL_PROCESS);
			for(int i=0;i<workitemlist.size();i++){
				WfIWorkitem wi=(WfIWorkitem)workitemlist.get(i);
				ModelTask mt=mprocess.getTaskByCode(wi.getTaskcode());
				String userStr=wi.getParticipantid()+","+wi.getParticipantname();
				rolemap.put(mt.getHumanTask().getRolecode(), userStr);
			}
		}
		wf_context.put(WfConstant.WORKITEM_ROLEMAP, rolemap);
	}

	/**
	 * Looks up each collaborator by type; both constructors call this first because the rest of
	 * construction uses modelManager and processInstanceService.
	 */
	private void initService(ApplicationContext appc){
		applicationContext = appc;
		modelManager = (IModelManager)applicationContext.getBean(IModelManager.class);
		processInstanceService =(WfIProcessinstanceService)applicationContext.getBean(WfIProcessinstanceService.class);
		workitemService=(WfIWorkitemService)applicationContext.getBean(WfIWorkitemService.class);
		updateworkitemDao=(IUpdateWorkItemUserDao)applicationContext.getBean(IUpdateWorkItemUserDao.class);
		processSubjectContainer = (IProcessSubjectContainer)applicationContext.getBean(IProcessSubjectContainer.class);
		processinstancelogService = (WfIProcessinstancelogService)applicationContext.getBean(WfIProcessinstancelogService.class);
	}

	@Override
	public String  start() {
		WfIProcessinstance iProcessInstance=(WfIProcessinstance)wf_context.get(WfConstant.PROCESS_INSTANCE);
		iProcessInstance.setInstancestate(new Integer(WfConstant.INSTANCE_ACTIVE));
		iProcessInstance.setStarttime(new Date());
		processInstanceService.addWfIProcessinstance(iProcessInstance);
		wf_context.put(WfConstant.PROCESS_INSTANCE,iProcessInstance);
		ModelProcess mprocess=(ModelProcess)wf_context.get(WfConstant.MODEL_PROCESS);
		processSubjectContainer.getProcessStartAfterSubject().notifyObservers(wf_context);
		WfMTask  task=mprocess.getStartTask().getMtask();
		WfNode sn=(WfNode)getTaskObject(task.getTasktype(), task.getTaskcode());
		String humantaskid=sn.start();
		queueNext(humantaskid);
		return iProcessInstance.getInstanceid();


	}

	/**
	 * Undoes suspend. Example: state ACTIVE, then suspend, gives state SUSPENDED and last ACTIVE;
	 * resume then gives state ACTIVE and last SUSPENDED, logged as SUSPENDED to ACTIVE.
	 */
	public void  resume() {
		WfIProcessinstance iProcessInstance=(WfIProcessinstance)wf_context.get(WfConstant.PROCESS_INSTANCE);
		Integer lastSate =iProcessInstance.getInstancelaststate();
		iProcessInstance.setInstancestate(iProcessInstance.getInstancelaststate());
		iProcessInstance.setInstancelaststate(new Integer(WfConstant.INSTANCE_SUSPENDED));
		processInstanceService.updateWfIProcessinstance(iProcessInstance);
		processSubjectContainer.getProcessResumeAfterSubject().notifyObservers(wf_context);
		saveProcessLog(new Integer(WfConstant.INSTANCE_SUSPENDED), lastSate, "流程恢复");
	}

	/**
	 * The current state is saved into instancelaststate before being overwritten, which is what
	 * resume restores.
	 */
	public void suspend() {
		WfIProcessinstance iProcessInstance=(WfIProcessinstance)wf_context.get(WfConstant.PROCESS_INSTANCE);
		Integer curstate = iProcessInstance.getInstancestate();
		iProcessInstance.setInstancelaststate(iProcessInstance.getInstancestate());
		iProcessInstance.setInstancestate(new Integer(WfConstant.INSTANCE_SUSPENDED));
		processInstanceService.updateWfIProcessinstance(iProcessInstance);
		processSubjectContainer.getProcessSuspendAfterSubject().notifyObservers(wf_context);
		saveProcessLog(curstate, new Integer(WfConstant.INSTANCE_SUSPENDED), "流程挂起");
	}

	private  void saveProcessLog(Integer beforeState ,Integer afterState,String adcontent){
		WfIProcessinstancelog wl=new WfIProcessinstancelog();
		WfIProcessinstance iProcessInstance=(WfIProcessinstance)wf_context.get(WfConstant.PROCESS_INSTANCE);
		wl.setInstanceid(iProcessInstance.getInstanceid());
		wl.setBeforestate(beforeState);
		wl.setAdjustdate(new Date());
		wl.setAdjustuserid((String)wf_context.get(WfConstant.PARTICIPANT_USER_ID));
		wl.setAdjustusername((String)wf_context.get(WfConstant.PARTICIPANT_USER_NAME));
		wl.setAfterstate(afterState);
		wl.setAdjustcontent(adcontent);
		processinstancelogService.addWfIProcessinstancelog(wl);


	}
	/**
	 * queueNext calls this when it reaches an end node; the instance gets an end date and the
	 * completed state before observers run.
	 */
	public void  complete() {
		WfIProcessinstance iProcessInstance=(WfIProcessinstance)wf_context.get(WfConstant.PROCESS_INSTANCE);
		iProcessInstance.setEnddate(new Date());
		iProcessInstance.setInstancestate(new Integer(WfConstant.INSTANCE_COMPLETED));
		processInstanceService.updateWfIProcessinstance(iProcessInstance);
		processSubjectContainer.getProcessCompleteAfterSubject().notifyObservers(wf_context);
	}

	public void terminate() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Each workitem operation reloads the context from the stored workitem, builds the activity
	 * class mapped to its task type from the workitem id rather than a task code, and delegates to
	 * it.
	 */
	public void  active_workitem(String workitemid) {
		initWorkitem(workitemid);
		ModelProcess mprocess=(ModelProcess)wf_context.get(WfConstant.MODEL_PROCESS);
		WfIWorkitem w=(WfIWorkitem)wf_context.get(WfConstant.CURRENT_WORKITEM);
		ModelTask task=mprocess.getTaskByCode(w.getTaskcode());
		WfActivity  wa=(WfActivity)getTaskObject(task.getMtask().getTasktype(), w.getWorkitemid());
		wa.active();
	}

	/**
	 * The route may be replaced before the activity completes; complete returns the next task
	 * code, and the finished workitem is recorded as previous before queueNext runs.
	 */
	public void  proceed(String workitemid,String routeid) {
		initWorkitem(workitemid);
		WfIWorkitem w=(WfIWorkitem)wf_context.get(WfConstant.CURRENT_WORKITEM);
		ModelProcess mprocess=(ModelProcess)wf_context.get(WfConstant.MODEL_PROCESS);

		ModelTask mtask=mprocess.getTaskByCode(w.getTaskcode());
		routeid = modifyRoute(routeid,w,mtask);
		WfActivity  wa=(WfActivity)getTaskObject(mtask.getMtask().getTasktype(), w.getWorkitemid());
		String taskid=wa.complete(routeid);
		savePreviousWorkItem( );
		queueNext(taskid);
	}

	/**
	 * A non-empty route condition is used as a base URL called with GET
	 * ?instanceid=..&workitemid=..; a JSON reply with success false supplies a replacement route
	 * id in msg, while success true keeps the given route.
	 */
	private String modifyRoute(String routeid,WfIWorkitem w,ModelTask mtask){
		try {
			WfMRoute route = mtask.getTaskRouteByCode(routeid);
			String routecondision = route.getRoutecondision();
			if(routecondision == null || "".equals(routecondision)){
				return routeid;
			}
			//调用接口取得传递过来的参数
			TaskRegister toTaskRegister = Feign.builder().decoder(new Decoder.Default()).encoder(new Encoder.Default()).target(TaskRegister.class, routecondision);
			String result = toTaskRegister.get(w.getInstanceid(), w.getWorkitemid());
			Gson gs = new Gson();
			JsonData data = gs.fromJson(result, new TypeToken<JsonData>(){}.getType());
			// A reply without success fails unboxing here; that and any network or parse error are
			// logged, and the original routeid is returned.
			if(!data.getSuccess())
				routeid = data.getMsg();
		}catch (Exception e){
			Logger logger = Logger.getLogger(getClass());
			logger.error("modify route exception", e);
		}

		return routeid;
	}

	/**
	 * An end node completes the process; any other object is started, and only a WfNode's non-null
	 * return is followed, recursively, as the next task code.
	 */
	private void queueNext(String taskid){
		ModelProcess mprocess=(ModelProcess)wf_context.get(WfConstant.MODEL_PROCESS);
		ModelTask ht=mprocess.getTaskByCode(taskid);
		WfExecutionObject  wa=getTaskObject(ht.getMtask().getTasktype(), ht.getMtask().getTaskcode());
		if(wa instanceof WfEndNode){
			complete();
		}else{
			String nextid=wa.start();
			if(wa instanceof WfNode){
				if(nextid!=null)
					queueNext(nextid);
			}
		}
	}

	/**
	 * proceed calls this before queueNext, so the following nodes find a list holding the
	 * just-completed workitem, or an empty list, under PREVIOUS_WORKITEM.
	 */
	private void  savePreviousWorkItem( ){
		List l=new ArrayList();
		WfIWorkitem w=(WfIWorkitem)wf_context.get(WfConstant.CURRENT_WORKITEM);
		if(w!=null)
			l.add(w);
		wf_context.put(WfConstant.PREVIOUS_WORKITEM, l);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private WfExecutionObject  getTaskObject(int taskType,String taskidOrworkitemid){
		WfExecutionObject eo=null;
		Class c=WFNodeMapping.getTaskClass(taskType);
		try{
			Constructor cons=c.getConstructor(new Class[]{String.class,Map.class,ApplicationContext.class});
			eo=(WfExecutionObject)BeanUtils.instantiateClass(cons, new Object[]{taskidOrworkitemid,wf_context,applicationContext});
		}catch(Exception e){
            e.printStackTrace();
        }
		return eo;
	}

	@Override
	public void suspend_workitem(String workitemid) {
		initWorkitem(workitemid);
		ModelProcess mprocess=(ModelProcess)wf_context.get(WfConstant.MODEL_PROCESS);
		WfIWorkitem w=(WfIWorkitem)wf_context.get(WfConstant.CURRENT_WORKITEM);
		ModelTask task=mprocess.getTaskByCode(w.getTaskcode());
		WfActivity  wa=(WfActivity)getTaskObject(task.getMtask().getTasktype(), w.getWorkitemid());
		wa.suspend();
	}

	@Override
	public void resume_workitem(String workitemid) {
		initWorkitem(workitemid);
		ModelProcess mprocess=(ModelProcess)wf_context.get(WfConstant.MODEL_PROCESS);
		WfIWorkitem w=(WfIWorkitem)wf_context.get(WfConstant.CURRENT_WORKITEM);
		ModelTask task=mprocess.getTaskByCode(w.getTaskcode());
		WfActivity  wa=(WfActivity)getTaskObject(task.getMtask().getTasktype(), w.getWorkitemid());
		wa.resume();
	}

	class JsonData implements Serializable{

		private Boolean success;
		private String msg;

		public Boolean getSuccess() {
			return success;
		}
		public void setSuccess(Boolean success) {
			this.success = success;

		}
		public String getMsg() {
			return msg;
		}
		public void setMsg(String msg) {
			this.msg = msg;
		}
	}

 /**
  * The request line is appended to the URL given when the client is built, and the body comes back
  * as a raw string for Gson to parse.
  */
 interface TaskRegister {
	@RequestLine("GET ?instanceid={instanceid}&workitemid={workitemid}")
	public String get(@Param("instanceid") String instanceid,@Param("workitemid") String workitemid);
}

}
