/*
 * Exposes route records over HTTP under /wfMRoute: POST adds, PUT updates, DELETE removes several
 * by id, GET with an id fetches one, and plain GET lists. Each handler takes its input from
 * request parameters or the path, makes one call to the route service, and wraps the outcome in a
 * JSON success object. No handler catches exceptions, so service or DAO failures propagate out of
 * the method.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmroute.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmroute.service.WfMRoute;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmroute.service.WfMRouteQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmroute.service.WfMRouteService;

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
@RequestMapping("/wfMRoute")
@Api(tags = "KWfMRoute")
public class WfMRouteController {

	@Autowired
	private WfMRouteService wfMRouteService;
	
	@ApiOperation("新增KWfMRoute")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "routeid",value = "Routeid",paramType = "query"),
		@ApiImplicitParam(name = "taskid",value = "Taskid",paramType = "query"),
		@ApiImplicitParam(name = "routecode",value = "Routecode",paramType = "query"),
		@ApiImplicitParam(name = "routename",value = "Routename",paramType = "query"),
		@ApiImplicitParam(name = "routeorder",value = "Routeorder",paramType = "query"),
		@ApiImplicitParam(name = "routevisible",value = "Routevisible",paramType = "query"),
		@ApiImplicitParam(name = "routecondision",value = "Routecondision",paramType = "query"),
		@ApiImplicitParam(name = "totask",value = "Totask",paramType = "query"),
		@ApiImplicitParam(name = "routetype",value = "Routetype",paramType = "query")
	})
	@PostMapping
	public JsonObject<Object> addWfMRoute(@ApiIgnore WfMRoute wfMRoute,@RequestHeader(name = "authService.USERID") String userID){
		// The authService.USERID header is required by the default @RequestHeader setting, so a
		// request without it is rejected before this runs. The object handed to the service is the
		// one echoed back.
		wfMRouteService.addWfMRoute(wfMRoute);
		return new JsonSuccessObject(wfMRoute);
	}

	@ApiOperation("更新KWfMRoute")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "routeid",value = "Routeid",paramType = "query"),
		@ApiImplicitParam(name = "taskid",value = "Taskid",paramType = "query"),
		@ApiImplicitParam(name = "routecode",value = "Routecode",paramType = "query"),
		@ApiImplicitParam(name = "routename",value = "Routename",paramType = "query"),
		@ApiImplicitParam(name = "routeorder",value = "Routeorder",paramType = "query"),
		@ApiImplicitParam(name = "routevisible",value = "Routevisible",paramType = "query"),
		@ApiImplicitParam(name = "routecondision",value = "Routecondision",paramType = "query"),
		@ApiImplicitParam(name = "totask",value = "Totask",paramType = "query"),
		@ApiImplicitParam(name = "routetype",value = "Routetype",paramType = "query")
	})
	@PutMapping
	public JsonObject<Object> updateWfMRoute(@ApiIgnore WfMRoute wfMRoute){

		// Whatever fields were bound go to the service as they are, with unset ones left null. The
		// response echoes the same object, not a reloaded record.
		wfMRouteService.updateWfMRoute(wfMRoute);
		return new JsonSuccessObject(wfMRoute);
	}

	@ApiOperation("批量删除KWfMRoute")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "ids",value = "KWfMRouteID",paramType = "query",allowMultiple = true)
	})
	@DeleteMapping
	public JsonObject<Object> deleteWfMRoute(String[] ids){
		// Spring fills ids from repeated ids parameters or from one comma-separated value, so
		// ids=a,b gives two entries. Success is returned whatever the DAO matched.
		wfMRouteService.deleteWfMRoute(ids);
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation("根据KWfMRouteID查询KWfMRoute信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "wfMRouteID",value = "KWfMRouteID",paramType = "path")
	})
	@GetMapping("/{wfMRouteID}")
	public JsonObject<WfMRoute> getWfMRoute(@PathVariable("wfMRouteID") String wfMRouteID){
		// The service result is wrapped without a null check, so an unknown id yields a success
		// response around null if the DAO returns null.
		WfMRoute wfMRoute = wfMRouteService.getWfMRoute(wfMRouteID);
		return new JsonSuccessObject(wfMRoute);
	}
	
	@GetMapping
	@ApiOperation(value = "分页查询KWfMRoute信息")
	@ApiImplicitParams({

	})
	public JsonQueryObject<WfMRoute> listWfMRoute(@ApiIgnore WfMRouteQuery query){
		List<WfMRoute> list = wfMRouteService.listWfMRoute(query);
		// The list is stored on the query before the wrapper is built from it, so the response
		// carries the query's own fields together with the results.
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}

}
