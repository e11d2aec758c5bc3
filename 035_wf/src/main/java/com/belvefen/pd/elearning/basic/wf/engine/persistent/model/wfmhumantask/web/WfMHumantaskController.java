/*
 * Exposes create, update, batch delete, single fetch and query operations for WfMHumantask records
 * over HTTP under /wfMHumantask. Each handler hands its input to WfMHumantaskService and wraps the
 * outcome in a JSON envelope. Spring binds entities and queries from request parameters, not from
 * a body. The parameter objects carry ApiIgnore, so the Swagger annotations describe those
 * parameters explicitly.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmhumantask.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmhumantask.service.WfMHumantask;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmhumantask.service.WfMHumantaskQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmhumantask.service.WfMHumantaskService;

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
@RequestMapping("/wfMHumantask")
@Api(tags = "KWfMHumantask")
public class WfMHumantaskController {

	@Autowired
	private WfMHumantaskService wfMHumantaskService;

	@ApiOperation("新增KWfMHumantask")
	@ApiImplicitParams({// 请求URL中参数
			// These names must match the WfMHumantask property names, because Spring data binding
			// copies each request parameter into the property with the same name.
			@ApiImplicitParam(name = "taskid", value = "Taskid", paramType = "query"),
			@ApiImplicitParam(name = "worklistctrltype", value = "Worklistctrltype", paramType = "query"),
			@ApiImplicitParam(name = "taskinstruction", value = "Taskinstruction", paramType = "query"),
			@ApiImplicitParam(name = "rolecode", value = "Rolecode", paramType = "query"),
			@ApiImplicitParam(name = "worklisturl", value = "Worklisturl", paramType = "query"),
	})
	@PostMapping
	public JsonObject<Object> addWfMHumantask(@ApiIgnore WfMHumantask wfMHumantask,
						 @RequestHeader(name = "authService.USERID")String userID) {

		// The userID header is required by default, so a POST without it is rejected before the
		// insert runs.
		wfMHumantaskService.addWfMHumantask(wfMHumantask);

		// The same instance passed to the service is returned, so values the service writes onto
		// it reach the client.
		return new JsonSuccessObject(wfMHumantask);
	}


	@ApiOperation("更新KWfMHumantask")
	@ApiImplicitParams({// 请求URL中参数
			@ApiImplicitParam(name = "taskid", value = "Taskid", paramType = "query"),
			@ApiImplicitParam(name = "worklistctrltype", value = "Worklistctrltype", paramType = "query"),
			@ApiImplicitParam(name = "taskinstruction", value = "Taskinstruction", paramType = "query"),
			@ApiImplicitParam(name = "rolecode", value = "Rolecode", paramType = "query"),
			@ApiImplicitParam(name = "worklisturl", value = "Worklisturl", paramType = "query"),
	})
	@PutMapping
	public JsonObject<Object> updateWfMHumantask(@ApiIgnore WfMHumantask wfMHumantask) {

		// This handler declares no header, so updates are accepted without the one the insert
		// demands.
		wfMHumantaskService.updateWfMHumantask(wfMHumantask);

		return new JsonSuccessObject(wfMHumantask);
	}

	@ApiOperation("批量删除KWfMHumantask")
	@ApiImplicitParams({// 请求URL中参数
			// The ids may be sent as repeated parameters, or as one comma-separated value that
			// Spring splits into the array.
			@ApiImplicitParam(name = "ids", value = "KWfMHumantaskID", paramType = "query", allowMultiple = true) })
	@DeleteMapping
	public JsonObject<Object> deleteWfMHumantask(String[] ids) {
		wfMHumantaskService.deleteWfMHumantask(ids);

		// The reply is the shared success constant and carries no count of the rows removed.
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation("根据KWfMHumantaskID查询KWfMHumantask信息")
	@ApiImplicitParams({// 请求URL中参数
			@ApiImplicitParam(name = "wfMHumantaskID", value = "KWfMHumantaskID", paramType = "path") })
	@GetMapping("/{wfMHumantaskID}")
	public JsonObject<WfMHumantask> getWfMHumantask(@PathVariable("wfMHumantaskID") String wfMHumantaskID) {

		// The path segment is passed unchanged as the key, and the service result is wrapped as it
		// is.
		WfMHumantask wfMHumantask = wfMHumantaskService.getWfMHumantask(wfMHumantaskID);

		return new JsonSuccessObject(wfMHumantask);
	}

	/**
	 * Suppresses the unchecked warning raised by the raw JsonQueryObject constructor.
	 */
	@SuppressWarnings("unchecked")
	@GetMapping
	@ApiOperation("分页查询KWfMHumantask信息")
	@ApiImplicitParams({// 请求URL中参数
	})
	public JsonQueryObject<WfMHumantask> listWfMHumantask(@ApiIgnore WfMHumantaskQuery query) {

		List<WfMHumantask> modelList = wfMHumantaskService.listWfMHumantask(query);

		// The rows are attached to the bound query object, so its paging and filter values return
		// to the client together with the results.
		query.setResultList(modelList);

		return new JsonQueryObject(query);
	}
}
