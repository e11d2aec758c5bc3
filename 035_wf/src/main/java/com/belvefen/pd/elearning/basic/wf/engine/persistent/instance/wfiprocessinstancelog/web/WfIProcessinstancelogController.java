/*
 * REST endpoints under /wfIProcessinstancelog that bind request parameters onto the record or
 * query objects and hand them to the service. POST and PUT bind the record's fields by setter
 * name, and DELETE takes a repeated ids parameter. GET with a path segment reads one record, and
 * GET without one lists records. Each result goes back in the shared JSON envelope types; the
 * Swagger annotations only document the parameters.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstancelog.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstancelog.service.WfIProcessinstancelog;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstancelog.service.WfIProcessinstancelogQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstancelog.service.WfIProcessinstancelogService;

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
@RequestMapping("/wfIProcessinstancelog")
@Api(tags = "KWfIProcessinstancelog" )
public class WfIProcessinstancelogController {

	@Autowired
	private WfIProcessinstancelogService wfIProcessinstancelogService;
	
	@ApiOperation("新增KWfIProcessinstancelog")   
	@ApiImplicitParams({
			@ApiImplicitParam(name = "instancelogid", value = "Instancelogid", paramType = "query"),
			@ApiImplicitParam(name = "instanceid", value = "Instanceid", paramType = "query"),
			@ApiImplicitParam(name = "adjustdate", value = "Adjustdate", paramType = "query"),
			@ApiImplicitParam(name = "beforestate", value = "Beforestate", paramType = "query"),
			@ApiImplicitParam(name = "afterstate", value = "Afterstate", paramType = "query"),
			@ApiImplicitParam(name = "adjustuserid", value = "Adjustuserid", paramType = "query"),
			@ApiImplicitParam(name = "adjustusername", value = "Adjustusername", paramType = "query"),
			@ApiImplicitParam(name = "adjustcontent", value = "Adjustcontent", paramType = "query")
	})
	@PostMapping
	public JsonObject<Object> addWfIProcessinstancelog(@ApiIgnore WfIProcessinstancelog wfIProcessinstancelog,
													   @RequestHeader(name = "authService.USERID") String userID){
		// The header is required by default, so a request without authService.USERID is rejected
		// before this line runs. The same bound object is returned, not a fresh read from the
		// database.
		wfIProcessinstancelogService.addWfIProcessinstancelog(wfIProcessinstancelog);
		return new JsonSuccessObject(wfIProcessinstancelog);
	}
	
	@ApiOperation("更新KWfIProcessinstancelog")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "instancelogid", value = "Instancelogid", paramType = "query"),
			@ApiImplicitParam(name = "instanceid", value = "Instanceid", paramType = "query"),
			@ApiImplicitParam(name = "adjustdate", value = "Adjustdate", paramType = "query"),
			@ApiImplicitParam(name = "beforestate", value = "Beforestate", paramType = "query"),
			@ApiImplicitParam(name = "afterstate", value = "Afterstate", paramType = "query"),
			@ApiImplicitParam(name = "adjustuserid", value = "Adjustuserid", paramType = "query"),
			@ApiImplicitParam(name = "adjustusername", value = "Adjustusername", paramType = "query"),
			@ApiImplicitParam(name = "adjustcontent", value = "Adjustcontent", paramType = "query")
	})
	@PutMapping
	public JsonObject<Object> updateWfIProcessinstancelog(@ApiIgnore WfIProcessinstancelog wfIProcessinstancelog){
		// Parameters that are not sent leave their fields null on the bound object, and that
		// object goes to the update as is.
		wfIProcessinstancelogService.updateWfIProcessinstancelog(wfIProcessinstancelog);
		return new JsonSuccessObject(wfIProcessinstancelog);
	}
                    
	@ApiOperation("批量删除KWfIProcessinstancelog")
	@ApiImplicitParams(
        @ApiImplicitParam(name = "ids", value = "KWfIProcessinstancelogID", paramType = "query",allowMultiple = true)
	)
	@DeleteMapping
	public JsonObject<Object> deleteWfIProcessinstancelog(String[] ids){
		// Spring fills ids from repeated ids parameters or splits one comma-separated value, so
		// ids=a,b gives two entries; with no ids parameter the array is null.
		wfIProcessinstancelogService.deleteWfIProcessinstancelog(ids);
		// Returns the shared success constant whatever number of rows the delete removed.
		return JsonSuccessObject.SUCCESS;
	}
	
	@ApiOperation("根据KWfIProcessinstancelogID查询KWfIProcessinstancelog信息")
	@ApiImplicitParams(
        @ApiImplicitParam(name = "wfIProcessinstancelogID", value = "KWfIProcessinstancelogID", paramType = "path")
	)
	@GetMapping(value={"/{wfIProcessinstancelogID}"})
	public JsonObject<WfIProcessinstancelog> getWfIProcessinstancelog(@PathVariable("wfIProcessinstancelogID") String wfIProcessinstancelogID){
		// The id comes from the last path segment, so GET /wfIProcessinstancelog/abc looks up
		// "abc"; the result is wrapped without a null check when no row matches.
		WfIProcessinstancelog wfIProcessinstancelog = wfIProcessinstancelogService.getWfIProcessinstancelog(wfIProcessinstancelogID);
		return new JsonSuccessObject(wfIProcessinstancelog);
	}

	@GetMapping
    @ApiOperation(value = "分页查询KWfIProcessinstancelog信息")
	@ApiImplicitParams({})
	public JsonQueryObject<WfIProcessinstancelog> listWfIProcessinstancelog(@ApiIgnore WfIProcessinstancelogQuery query){
		// The query object is bound from request parameters in the same way as the record above.
		List<WfIProcessinstancelog> list = wfIProcessinstancelogService.listWfIProcessinstancelog(query);
		// The envelope is built from the query alone, so the list must be placed on it first.
		query.setResultList(list);
		return new JsonQueryObject<WfIProcessinstancelog>(query);
	}
}
