/*
 * Spring REST controller under /workbench/processDefinition that maintains workflow process
 * definitions: the process records, their roles, their tasks and routes, and a diagram text kept
 * in a remote file service. A process is created as version 0 with state 0; publish gives it the
 * next free version for its code, sets state 1, evicts its cache entry and has the model manager
 * load it, while recall sets state 0. The flow chart travels as an AddFileJson: getflowChart
 * builds one from stored tasks, human tasks, escalations, routes and the downloaded diagram, and
 * addflowChart replaces a process's tasks from one and uploads the diagram. upgradeProcess and the
 * import endpoint chain these two, giving copied tasks and routes fresh ids, and export writes the
 * same structure as JSON for import to read back.
 */
package com.belvefen.pd.elearning.basic.wf.engine.definition.web;

import com.belvefen.kcloud.core.cache.CacheHolder;
import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.wf.engine.core.IWorkFlowMgr;
import com.belvefen.pd.elearning.basic.wf.engine.definition.IModelManager;
import com.belvefen.pd.elearning.basic.wf.engine.definition.entity.AddFileJson;
import com.belvefen.pd.elearning.basic.wf.engine.definition.entity.ProcessFile;
import com.belvefen.pd.elearning.basic.wf.engine.definition.feign.FileInfo;
import com.belvefen.pd.elearning.basic.wf.engine.definition.feign.MsFileFeignClient;
import com.belvefen.pd.elearning.basic.wf.engine.definition.service.ProcessDefinition;
import com.belvefen.pd.elearning.basic.wf.engine.definition.service.ProcessDefinitionQuery;
import com.belvefen.pd.elearning.basic.wf.engine.definition.service.ProcessDefinitionService;
import com.belvefen.pd.elearning.basic.wf.engine.definition.service.ProcessRoute;
import com.belvefen.pd.elearning.basic.wf.engine.definition.service.ProcessRouteQuery;
import com.belvefen.pd.elearning.basic.wf.engine.definition.service.ProcessRouteService;
import com.belvefen.pd.elearning.basic.wf.engine.definition.service.ProcessTask;
import com.belvefen.pd.elearning.basic.wf.engine.definition.service.ProcessTaskService;
import com.belvefen.pd.elearning.basic.wf.engine.definition.utils.FileUtils;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmhumantask.service.WfMHumantask;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocess.service.WfMProcess;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocess.service.WfMProcessService;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocessrole.service.WfMProcessrole;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocessrole.service.WfMProcessroleService;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmroute.service.WfMRoute;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmroute.service.WfMRouteService;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtask.service.WfMTask;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtaskescalate.service.WfMTaskescalate;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtaskescalate.service.WfMTaskescalateService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItem;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.commons.CommonsMultipartFile;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Several handlers call others directly as plain Java methods: upgradeProcess and leadFaceTraining
 * call getflowChart, addflowChart and updateWfMProcess, exportFaceTraining calls getRoleByID and
 * getWfMProcess, and addflowChart calls addWfMRoute. These calls go through no request binding, so
 * the caller must pass what the callee expects, such as the raw Base64 user name header.
 */
@RestController
@RequestMapping(value = "/workbench/processDefinition")
@Api(tags = "流程定义信息")
public class ProcessDefinitionController {
	/**
	 * 没有历史相关信息
	 */
	public static final int HISTORY_RELATED_NOTHING = 0;
	/**
	 * 与历史相关
	 */
	public static final int HISTORY_RELATED_TO = 1;
	Log logger = LogFactory.getLog(getClass());
	@Autowired
	private ProcessDefinitionService processDefinitionService;
	@Autowired
	private WfMProcessService wfMProcessService;
	@Autowired
	private WfMProcessroleService wfMProcessroleService;
	@Autowired
	private ProcessTaskService processTaskService;
	/**
	 * Remote file service; addflowChart stores the diagram text through saveFile and getflowChart
	 * reads it back through loadFile, linked by the file id kept in the process's processgraphic
	 * field.
	 */
	@Autowired
	private MsFileFeignClient msFileFeignClient;
	@Autowired
	private ProcessRouteService processRouteService;
	/**
	 * Used only by startProcess to create a running instance of a process.
	 */
	@Autowired
	private IWorkFlowMgr iWork;
	@Autowired
	private WfMTaskescalateService wfMTaskescalateService;
	@Autowired
	private WfMRouteService wfMRouteService;
	/**
	 * Used only by publish, to load the process model for the just-published code and version
	 * after its cache entry is removed.
	 */
	@Autowired
	private IModelManager modelManager;

	

	/**
	 * Creates a process after two uniqueness checks: its code must not already exist at version 0,
	 * and its name must not exist at any version. When both checks fail, the code message is the
	 * one returned.
	 */
	@ApiOperation("新增KWfMProcess")
	@ApiImplicitParams({ @ApiImplicitParam(name = "processname", value = "业务名称", paramType = "query"),
			@ApiImplicitParam(name = "processcode", value = "业务编码", paramType = "query"),
			@ApiImplicitParam(name = "processicon", value = "业务图标", paramType = "query"),
			@ApiImplicitParam(name = "processdesc", value = "简介", paramType = "query"),
			@ApiImplicitParam(name = "bizurl", value = "业务URL", paramType = "query"), })
	@PostMapping
	public JsonObject<Object> addWfMProcess(@ApiIgnore WfMProcess wfMProcess,
			@RequestHeader(name = "authService.USERID") String userID, @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME")String userName) {

		boolean flag = true;
		ProcessDefinitionQuery<ProcessDefinition> query = new ProcessDefinitionQuery<>();
		query.setSearchProcessCode(wfMProcess.getProcesscode());
		// Version 0 is the version this method assigns below, so the code check only looks at
		// other processes that have not yet been given a version by publish.
		query.setSearchProcessver(0);
		int num = processDefinitionService.listWfMProcess(query).size();
		if (num != 0) {
			flag = false;
		}

		boolean flag1 = true;
		// A fresh query drops the code and version filters, so the name is checked against every
		// stored version of every process.
		query = new ProcessDefinitionQuery<>();
		query.setSearchFullProcessName(wfMProcess.getProcessname());
		int num1 = processDefinitionService.listWfMProcess(query).size();
		if (num1 != 0) {
			flag1 = false;
		}
		// New processes always start at version 0, state 0 and enabled 1, with creation and
		// last-update times both set to now.
		if (flag && flag1) {
			wfMProcess.setCreateDate(new Date());
			wfMProcess.setCreateUserid(userID);
			wfMProcess.setLastupdateDate(new Date());
			wfMProcess.setProcessver(0);
			wfMProcess.setProcessstate(0);
			wfMProcess.setIsEnable(1);
			// The user name header carries Base64 text; it is decoded before being stored as
			// creator and last updater. When the header is empty these two fields keep whatever
			// was bound from the request.
			if(userName!=null&&!"".equals(userName)){
				Base64.Decoder decoder = Base64.getDecoder();
				byte[] buffer = decoder.decode(userName);
				userName = new String(buffer);
				wfMProcess.setCreateUser(userName);
				wfMProcess.setLastupdateUser(userName);
			}
			wfMProcessService.addWfMProcess(wfMProcess);
			return new JsonSuccessObject(wfMProcess);
		} else {
			if (!flag) {
				return new JsonErrorObject("保存失败, code在该版本下不唯一");
			} else {
				return new JsonErrorObject("保存失败, 流程名称不唯一");
			}
		}
	}

	/**
	 * Updates a process if no other record shares its code or its name at the same version. Unlike
	 * create, the name check is limited to that version, so two versions of one process may share
	 * a name.
	 */
	@ApiOperation("更新KWfMProcess")
	@ApiImplicitParams({ @ApiImplicitParam(name = "processid", value = "流程id", paramType = "query"),
			@ApiImplicitParam(name = "processname", value = "业务名称", paramType = "query"),
			@ApiImplicitParam(name = "processcode", value = "业务编码", paramType = "query"),
			@ApiImplicitParam(name = "processicon", value = "业务图标", paramType = "query"),
			@ApiImplicitParam(name = "processdesc", value = "简介", paramType = "query"),
			@ApiImplicitParam(name = "bizurl", value = "业务URL", paramType = "query"), })
	@PutMapping
	public JsonObject<Object> updateWfMProcess(@ApiIgnore WfMProcess wfMProcess,  @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME")String userName) {
		boolean flag = true;
		ProcessDefinitionQuery<ProcessDefinition> query = new ProcessDefinitionQuery<>();
		query.setSearchProcessCode(wfMProcess.getProcesscode());
		query.setSearchProcessver(wfMProcess.getProcessver());
		List<ProcessDefinition> processList = processDefinitionService.listProcessDefinition(query);
		// A match only counts as a conflict when its id differs from the record being saved, so
		// finding the record itself passes. Example: saving id A with code X at version 2 fails
		// when id B also has code X at version 2.
		for (ProcessDefinition process : processList) {
			if (!process.getProcessid().equals(wfMProcess.getProcessid())) {
				flag = false;
			}
		}
		boolean flag1 = true;
		query = new ProcessDefinitionQuery<>();
		query.setSearchFullProcessName(wfMProcess.getProcessname());
		query.setSearchProcessver(wfMProcess.getProcessver());
		List<ProcessDefinition> processNameList = processDefinitionService.listProcessDefinition(query);
		for (ProcessDefinition process : processNameList) {
			if (!process.getProcessid().equals(wfMProcess.getProcessid())) {
				flag1 = false;
			}
		}
		if (flag && flag1) {
			wfMProcess.setLastupdateDate(new Date());
			// Same Base64 decoding as in create; only the last updater is set, since the creator
			// does not change on update.
			if(userName!=null&&!"".equals(userName)){
				Base64.Decoder decoder = Base64.getDecoder();
				byte[] buffer = decoder.decode(userName);
				userName = new String(buffer);
				wfMProcess.setLastupdateUser(userName);
			}
			wfMProcessService.updateWfMProcess(wfMProcess);
			return new JsonSuccessObject(wfMProcess);
		} else {
			if (!flag) {
				return new JsonErrorObject("保存失败, code在该版本下不唯一");
			} else {
				return new JsonErrorObject("保存失败, 流程名称不唯一");
			}
		}
	}

	@ApiOperation("批量删除KWfMProcess")
	@ApiImplicitParams({ @ApiImplicitParam(name = "ids", value = "KWfMProcessID", paramType = "query",
			allowMultiple = true) })
	@DeleteMapping
	public JsonObject<Object> deleteWfMProcess(String[] ids) {

		wfMProcessService.deleteWfMProcess(ids);

		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation("根据KWfMProcessID查询KWfMProcess信息")
	@ApiImplicitParams({ @ApiImplicitParam(name = "wfMProcessID", value = "KWfMProcessID", paramType = "path") })
	@GetMapping(value = "/{wfMProcessID}")
	public JsonObject<WfMProcess> getWfMProcess(@PathVariable("wfMProcessID") String wfMProcessID) {
		// Export calls this method directly and casts its data back to WfMProcess.
		WfMProcess wfMProcess = wfMProcessService.getWfMProcess(wfMProcessID);
		return new JsonSuccessObject(wfMProcess);
	}

	@GetMapping
	@ApiOperation("分页查询WfMProcess信息")
	@ApiImplicitParams({})
	public JsonQueryObject<ProcessDefinition> listWfMProcess(@ApiIgnore ProcessDefinitionQuery<ProcessDefinition> query) {
		// The bound query object is both the filter and the reply: the results are attached to it
		// with setResultList and the whole query is wrapped in a JsonQueryObject. The role and
		// route list endpoints follow the same pattern.
		List<ProcessDefinition> list = new ArrayList<>();
		list = processDefinitionService.listProcessDefinition(query);
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}

	@ApiOperation("撤回Process")
	@ApiImplicitParams({ @ApiImplicitParam(name = "processid", value = "流程id", paramType = "query") })
	@PutMapping(value = "recall")
	public JsonObject<Object> recallProcess(@ApiIgnore String[] ids) {
		// Each id gets an object that carries only the id and state 0; unlike publish, no version
		// is computed here.
		for (String id : ids) {
			WfMProcess process = new WfMProcess();
			process.setProcessid(id);
			process.setProcessstate(0);
			wfMProcessService.updateWfMProcess(process);
			wfMProcessService.getWfMProcess(id);
		}
		return new JsonSuccessObject();
	}

	@ApiOperation("发布Process")
	@ApiImplicitParams({ @ApiImplicitParam(name = "processid", value = "流程id", paramType = "query") })
	@PutMapping(value = "/publish")
	public JsonObject<Object> publicProcess(@ApiIgnore String[] ids) {
		// Publishes each id in turn. Only a process at version 0 is renumbered, to one more than
		// the highest version stored under its code; the version-0 record itself is in that scan
		// but adds nothing. Example: versions 0, 1 and 3 exist for a code, so the process becomes
		// version 4.
		for (String id : ids) {
			int maxVer = 0;
			WfMProcess process = wfMProcessService.getWfMProcess(id);
			if (process.getProcessver().intValue() == 0) {
				ProcessDefinitionQuery query = new ProcessDefinitionQuery<>();
				query.setSearchProcessID(null);
				query.setSearchProcessCode(process.getProcesscode());
				List<ProcessDefinition> defByCodeList = processDefinitionService.listProcessDefinition(query);
				for (ProcessDefinition definition : defByCodeList) {
					if (maxVer < definition.getProcessver()) {
						maxVer = definition.getProcessver();
					}
				}
				process.setProcessver(maxVer + 1);
			}
			// The update must come before the re-read, because the cache key and the model load
			// below use the code and version as stored after publishing.
			process.setProcessstate(1);
			wfMProcessService.updateWfMProcess(process);
			WfMProcess process1=wfMProcessService.getWfMProcess(id);
			//清除缓存
			 CacheHolder.remove(process1.getProcesscode()+process1.getProcessver());
			 
			 
			 modelManager
				.loadProcessModel(process1.getProcesscode(), process1.getProcessver().intValue());

		}
		return new JsonSuccessObject();
	}

	

	/**
	 * Starts an instance of the process's stored code and version. All four values are bound from
	 * request parameters, and orgID is passed to the engine as the role_context variable. The
	 * returned string is sent back as the response data.
	 */
	@ApiOperation("启动Process")
	@ApiImplicitParams({ @ApiImplicitParam(name = "processid", value = "流程id", paramType = "query") })
	@PutMapping(value = "/start")
	public JsonObject<Object> startProcess(@ApiIgnore String id, @ApiIgnore String userID,
			@ApiIgnore String userName, @ApiIgnore String orgID) {
		WfMProcess process = wfMProcessService.getWfMProcess(id);
		String res = iWork.createProcessInstance(userID, userName, process.getProcesscode(), process.getProcessver(),
				new HashMap<String, String>() {
					{
						put("role_context", orgID);
						
					}
				});

		return new JsonSuccessObject(res);
	}

	/**
	 * Copies each given process into a new record at the next free version for its code, then
	 * copies its roles and its flow chart onto that record under new task and route ids.
	 */
	@ApiOperation("升级Process")
	@ApiImplicitParams({ @ApiImplicitParam(name = "processid", value = "流程id", paramType = "query") })
	@PutMapping(value = "/upgradeProcess")
	public JsonObject<Object> upgradeProcess(@ApiIgnore String[] processIDs,  @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME")String userName) {
		// The header is decoded once before the loop, and every copy records the same last
		// updater.
		if(userName!=null&&!"".equals(userName)){
			Base64.Decoder decoder = Base64.getDecoder();
			byte[] buffer = decoder.decode(userName);
			userName = new String(buffer);
		}
		for (String id : processIDs) {
			ProcessDefinitionQuery query = new ProcessDefinitionQuery<>();
			query.setSearchProcessID(id);
			// get(0) expects the id to match a definition; an unknown id throws here and the
			// remaining ids are not handled.
			ProcessDefinition def = (ProcessDefinition) processDefinitionService.listProcessDefinition(query).get(0);
			// Reusing the query with the id filter cleared turns it into a lookup of every version
			// with the same code, which is used to find the highest version.
			query.setSearchProcessID(null);
			query.setSearchProcessCode(def.getProcesscode());
			List<ProcessDefinition> defByCodeList = processDefinitionService.listProcessDefinition(query);
			int maxVer = 0;
			for (ProcessDefinition definition : defByCodeList) {
				if (maxVer < definition.getProcessver()) {
					maxVer = definition.getProcessver();
				}
			}

			// def is inserted as a new record; the process id read from def afterwards is what the
			// copied roles, tasks and chart are attached to.
			def.setProcessver(maxVer + 1);
			def.setLastupdateDate(new Date());
			def.setLastupdateUser(userName);
			processDefinitionService.addWfMProcess(def);

			ProcessDefinitionQuery roleQuery = new ProcessDefinitionQuery<>();
			roleQuery.setSearchProcessID(id);
			List<WfMProcessrole> roleList = processDefinitionService.listWfMProcessrole(roleQuery);
			// Each role of the source process is saved again with only its process id changed.
			for (WfMProcessrole role : roleList) {
				role.setProcessid(def.getProcessid());
				wfMProcessroleService.addWfMProcessrole(role);
			}

			// The chart is read from the source id, so it holds the source's task ids, route ids
			// and diagram text, which are replaced below before saving.
			AddFileJson fileJson = (AddFileJson) getflowChart(id).getData();
			ProcessTask[] tasks = fileJson.getTaskList();
			for (ProcessTask task : tasks) {
				task.setProcessid(def.getProcessid());
			}
			fileJson.setProcessID(def.getProcessid());
			// Every task gets a new 32-character hex id (a random UUID without dashes). Each route
			// whose task id matches gets a new route id too, and both old ids are replaced inside
			// the diagram text, so the saved copy does not reuse the source rows' ids. The human
			// task and the escalations follow their task's new id.
			Map<String, String> taskIDMap = new HashMap<>();
			for (ProcessTask task : fileJson.getTaskList()) {
				String taskID = UUID.randomUUID().toString().replaceAll("-", "");
				for (WfMRoute route : fileJson.getRouterList()) {
					if (route.getTaskid().equals(task.getTaskid())) {
						String routerID = UUID.randomUUID().toString().replaceAll("-", "");
						fileJson.setRouterinfo(fileJson.getRouterinfo().replaceAll(route.getRouteid(), routerID));
						route.setRouteid(routerID);
						// The map records old to new ids for tasks that own at least one route;
						// the lookup below reads back the id chosen in this same pass.
						taskIDMap.put(route.getTaskid(), taskID);
						route.setTaskid(taskID);
					}
				}
				if (taskIDMap.get(task.getTaskid()) != null) {
					taskID = taskIDMap.get(task.getTaskid());
				}
				fileJson.setRouterinfo(fileJson.getRouterinfo().replaceAll(task.getTaskid(), taskID));
				task.setTaskid(taskID);
				WfMHumantask humanTask = task.getHumantask();
				if (humanTask != null) {
					humanTask.setTaskid(taskID);
				}
				WfMTaskescalate[] calates = task.getTaskExtend();
				if (calates != null) {
					for (WfMTaskescalate calate : calates) {
						calate.setTaskid(taskID);
					}
				}
			}
			// The copy's process id is set, so addflowChart first clears any tasks already under
			// the new id, then uploads the remapped diagram and inserts everything.
			addflowChart(fileJson);
		}
		return new JsonSuccessObject();
	}

	/**
	 * Exports the processes named in searchProcessIDs as a JSON array of ProcessFile entries, each
	 * holding the flow chart, the roles and the process record. The JSON is written to a temporary
	 * file and streamed back as an attachment named process.txt. Without ids nothing is written to
	 * the response.
	 */
	@GetMapping(value = "/exportProcess")
	@ApiOperation("导出流程")
	@ApiImplicitParams({})
	public void exportFaceTraining(@ApiIgnore ProcessDefinitionQuery<ProcessDefinition> query,
			HttpServletResponse response) {
		Gson gs = new Gson();
		String[] processIDs = query.getSearchProcessIDs();
		if (processIDs != null) {
			List<ProcessFile> fileList = new ArrayList<>();
			for (String processID : processIDs) {
				ProcessFile processFile = new ProcessFile();
				processFile.setFileJson((AddFileJson) getflowChart(processID).getData());
				ProcessDefinitionQuery<WfMProcessrole> definitionQuery = new ProcessDefinitionQuery<>();
				definitionQuery.setSearchProcessID(processID);
				// getRoleByID returns a JsonQueryObject whose data is cast to a Collection of
				// roles here and turned into the array ProcessFile holds.
				processFile.setRoleList(
						((Collection<WfMProcessrole>) getRoleByID(definitionQuery).getData()).toArray(new WfMProcessrole[0]));
				processFile.setProcess((WfMProcess) getWfMProcess(processID).getData());
				fileList.add(processFile);
			}
			
			String result = gs.toJson(fileList);
			File file = null;
			try {
				file = File.createTempFile("process", "txt");
				FileOutputStream out = null;

				out = new FileOutputStream(file);
				out.write(result.getBytes());
				out.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				InputStream fis = new FileInputStream(file);
				response.setContentType("application/octet-stream");
				response.setCharacterEncoding("UTF-8");
				response.setHeader("Content-Disposition", "attachment; filename=\"process.txt\"");
				FileCopyUtils.copy(fis, response.getOutputStream());
			} catch (Exception e) {
				logger.info(e.getMessage());
			}
		}
	}

	@PostMapping(value = "/leadProcess")
	@ApiOperation("导入流程")
	@ApiImplicitParams({})
	public JsonObject<Object> leadFaceTraining(@RequestParam(value = "file") MultipartFile file,
			@RequestHeader(name = "authService.USERID") String userID,
			@ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME")String userName) {
		// Imports the JSON written by the export endpoint. Each entry either overwrites the local
		// process with the same code and version, or is inserted as a new process with freshly
		// generated task and route ids; either way the process is left at state 0 and the file's
		// roles are attached to it.
		Gson gs = new Gson();
		StringBuilder result = new StringBuilder();
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(file.getInputStream(), "UTF-8"));
			String s = null;
			// Each line is appended after a line separator, so the text gets a leading separator;
			// JSON parsing ignores that whitespace.
			while ((s = br.readLine()) != null) {
				result.append(System.lineSeparator() + s);
			}
			br.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		List<ProcessFile> processFileList = gs.fromJson(result.toString(), new TypeToken<List<ProcessFile>>() {}.getType());
		for(ProcessFile processFile : processFileList) {
			// The decoded name is only used in the insert branch; the overwrite branch passes the
			// raw header to updateWfMProcess, which does its own decoding.
			String userNameSimple=null;
			if(userName!=null&&!"".equals(userName)){
				Base64.Decoder decoder = Base64.getDecoder();
				byte[] buffer = decoder.decode(userName);
				userNameSimple = new String(buffer);
			}
			WfMProcess process = processFile.getProcess();
			// An entry without a process record is skipped entirely, roles included.
			if (process != null) {
				ProcessDefinitionQuery defQuery =new ProcessDefinitionQuery<>();
				defQuery.setSearchProcessCode(process.getProcesscode());
				defQuery.setSearchProcessver(process.getProcessver());
				List<ProcessDefinition> processDefOfVerList = processDefinitionService.listProcessDefinition(defQuery);
				int size = processDefOfVerList.size();
				// A match on code and version means an overwrite: the existing id is reused and
				// its old roles are removed, so the roles added at the end replace them rather
				// than add to them.
				if(size!=0) {
					String processID = processDefOfVerList.get(0).getProcessid();
					processDefinitionService.deleteWfMProcessroleByProcessID(processID);
					process.setProcessid(processID);
					process.setProcessstate(0);
					updateWfMProcess(process, userName);
					processDefinitionService.deleteWfMProcessroleByProcessID(processID);
					// The chart is saved with the process id it carries in the file, and
					// addflowChart deletes the tasks under that id before inserting the imported
					// ones.
					addflowChart(processFile.getFileJson());
				}else {
					// The insert branch stores the process record and then remaps task and route
					// ids exactly as upgradeProcess does, before saving the chart under the new
					// process id.
					process.setProcessstate(0);
					process.setLastupdateDate(new Date());
					process.setLastupdateUser(userNameSimple);
					wfMProcessService.addWfMProcess(process);
					
					AddFileJson fileJson = processFile.getFileJson();
					for (ProcessTask task : fileJson.getTaskList()) {
						task.setProcessid(process.getProcessid());
					}
					fileJson.setProcessID(process.getProcessid());
					Map<String, String> taskIDMap = new HashMap<>();
					for (ProcessTask task : fileJson.getTaskList()) {
						String taskID = UUID.randomUUID().toString().replaceAll("-", "");
						for (WfMRoute route : fileJson.getRouterList()) {
							if (route.getTaskid().equals(task.getTaskid())) {
								String routerID = UUID.randomUUID().toString().replaceAll("-", "");
								fileJson.setRouterinfo(fileJson.getRouterinfo().replaceAll(route.getRouteid(), routerID));
								route.setRouteid(routerID);
								taskIDMap.put(route.getTaskid(), taskID);
								route.setTaskid(taskID);
							}
						}
						if (taskIDMap.get(task.getTaskid()) != null) {
							taskID = taskIDMap.get(task.getTaskid());
						}
						fileJson.setRouterinfo(fileJson.getRouterinfo().replaceAll(task.getTaskid(), taskID));
						task.setTaskid(taskID);
						WfMHumantask humanTask = task.getHumantask();
						if (humanTask != null) {
							humanTask.setTaskid(taskID);
						}
						WfMTaskescalate[] calates = task.getTaskExtend();
						if (calates != null) {
							for (WfMTaskescalate calate : calates) {
								calate.setTaskid(taskID);
							}
						}
					}
					addflowChart(fileJson);
				}
				// In both branches process holds the id the roles belong to: the existing id after
				// an overwrite, or the id read after the insert.
				for(WfMProcessrole role : processFile.getRoleList()) {
					role.setProcessid(process.getProcessid());
					wfMProcessroleService.addWfMProcessrole(role);
				}
			}
		}
		return new JsonSuccessObject();
	}

	@GetMapping("/role")
	@ApiOperation("分页查询WfMProcessRole信息")
	@ApiImplicitParams({})
	public JsonQueryObject<WfMProcessrole> getRoleByID(@ApiIgnore ProcessDefinitionQuery<WfMProcessrole> query) {

		// Export calls this directly with a query filtered by process id and reads the role list
		// from the returned data.
		List<WfMProcessrole> roleList = processDefinitionService.listWfMProcessrole(query);
		query.setResultList(roleList);
		return new JsonQueryObject<>(query);
	}

	/**
	 * Adds a role if its name and its code are both unused within its process; when both are
	 * taken, the name message is the one returned. Example: a second role named Manager in the
	 * same process is refused, while the same name under another process is allowed.
	 */
	@ApiOperation("新增KWfMProcessrole")
	@ApiImplicitParams({ @ApiImplicitParam(name = "roleid", value = "Roleid", paramType = "query"),
			@ApiImplicitParam(name = "processid", value = "Processid", paramType = "query"),
			@ApiImplicitParam(name = "rolename", value = "Rolename", paramType = "query"),
			@ApiImplicitParam(name = "rolecode", value = "Rolecode", paramType = "query"),
			@ApiImplicitParam(name = "roletype", value = "Roletype", paramType = "query"),
			@ApiImplicitParam(name = "roleparse", value = "Roleparse", paramType = "query"), })
	@PostMapping(value = "/role")
	public JsonObject<Object> addWfMProcessrole(@ApiIgnore WfMProcessrole wfMProcessrole, @RequestHeader(name = "authService.USERID")String userID) {
		boolean flag = true;
		boolean flag1 = true;
		ProcessDefinitionQuery<WfMProcessrole> query = new ProcessDefinitionQuery<>();
		query.setSearchRoleName(wfMProcessrole.getRolename());
		query.setSearchProcessID(wfMProcessrole.getProcessid());
		int nameNum = processDefinitionService.listWfMProcessrole(query).size();
		if (nameNum != 0) {
			flag = false;
		}

		query = new ProcessDefinitionQuery<>();
		query.setSearchRoleCode(wfMProcessrole.getRolecode());
		query.setSearchProcessID(wfMProcessrole.getProcessid());
		int codeNum = processDefinitionService.listWfMProcessrole(query).size();
		if (codeNum != 0) {
			flag1 = false;
		}

		if (flag && flag1) {
			wfMProcessroleService.addWfMProcessrole(wfMProcessrole);
			query.setSearchRoleCode(null);
			ProcessDefinition definition = (ProcessDefinition) processDefinitionService.listProcessDefinition(query).get(0);

			return new JsonSuccessObject(wfMProcessrole);
		} else {
			if (!flag) {
				return new JsonErrorObject("保存失败, 角色的名称不唯一");
			} else {
				return new JsonErrorObject("保存失败, 角色的CODE不唯一");
			}
		}
	}

	@ApiOperation("更新KWfMProcessrole")
	@ApiImplicitParams({ @ApiImplicitParam(name = "roleid", value = "Roleid", paramType = "query"),
			@ApiImplicitParam(name = "processid", value = "Processid", paramType = "query"),
			@ApiImplicitParam(name = "rolename", value = "Rolename", paramType = "query"),
			@ApiImplicitParam(name = "rolecode", value = "Rolecode", paramType = "query"),
			@ApiImplicitParam(name = "roletype", value = "Roletype", paramType = "query"),
			@ApiImplicitParam(name = "roleparse", value = "Roleparse", paramType = "query"), })
	@PutMapping(value = "/role")
	public JsonObject<Object> updateWfMProcessrole(@ApiIgnore WfMProcessrole wfMProcessrole) {
		// The same two checks as add, except that matches with the same role id are ignored, so a
		// role can be saved with its own name and code unchanged.
		boolean flag = true;
		boolean flag1 = true;
		ProcessDefinitionQuery<WfMProcessrole> query = new ProcessDefinitionQuery<>();
		query.setSearchRoleName(wfMProcessrole.getRolename());
		query.setSearchProcessID(wfMProcessrole.getProcessid());
		List<WfMProcessrole> roleNameList = processDefinitionService.listWfMProcessrole(query);
		for (WfMProcessrole role : roleNameList) {
			if (!role.getRoleid().equals(wfMProcessrole.getRoleid())) {
				flag = false;
			}
		}
		query = new ProcessDefinitionQuery<>();
		query.setSearchRoleCode(wfMProcessrole.getRolecode());
		query.setSearchProcessID(wfMProcessrole.getProcessid());
		List<WfMProcessrole> roleCodeList = processDefinitionService.listWfMProcessrole(query);
		for (WfMProcessrole role : roleCodeList) {
			if (!role.getRoleid().equals(wfMProcessrole.getRoleid())) {
				flag1 = false;
			}
		}
		if (flag && flag1) {
			wfMProcessroleService.updateWfMProcessrole(wfMProcessrole);
			query.setSearchRoleCode(null);
			ProcessDefinition definition = (ProcessDefinition) processDefinitionService.listProcessDefinition(query).get(0);

			return new JsonSuccessObject(wfMProcessrole);
		} else {
			if (!flag) {
				return new JsonErrorObject("保存失败, 角色的名称不唯一");
			} else {
				return new JsonErrorObject("保存失败, 角色的CODE不唯一");
			}
		}
	}

	@ApiOperation("批量删除KWfMProcessrole")
	@ApiImplicitParams({ @ApiImplicitParam(name = "ids", value = "KWfMProcessroleID", paramType = "query",
			allowMultiple = true) })
	@DeleteMapping(value = "/role")
	public JsonObject<Object> deleteWfMProcessrole(String[] ids) {
		// The first id is read before the delete, so ids must hold at least one element; an empty
		// array throws before anything is deleted.
		WfMProcessrole role = wfMProcessroleService.getWfMProcessrole(ids[0]);
		String processID = role.getProcessid();
		wfMProcessService.getWfMProcess(processID);
		processDefinitionService.deleteWfMProcessrole(ids);
		return JsonSuccessObject.SUCCESS;
	}

	/**
	 * Replaces the chart of addFile's process: when a process id is present, each existing task's
	 * escalations, human tasks and routes are deleted before the task itself, then the diagram
	 * text is uploaded and its file id stored. After that, all tasks and routes from addFile are
	 * inserted with the ids they carry, so callers copying a chart must supply new ids.
	 */
	@ApiOperation("新增流程图")
	@ApiImplicitParams({})
	@PostMapping(value = "/flowChart")
	public JsonObject<Object> addflowChart(@RequestBody AddFileJson addFile) {

		if (addFile.getProcessID()!=null) {
			List<WfMTask> wfMTaskList = processTaskService.getTaskByProcessID(addFile.getProcessID(), null);
			for (WfMTask task : wfMTaskList) {
				String taskID = task.getTaskid();
				processTaskService.deleteTaskEscalateByTaskID(new String[] {taskID });
				processTaskService.deleteHumanTaskByTaskID(new String[] {taskID });
				processTaskService.deleteRouterByTaskID(new String[] {taskID });
				processTaskService.deleteTask(new String[] {taskID });
			}
			try {
				// The diagram text is written as UTF-8 to a temporary file and wrapped as a
				// commons-fileupload item so it can be sent as a multipart file through the file
				// client.
				File tempfile = File.createTempFile("temp-Process", "txt");
				FileOutputStream fo = new FileOutputStream(tempfile);
				fo.write(addFile.getRouterinfo().getBytes("UTF-8"));
				fo.close();
				// The size threshold is the diagram length in characters plus 10 KB; for a
				// 2,000-character diagram that is 12,240. The copy below fills the item with the
				// temporary file's bytes.
				FileItem fileItem = new DiskFileItem("file", "text/plain", true, "process" + new Date().getTime(),
						addFile.getRouterinfo().length() + 10 * 1024, tempfile);
				FileCopyUtils.copy(new FileInputStream(tempfile), fileItem.getOutputStream());
				MultipartFile file = new CommonsMultipartFile(fileItem);
				FileInfo uploadData = (FileInfo) msFileFeignClient.saveFile("", "", file).getData();
				WfMProcess wfMProcess = new WfMProcess();
				wfMProcess.setProcessid(addFile.getProcessID());
				wfMProcess.setProcessgraphic(uploadData.getFileID());
				wfMProcessService.updateWfMProcess(wfMProcess);
			} catch (IOException e) {
				return new JsonErrorObject("文件上传失败");
			}

		}
		// When the process id is null the purge and upload above are skipped, and tasks are still
		// inserted with a null process id. Both the task list and the route list must be non-null,
		// since they are iterated without checks.
		String taskID = "";
		for (ProcessTask processTask : addFile.getTaskList()) {
			WfMTask task = new WfMTask();
			task.setProcessid(addFile.getProcessID());
			task.setTaskcode(processTask.getTaskcode());
			task.setTaskname(processTask.getTaskname());
			task.setTaskorderid(processTask.getTaskorderid());
			task.setTasktype(processTask.getTasktype());
			task.setTaskid(processTask.getTaskid());
			processTaskService.addWfMTask(task);
			taskID = task.getTaskid();
			// A human task is stored only when it has a worklist control type and its task has a
			// code; otherwise the task is saved without one.
			if (processTask.getHumantask() != null && processTask.getHumantask().getWorklistctrltype() != null && processTask.getTaskcode() != null) {
				processTask.getHumantask().setTaskid(taskID);
				processTaskService.addWfMHumantask(processTask.getHumantask());
			}
			if (processTask.getTaskExtend() != null) {
				for (WfMTaskescalate calate : processTask.getTaskExtend()) {
					calate.setTaskid(taskID);
					wfMTaskescalateService.addWfMTaskescalate(calate);
				}
			}
		}
		// Each route's properties are copied into a ProcessRoute (commons BeanUtils takes the
		// target first) and saved through addWfMRoute. A failed copy is only printed, and the
		// route is still saved with whatever was copied.
		WfMRoute[] routeList = addFile.getRouterList();
		for (WfMRoute route : routeList) {
			ProcessRoute rou = new ProcessRoute();
			try {
				BeanUtils.copyProperties(rou, route);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
			this.addWfMRoute(rou);
		}
		wfMProcessService.getWfMProcess(addFile.getProcessID());

		return new JsonSuccessObject();
	}

	/**
	 * Builds an AddFileJson for a process from stored data: the diagram text downloaded by the
	 * file id in processgraphic, and every task with its human task, escalations and routes. A
	 * null id or a missing file leaves the diagram text empty.
	 */
	@ApiOperation("获取流程图")
	@ApiImplicitParams({ @ApiImplicitParam(name = "processid", value = "流程ID", paramType = "query") })
	@GetMapping(value = "/flowChart")
	public JsonObject<Object> getflowChart(@ApiIgnore String processID) {
		AddFileJson addFile = new AddFileJson();
		StringBuilder sb = new StringBuilder();
		if (processID != null) {
			String fileID = wfMProcessService.getWfMProcess(processID).getProcessgraphic();
			if (fileID != null && !"".equals(fileID)) {
				byte[] buf = msFileFeignClient.loadFile(fileID, true);
				BufferedReader bReader = null;
				if (buf != null && buf.length != 0) {
					try {
						File note = FileUtils.getFile(buf);
						FileReader reader = new FileReader(note);
						bReader = new BufferedReader(reader);
						String s = "";
						// Lines are appended without separators, so the returned diagram text has
						// its line breaks removed.
						while ((s = bReader.readLine()) != null) {
							sb.append(s);
						}
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						try {
							bReader.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		addFile.setProcessID(processID);
		addFile.setRouterinfo(sb.toString());
		ProcessDefinitionQuery<ProcessDefinition> query = new ProcessDefinitionQuery<>();
		query.setSearchProcessID(processID);
		// Each task is mapped into a ProcessTask, while the routes of all tasks are gathered into
		// one flat list, which is the shape addflowChart expects back.
		List<WfMTask> taskList = processTaskService.getTaskByProcessID(processID, null);
		ProcessTask[] processTaskList = new ProcessTask[taskList.size()];
		int i = 0;
		List<WfMRoute> routeList = new ArrayList<>();
		for (WfMTask task : taskList) {
			ProcessTask processTask = new ProcessTask();
			processTask.setProcessid(processID);
			processTask.setTaskcode(task.getTaskcode());
			processTask.setTaskid(task.getTaskid());
			processTask.setTaskname(task.getTaskname());
			processTask.setTaskorderid(task.getTaskorderid());
			processTask.setTasktype(task.getTasktype());

			List<WfMHumantask> humanList = processTaskService.getHumanTaskByTaskID(task.getTaskid());
			// Only the first human task of a task is kept; a task with none carries null.
			processTask.setHumantask(humanList.isEmpty() ? null : humanList.get(0));
			WfMTaskescalate[] calate = processTaskService.getTaskEscalateByTaskID(task.getTaskid())
					.toArray(new WfMTaskescalate[0]);

			processTask.setTaskExtend(calate);

			processTaskList[i] = processTask;
			routeList.addAll(processTaskService.getRouterByTaskID(task.getTaskid()));
			i++;
		}
		addFile.setTaskList(processTaskList);
		WfMRoute[] routes = routeList.toArray(new WfMRoute[0]);
		addFile.setRouterList(routes);

		return new JsonSuccessObject(addFile);
	}

	@ApiOperation("新增KWfMRoute")
	@ApiImplicitParams({ @ApiImplicitParam(name = "routeid", value = "Routeid", paramType = "query"),
			@ApiImplicitParam(name = "taskid", value = "Taskid", paramType = "query"),
			@ApiImplicitParam(name = "routecode", value = "Routecode", paramType = "query"),
			@ApiImplicitParam(name = "routename", value = "Routename", paramType = "query"),
			@ApiImplicitParam(name = "routeorder", value = "Routeorder", paramType = "query"),
			@ApiImplicitParam(name = "routevisible", value = "Routevisible", paramType = "query"),
			@ApiImplicitParam(name = "routecondision", value = "Routecondision", paramType = "query"),
			@ApiImplicitParam(name = "totask", value = "Totask", paramType = "query"),
			@ApiImplicitParam(name = "routetype", value = "Routetype", paramType = "query"), })
	@PostMapping(value = "/router")
	public JsonObject<Object> addWfMRoute(@ApiIgnore ProcessRoute processRoute) {

		// addflowChart calls this directly for every route it saves; the saved route is echoed
		// back as the response data.
		processRouteService.addProcessRoute(processRoute);
		return new JsonSuccessObject(processRoute);
	}

	@GetMapping("/router")
	@ApiOperation("分页查询WfMProcess 的 路由信息")
	@ApiImplicitParams({})
	public JsonQueryObject<ProcessRoute> listWfMProcess(@ApiIgnore ProcessRouteQuery query) {
		// Route listing uses the same query-as-reply pattern as the process list, filtered by a
		// ProcessRouteQuery.
		List<ProcessRoute> list = new ArrayList<>();
		list = processRouteService.listProcessRoute(query);
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}

}
