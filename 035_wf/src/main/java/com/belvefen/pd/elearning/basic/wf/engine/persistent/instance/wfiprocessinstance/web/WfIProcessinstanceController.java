/*
 * Exposes process-instance records over REST under /wfIProcessinstance and maps POST, PUT, DELETE
 * and GET onto the service. Spring builds a WfIProcessinstance or WfIProcessinstanceQuery from
 * request parameters by matching parameter names to setters. The Swagger annotations only document
 * those parameters and play no part in binding. Add and update send back the bean they received,
 * list sends back the query after the results are stored in it, and delete sends a shared success
 * constant. No endpoint validates input or catches exceptions, so failures from the service go on
 * to Spring's error handling.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.WfIProcessinstance;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.WfIProcessinstanceQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.WfIProcessinstanceService;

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
@RequestMapping("/wfIProcessinstance")
@Api(tags = "KWfIProcessinstance")
public class WfIProcessinstanceController {
	
	@Autowired
	private WfIProcessinstanceService wfIProcessinstanceService;
	
	/**
	 * These names only document the request, because binding goes by the bean's setter names. A
	 * renamed field needs its entry changed here too, or the docs will show a parameter that never
	 * binds.
	 */
	@ApiOperation("新增KWfIProcessinstance")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "instanceid", value = "Instanceid", paramType = "query"),
		@ApiImplicitParam(name = "processcode", value = "Processcode", paramType = "query"),
		@ApiImplicitParam(name = "processver", value = "Processver", paramType = "query"),
		@ApiImplicitParam(name = "processname", value = "Processname", paramType = "query"),
		@ApiImplicitParam(name = "initiatorname", value = "Initiatorname", paramType = "query"),
		@ApiImplicitParam(name = "initiatorid", value = "Initiatorid", paramType = "query"),
		@ApiImplicitParam(name = "starttime", value = "Starttime", paramType = "query"),
		@ApiImplicitParam(name = "enddate", value = "Enddate", paramType = "query"),
		@ApiImplicitParam(name = "instancestate", value = "Instancestate", paramType = "query"),
		@ApiImplicitParam(name = "instancelaststate", value = "Instancelaststate", paramType = "query"),
		@ApiImplicitParam(name = "currentpaticipants", value = "Currentpaticipants", paramType = "query"),
		@ApiImplicitParam(name = "bizid", value = "Bizid", paramType = "query"),
		@ApiImplicitParam(name = "bizurl", value = "Bizurl", paramType = "query"),
		@ApiImplicitParam(name = "branchnum", value = "Branchnum", paramType = "query"),
		@ApiImplicitParam(name = "customfield1", value = "Customfield1", paramType = "query"),
		@ApiImplicitParam(name = "customfield2", value = "Customfield2", paramType = "query"),
		@ApiImplicitParam(name = "customfield3", value = "Customfield3", paramType = "query"),
		@ApiImplicitParam(name = "customfield4", value = "Customfield4", paramType = "query"),
		@ApiImplicitParam(name = "customfield5", value = "Customfield5", paramType = "query"),
		@ApiImplicitParam(name = "customfield6", value = "Customfield6", paramType = "query"),
		@ApiImplicitParam(name = "customfield7", value = "Customfield7", paramType = "query"),
		@ApiImplicitParam(name = "customfield8", value = "Customfield8", paramType = "query"),
		@ApiImplicitParam(name = "customfield9", value = "Customfield9", paramType = "query"),
		@ApiImplicitParam(name = "customfield10", value = "Customfield10", paramType = "query")
	})
	@PostMapping
	public JsonObject<Object> addWfIProcessinstance(@ApiIgnore WfIProcessinstance wfIProcessinstance,
			@RequestHeader(name = "authService.USERID") String userID) {
		// @RequestHeader defaults to required, so a request without the authService.USERID header
		// fails with a 400 before this line runs. Every bean field comes from the request,
		// instanceid included.
		wfIProcessinstanceService.addWfIProcessinstance(wfIProcessinstance);
	    // The reply is the same object passed to the DAO, so it shows the bean as it stands after
	    // the add.
	    return new JsonSuccessObject(wfIProcessinstance);
	}

	/**
	 * Unlike add, this endpoint asks for no USERID header.
	 */
	@ApiOperation("更新KWfIProcessinstance")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "instanceid", value = "Instanceid", paramType = "query"),
		@ApiImplicitParam(name = "processcode", value = "Processcode", paramType = "query"),
		@ApiImplicitParam(name = "processver", value = "Processver", paramType = "query"),
		@ApiImplicitParam(name = "processname", value = "Processname", paramType = "query"),
		@ApiImplicitParam(name = "initiatorname", value = "Initiatorname", paramType = "query"),
		@ApiImplicitParam(name = "initiatorid", value = "Initiatorid", paramType = "query"),
		@ApiImplicitParam(name = "starttime", value = "Starttime", paramType = "query"),
		@ApiImplicitParam(name = "enddate", value = "Enddate", paramType = "query"),
		@ApiImplicitParam(name = "instancestate", value = "Instancestate", paramType = "query"),
		@ApiImplicitParam(name = "instancelaststate", value = "Instancelaststate", paramType = "query"),
		@ApiImplicitParam(name = "currentpaticipants", value = "Currentpaticipants", paramType = "query"),
		@ApiImplicitParam(name = "bizid", value = "Bizid", paramType = "query"),
		@ApiImplicitParam(name = "bizurl", value = "Bizurl", paramType = "query"),
		@ApiImplicitParam(name = "branchnum", value = "Branchnum", paramType = "query"),
		@ApiImplicitParam(name = "customfield1", value = "Customfield1", paramType = "query"),
		@ApiImplicitParam(name = "customfield2", value = "Customfield2", paramType = "query"),
		@ApiImplicitParam(name = "customfield3", value = "Customfield3", paramType = "query"),
		@ApiImplicitParam(name = "customfield4", value = "Customfield4", paramType = "query"),
		@ApiImplicitParam(name = "customfield5", value = "Customfield5", paramType = "query"),
		@ApiImplicitParam(name = "customfield6", value = "Customfield6", paramType = "query"),
		@ApiImplicitParam(name = "customfield7", value = "Customfield7", paramType = "query"),
		@ApiImplicitParam(name = "customfield8", value = "Customfield8", paramType = "query"),
		@ApiImplicitParam(name = "customfield9", value = "Customfield9", paramType = "query"),
		@ApiImplicitParam(name = "customfield10", value = "Customfield10", paramType = "query")
	})
	@PutMapping
	public JsonObject<Object> updateWfIProcessinstance(@ApiIgnore WfIProcessinstance wfIProcessinstance) {
		// Parameters the client leaves out remain null in the bean and reach the DAO as null.
		wfIProcessinstanceService.updateWfIProcessinstance(wfIProcessinstance);
	    return new JsonSuccessObject(wfIProcessinstance);
	}

	@ApiOperation("批量删除KWfIProcessinstance")
	@ApiImplicitParams({
		// allowMultiple documents a repeated parameter. For example, ?ids=a&ids=b binds to a
		// two-element array, and Spring also splits ids=a,b into two elements. With no ids
		// parameter at all, the array is null, because an unannotated simple-type argument is
		// treated as optional.
		@ApiImplicitParam(paramType = "query", name = "ids", value = "KWfIProcessinstanceID", allowMultiple = true) })
	@DeleteMapping
	public JsonObject<Object> deleteWfIProcessinstance(String[] ids) {
	    wfIProcessinstanceService.deleteWfIProcessinstance(ids);
	    // The same shared constant is returned whatever the service did, so the reply does not say
	    // how many records were removed.
	    return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation("根据KWfIProcessinstanceID查询KWfIProcessinstance信息")
	@ApiImplicitParams({
		@ApiImplicitParam(paramType = "path", name = "wfIProcessinstanceID", value = "KWfIProcessinstanceID")
	})
	@GetMapping(value = "/{wfIProcessinstanceID}")
	public JsonObject<WfIProcessinstance> getWfIProcessinstance(@PathVariable("wfIProcessinstanceID") String wfIProcessinstanceID) {
		// The service result is wrapped with no null check, so an ID with no match still produces
		// a success object that holds no record.
		WfIProcessinstance wfIProcessinstance = wfIProcessinstanceService.getWfIProcessinstance(wfIProcessinstanceID);
	    return new JsonSuccessObject(wfIProcessinstance);
	}
	
	@GetMapping 
	@ApiOperation("分页查询KWfIProcessinstance信息") 
	@ApiImplicitParams({ 
	}) 
	public JsonQueryObject<WfIProcessinstance> listWfIProcessinstance(@ApiIgnore WfIProcessinstanceQuery query) { 
		List<WfIProcessinstance> list = wfIProcessinstanceService.listWfIProcessinstance(query);
		// The query also serves as the reply: the list is stored in it before it is wrapped, so
		// JsonQueryObject can send the results together with the query's own fields.
		query.setResultList(list);
		return new JsonQueryObject<>(query); 
	}
	
}
