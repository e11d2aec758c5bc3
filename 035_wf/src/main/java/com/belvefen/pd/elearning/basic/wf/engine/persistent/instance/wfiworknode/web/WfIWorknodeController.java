/*
 * Exposes create, update, batch delete, single fetch and query operations for WfIWorknode records
 * over HTTP under /wfIWorknode. Each handler passes its bound input straight to WfIWorknodeService
 * and wraps the result in a JSON envelope. Spring builds entities and queries from request
 * parameters, not from a JSON body. The bound objects are hidden with ApiIgnore, so the Swagger
 * annotations list those parameters by hand.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworknode.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworknode.service.WfIWorknode;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworknode.service.WfIWorknodeQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworknode.service.WfIWorknodeService;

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
@RequestMapping("/wfIWorknode")
@Api(tags = "KWfIWorknode")
public class WfIWorknodeController {

	@Autowired
	private WfIWorknodeService wfIWorknodeService;

	@ApiOperation("新增KWfIWorknode")
	@ApiImplicitParams({// 请求URL中参数
			// These names must match the WfIWorknode property names, because Spring fills the
			// ignored entity parameter from request parameters with the same names.
			@ApiImplicitParam(name = "worknodeid", value = "Worknodeid", paramType = "query"),
			@ApiImplicitParam(name = "instanceid", value = "Instanceid", paramType = "query"),
			@ApiImplicitParam(name = "taskname", value = "Taskname", paramType = "query"),
			@ApiImplicitParam(name = "taskcode", value = "Taskcode", paramType = "query"),
			@ApiImplicitParam(name = "synbegindate", value = "Synbegindate", paramType = "query"),
			@ApiImplicitParam(name = "synenddate", value = "Synenddate", paramType = "query"),
			@ApiImplicitParam(name = "synstate", value = "Synstate", paramType = "query"),
			@ApiImplicitParam(name = "synnum", value = "Synnum", paramType = "query"),
	})
	@PostMapping
	public JsonObject<Object> addWfIWorknode(@ApiIgnore WfIWorknode wfIWorknode,
						 @RequestHeader(name = "authService.USERID")String userID) {

		// The userID header is required by default, so Spring rejects a request that lacks it
		// before this call runs.
		wfIWorknodeService.addWfIWorknode(wfIWorknode);

		// The response holds the same object the service received, so any field the service sets
		// on it during the insert is what the client gets back.
		return new JsonSuccessObject(wfIWorknode);
	}


	@ApiOperation("更新KWfIWorknode")
	@ApiImplicitParams({// 请求URL中参数
			@ApiImplicitParam(name = "worknodeid", value = "Worknodeid", paramType = "query"),
			@ApiImplicitParam(name = "instanceid", value = "Instanceid", paramType = "query"),
			@ApiImplicitParam(name = "taskname", value = "Taskname", paramType = "query"),
			@ApiImplicitParam(name = "taskcode", value = "Taskcode", paramType = "query"),
			@ApiImplicitParam(name = "synbegindate", value = "Synbegindate", paramType = "query"),
			@ApiImplicitParam(name = "synenddate", value = "Synenddate", paramType = "query"),
			@ApiImplicitParam(name = "synstate", value = "Synstate", paramType = "query"),
			@ApiImplicitParam(name = "synnum", value = "Synnum", paramType = "query"),
	})
	@PutMapping
	public JsonObject<Object> updateWfIWorknode(@ApiIgnore WfIWorknode wfIWorknode) {

		// Unlike the insert, this handler declares no header, so an update is accepted without
		// one.
		wfIWorknodeService.updateWfIWorknode(wfIWorknode);

		return new JsonSuccessObject(wfIWorknode);
	}

	@ApiOperation("批量删除KWfIWorknode")
	@ApiImplicitParams({// 请求URL中参数
			// allowMultiple lets the client repeat the parameter, as in ids=a&ids=b, and Spring
			// also splits a single comma-separated value into the array.
			@ApiImplicitParam(name = "ids", value = "KWfIWorknodeID", paramType = "query", allowMultiple = true) })
	@DeleteMapping
	public JsonObject<Object> deleteWfIWorknode(String[] ids) {
		wfIWorknodeService.deleteWfIWorknode(ids);

		// Success is reported through a shared constant, whatever number of rows the service
		// removed.
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation("根据KWfIWorknodeID查询KWfIWorknode信息")
	@ApiImplicitParams({// 请求URL中参数
			@ApiImplicitParam(name = "wfIWorknodeID", value = "KWfIWorknodeID", paramType = "path") })
	@GetMapping("/{wfIWorknodeID}")
	public JsonObject<WfIWorknode> getWfIWorknode(@PathVariable("wfIWorknodeID") String wfIWorknodeID) {

		// The path segment is used unchanged as the key, and the service's answer is wrapped as it
		// is.
		WfIWorknode wfIWorknode = wfIWorknodeService.getWfIWorknode(wfIWorknodeID);

		return new JsonSuccessObject(wfIWorknode);
	}

	/**
	 * The unchecked warning comes from calling the raw JsonQueryObject constructor below.
	 */
	@SuppressWarnings("unchecked")
	@GetMapping
	@ApiOperation("分页查询KWfIWorknode信息")
	@ApiImplicitParams({// 请求URL中参数
	})
	public JsonQueryObject<WfIWorknode> listWfIWorknode(@ApiIgnore WfIWorknodeQuery query) {

		List<WfIWorknode> modelList = wfIWorknodeService.listWfIWorknode(query);

		// The rows are stored on the query object itself, so the paging and filter values bound
		// from the request go back to the client next to the results in one envelope.
		query.setResultList(modelList);

		return new JsonQueryObject(query);
	}
}
