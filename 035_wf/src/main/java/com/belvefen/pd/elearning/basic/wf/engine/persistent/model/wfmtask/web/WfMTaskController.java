/*
 * Maps HTTP requests under /wfMTask onto the task service: POST adds, PUT updates, DELETE removes
 * by a list of ids, GET with an id fetches one, and plain GET lists. Handlers take input from
 * request parameters or the path, make one service call, and wrap the outcome in a JSON success
 * object. Exceptions are not caught here.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtask.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtask.service.WfMTask;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtask.service.WfMTaskQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtask.service.WfMTaskService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/wfMTask")
@Api(tags = "KWfM任务")
public class WfMTaskController {

	@Autowired
	private WfMTaskService wfMTaskService;
	
	@ApiOperation("新增KWfM任务")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "taskid",value = "Taskid",paramType = "query"),
		@ApiImplicitParam(name = "processid",value = "Processid",paramType = "query"),
		@ApiImplicitParam(name = "taskcode",value = "Taskcode",paramType = "query"),
		@ApiImplicitParam(name = "taskname",value = "Taskname",paramType = "query"),
		@ApiImplicitParam(name = "tasktype",value = "Tasktype",paramType = "query"),
		@ApiImplicitParam(name = "taskorderid",value = "Taskorderid",paramType = "query")
	})
	@PostMapping
	public JsonObject<Object> addWfMTask(@ApiIgnore WfMTask wfMTask,@RequestHeader(name = "authService.USERID") String userID){
		// Runs only when the authService.USERID header is present, as @RequestHeader is required
		// by default. The bound task is echoed back as given.
		wfMTaskService.addWfMTask(wfMTask);
		return new JsonSuccessObject(wfMTask);
	}

	@ApiOperation("更新KWfM任务")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "taskid",value = "Taskid",paramType = "query"),
		@ApiImplicitParam(name = "processid",value = "Processid",paramType = "query"),
		@ApiImplicitParam(name = "taskcode",value = "Taskcode",paramType = "query"),
		@ApiImplicitParam(name = "taskname",value = "Taskname",paramType = "query"),
		@ApiImplicitParam(name = "tasktype",value = "Tasktype",paramType = "query"),
		@ApiImplicitParam(name = "taskorderid",value = "Taskorderid",paramType = "query")
	})
	@PutMapping
	public JsonObject<Object> updateWfMTask(@ApiIgnore WfMTask wfMTask){

		// Parameters left out bind as null on the task, which the mapper receives unchanged.
		wfMTaskService.updateWfMTask(wfMTask);
		return new JsonSuccessObject(wfMTask);
	}

	@ApiOperation("批量删除KWfM任务")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "ids",value = "KWfM任务ID",paramType = "query",allowMultiple = true)
	})
	@DeleteMapping
	public JsonObject<Object> deleteWfMTask(String[] ids){
		// An empty or absent ids parameter still reaches the service, and the fixed success object
		// is returned either way.
		wfMTaskService.deleteWfMTask(ids);
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation("根据KWfM任务ID查询KWfM任务信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "wfMTaskID",value = "KWfM任务ID",paramType = "path")
	})
	@GetMapping("/{wfMTaskID}")
	public JsonObject<WfMTask> getWfMTask(@PathVariable("wfMTaskID") String wfMTaskID){
		// The path segment is passed as the id string with no format check.
		WfMTask wfMTask = wfMTaskService.getWfMTask(wfMTaskID);
		return new JsonSuccessObject(wfMTask);
	}
	
	@GetMapping
	@ApiOperation(value = "分页查询KWfM任务信息")
	@ApiImplicitParams({

	})
	public JsonQueryObject<WfMTask> listWfMTask(@ApiIgnore WfMTaskQuery query){
		List<WfMTask> list = wfMTaskService.listWfMTask(query);
		// Results are set on the query first, so the JsonQueryObject built from it includes them
		// alongside the query's other fields.
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}

}
