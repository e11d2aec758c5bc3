/*
 * Lists process instances and fills in details on each instance's child work items before
 * returning them inside the query. For each child with a task code, a non-empty route code is
 * looked up through the route service to set a route name, and the item's participating users are
 * fetched by work item ID. Children with a null or empty task code are skipped, so they get
 * neither a route name nor a user list.
 */
package com.belvefen.pd.elearning.basic.wf.engine.administration.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.basic.wf.engine.administration.service.InstanceService;
import com.belvefen.pd.elearning.basic.wf.engine.administration.service.ProcessinstanceService;
import com.belvefen.pd.elearning.basic.wf.engine.administration.service.TaskUser;
import com.belvefen.pd.elearning.basic.wf.engine.administration.service.WfIProcessinstance;
import com.belvefen.pd.elearning.basic.wf.engine.administration.service.WfIProcessinstanceQuery;
import com.belvefen.pd.elearning.basic.wf.engine.administration.service.WfIWorkitem;
import com.belvefen.pd.elearning.basic.wf.engine.definition.service.ProcessRoute;
import com.belvefen.pd.elearning.basic.wf.engine.definition.service.ProcessRouteQuery;
import com.belvefen.pd.elearning.basic.wf.engine.definition.service.ProcessRouteService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/processinstance")
@Api(tags ="流程实例信息")
public class ProcessInstanceController {
    
	@Autowired
	private ProcessinstanceService processinstanceService;
	@Autowired
	private ProcessRouteService processRouteService;
	@Autowired
	private InstanceService instanceService;

	@GetMapping
	@ApiOperation("分页查询KWfIProcessinstance信息")
	@ApiImplicitParams({
	})
	public JsonQueryObject<WfIProcessinstance> listWfIProcessinstance(@ApiIgnore WfIProcessinstanceQuery query){
		List<WfIProcessinstance> list = processinstanceService.listWfIProcessinstance(query);
		for (WfIProcessinstance instance : list) {
			for (WfIWorkitem item : instance.getChildren()) {
				if(item.getTaskcode()==null || "".equals(item.getTaskcode())){
					continue;
				}
				ProcessRouteQuery routeQuery = new ProcessRouteQuery();
				if(item.getRoutecode()!=null && !"".equals(item.getRoutecode())){
					routeQuery.setSearchRouteCode(item.getRoutecode());
					// The route query filters by route code only, not by process or task. When
					// several routes share that code, the first one returned names the item, and
					// when none is found the route name stays unset.
					List<ProcessRoute> routes = processRouteService.listProcessRoute(routeQuery);
					if(routes!=null && !routes.isEmpty()){
						item.setRouteName(routes.get(0).getRoutename());
					}
				}
				// Runs one user query per qualifying work item. It runs even when the item has no
				// route code or its route lookup found nothing.
				List<TaskUser> userList = instanceService.getUsers(item.getWorkitemid());
				item.setUserList(userList);
			}
		}
		query.setResultList(list);
		return new JsonQueryObject(query);
	}
}
