/*
 * REST endpoints under /position that manage positions. They add, rename, delete, check, reorder,
 * list, copy and benchmark-create positions, remove them by org, and build an org/position tree.
 * Most handlers delegate to PositionService and wrap the outcome in JsonObject, turning caught
 * failures into code -1 with the exception message. Adding builds a composite id
 * "benchmarkId_orgId_positionId" through CrccOrgUserService, which existPositionIncludeUser later
 * splits back into three parts. Delete and existPositionIncludeUser load each position's users via
 * PositionUserController and compare them with the logged-in user from UserHodler.
 */
package com.belvefen.kduck.module.position.web;

import com.belvefen.crccre.orguser.bean.OrgInfo;
import com.belvefen.crccre.orguser.bean.UserInfo;
import com.belvefen.crccre.orguser.service.CrccOrgUserService;
import com.belvefen.kduck.module.position.service.BenchmarkPositionService;
import com.belvefen.kduck.module.position.service.Position;
import com.belvefen.kduck.module.position.service.PositionService;
import com.belvefen.kduck.module.user.service.User;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.utils.TreeNodeUtils;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 岗位Contriller类
 * 
 */
@RestController
@RequestMapping("/position")
@Api(tags = "岗位管理")
@ModelResource("岗位管理")
public class PositionController {

	@Autowired
	private PositionService positionService;
	
	@Autowired
	private BenchmarkPositionService benchmarkPositionService;

	/**
	 * Another controller injected here only to reuse its user-by-position lookup in deletePosition
	 * and exist2.
	 */
	@Autowired
	private PositionUserController positionUserController;

	/**
	 * Resolves the org embedded in new position ids and the org name path used in the exist2
	 * message.
	 */
	@Autowired
	private CrccOrgUserService crccOrgUserService;

	/**
	 * 添加岗位添加多个
	 */
	@PostMapping
	@ApiOperation("添加岗位添加多个")
	@ModelOperate(name = "添加岗位添加多个", group = "2")
	@ApiImplicitParams({@ApiImplicitParam(name = "positionId", value = "岗位ID", paramType = "query", required = true), @ApiImplicitParam(name = "positionName", value = "岗位名称", paramType = "query", required = true), @ApiImplicitParam(name = "positionType", value = "岗位类型", paramType = "query"), @ApiImplicitParam(name = "benchmarkId", value = "基准岗位主键 使用来存储 二级集团ID", paramType = "query"), @ApiImplicitParam(name = "orgId", value = "机构主键", paramType = "query", required = true), @ApiImplicitParam(name = "createUserId", value = "创建人主键", paramType = "query", required = true)})
	public JsonObject addPosition(@ApiIgnore @RequestBody List<Position> positions) {
		// A null body adds nothing and still reports success.
		if(positions != null){
			for(Position position : positions){
				// benchmarkId carries the second-level group id (per the Swagger docs), so the org
				// is resolved from that group plus the caller's position id.
				OrgInfo positionOrg = crccOrgUserService.getPositionOrg(position.getBenchmarkId(), position.getPositionId());
				// Example: benchmarkId "G1", resolved org id "O5", positionId "P9" give
				// "G1_O5_P9"; exist2 relies on this three-part form.
				position.setPositionId(position.getBenchmarkId() + "_" + positionOrg.getId() + "_" + position.getPositionId());
				// Cleared after being folded into the id so the group id is not passed on as a
				// benchmark reference.
				position.setBenchmarkId(null);
				int state = positionService.addPosition(position);
				// State 2 means the position is already authorized; returning here leaves earlier
				// positions in the list added and skips the rest.
				if(state == 2){
					return new JsonObject(null,-1,"该岗位已做授权");
				}
			}
		}
		return JsonObject.SUCCESS;
	}

	/**
	 * 更新岗位
	 */
	@PutMapping
	@ApiOperation("更新岗位")
	@ModelOperate(name = "更新岗位", group = "2")
	@ApiImplicitParams({@ApiImplicitParam(name = "positionId", value = "岗位主键", paramType = "query", required = true), @ApiImplicitParam(name = "positionName", value = "岗位名称", paramType = "query", required = true)})
	public JsonObject updatePosition(@RequestParam("positionId") String positionId, @RequestParam("positionName") String positionName) {
		// Only the name is set; the service receives the id separately and applies the name to
		// that position.
		Position position = new Position();
		position.setPositionName(positionName);

		int state = positionService.updatePosition(positionId,position);
		// The service signals a duplicate name with state 2.
		if(state == 2){
			return new JsonObject(null,-1,"岗位名称重复");
		}
		return JsonObject.SUCCESS;
	}

	/**
	 * 删除岗位
	 */
	@DeleteMapping
	@ApiOperation("删除岗位")
	@ModelOperate(name = "删除岗位", group = "2")
	@ApiImplicitParams(@ApiImplicitParam(name = "positionIds", value = "岗位主键", paramType = "query", required = true, allowMultiple = true))
	public JsonObject deletePosition(@RequestParam("positionIds") String[] positionIds) throws Exception {
		//判断岗位下是否包含当前登录用户
		User user = UserHodler.getUser();
		String userID = user.getUserId();
		try {
			// Every requested position is checked before deletePosition runs, so one match cancels
			// the whole batch.
			for (String positionId : positionIds){
				List<UserInfo>  userInfoList = positionUserController.userListByPositionId(positionId,false);
				if(userInfoList !=null){
					userInfoList.stream().forEach(item ->{
						// Ids are compared case-insensitively against the string form of each
						// user's id.
						if (userID.equalsIgnoreCase(String.valueOf(item.getId()))){
							// Thrown inside the lambda and caught below, so its message becomes
							// the -1 response and nothing is deleted.
							throw new RuntimeException("删除的岗位包含当前登录用户,不能删除");
						}
					});
				}
			}
			positionService.deletePosition(positionIds);
		} catch (Exception e) {
			JsonObject jsonObject = new JsonObject(null,-1,e.getMessage());
			return jsonObject;
		}
		return JsonObject.SUCCESS;
	}

	/**
	 * Returns whether any listed position holds the current user as data, always with code 0; msg
	 * names the org path of the last matching position.
	 */
	@GetMapping("/existPositionIncludeUser")
	@ApiOperation("判断机构下是否包含当前登录用户")
	@ModelOperate(name = "判断机构下是否包含当前登录用户", group = "2")
	@ApiImplicitParams(@ApiImplicitParam(name = "positionIds", value = "岗位IDs", paramType = "query", required = true, allowMultiple = true))
	public JsonObject exist2(@RequestParam("positionIds") String[] positionIds){
		User user = UserHodler.getUser();
		String userID = user.getUserId();
		String msg="";
		Boolean exist=false;
		for (String positionId : positionIds) {
			positionService.getPosition(positionId);
			List<UserInfo> userInfoList = positionUserController.userListByPositionId(positionId, false);
			if(userInfoList !=null){
				for (UserInfo userInfo : userInfoList){
					if(userID.equalsIgnoreCase(String.valueOf(userInfo.getId()))){
						exist=true;
						// Only ids of the composite three-part form yield a message; a match on
						// another id sets exist but leaves msg empty.
						String[] params = positionId.split("_");
						if(params.length==3){
							// The path is looked up from the first part (group) and the third part
							// (original position id), not the middle org part.
							List<OrgInfo> orgPath = crccOrgUserService.getOrgPath(params[0],params[2]);
							// Reversed before joining, so names appear in the opposite order from
							// getOrgPath's result.
							Collections.reverse(orgPath);
							StringBuffer path = new StringBuffer();
							orgPath.stream().forEach(item -> {
								// Example: names A, B, C after reversal join as "A/B/C", with no
								// leading separator.
								if(path.length()==0){
									path.append(item.getName());
								}else{
									path.append("/"+item.getName());
								}
							});
							// Overwritten on every match, so only the last matching position's
							// path is reported.
							msg = path+"下包含当前登录用户,无法删除";
						}

					}
				}
			}

		}
		return new JsonObject(exist,0,msg);
	}
	
	/**
	 * 判断机构下是否有重名的岗位
	 */
	@GetMapping("/existNames")
	@ApiOperation("判断机构下是否有重名的岗位")
	@ModelOperate(name = "判断机构下是否有重名的岗位", group = "2")
	@ApiImplicitParams({@ApiImplicitParam(name = "destOrgId", value = "机构主键", paramType = "query", required = true), @ApiImplicitParam(name = "positionNames", value = "岗位名称", paramType = "query", required = true, allowMultiple = true)})
	public JsonObject exist(@RequestParam("destOrgId") String orgId,String[] positionNames) {
		// positionNames is bound from the same-named query parameter without an annotation; the
		// service decides how names are checked against the org.
		boolean exist = positionService.exist(orgId,positionNames);
		return new JsonObject(exist);
	}

	/**
	 * 拖动更新排序
	 */
	@PutMapping("/updateOrder")
	@ApiOperation("拖动更新排序")
	@ModelOperate(name = "拖动更新排序", group = "2")
	@ApiImplicitParams({@ApiImplicitParam(name = "sourceId", value = "拖动主键", paramType = "query", required = true), @ApiImplicitParam(name = "targetId", value = "目标主键", paramType = "query", required = true)})
	public JsonObject updateOrder(@RequestParam("sourceId") String sourceId, @RequestParam("targetId") String targetId) {
		// The service moves the dragged position relative to the target to persist the new order.
		positionService.updateOrder(sourceId, targetId);
		return JsonObject.SUCCESS;
	}

	/**
	 * 分页查询岗位列表
	 */
	@GetMapping
	@ApiOperation("分页查询岗位列表")
	@ModelOperate(name = "分页查询岗位列表", group = "2")
	@ApiImplicitParams({@ApiImplicitParam(name = "orgId", value = "机构主键", paramType = "query", required = true), @ApiImplicitParam(name = "positionName", value = "岗位名称", paramType = "query"), @ApiImplicitParam(name = "positionType", value = "岗位类型", paramType = "query"), @ApiImplicitParam(name = "benchmarkId", value = "基准岗位主键", paramType = "query")})
	public JsonPageObject listPosition(@ApiIgnore @RequestParam Map paramMap, @ApiIgnore Page page) {
		// paramMap holds every query parameter as filters, and the same Page object is passed to
		// the service and into the response.
		List<Position> positions = positionService.listPosition(paramMap, page);
		return new JsonPageObject(page, positions);
	}

	/**
	 * 批量复制岗位
	 */
	@PutMapping("/copyPosition")
	@ApiOperation("批量复制岗位")
	@ModelOperate(name = "批量复制岗位", group = "2")
	@ApiImplicitParams({@ApiImplicitParam(name = "destOrgIds", value = "目标机构主键", paramType = "query", required = true, allowMultiple = true), @ApiImplicitParam(name = "positionIds", value = "岗位主键数组", paramType = "query", required = true, allowMultiple = true)})
	public JsonObject copyPosition(String[] destOrgIds, String[] positionIds) {
		// No try/catch here, so a failure surfaces as an error rather than a -1 JsonObject.
		positionService.batchCopyPosition(destOrgIds, positionIds);
		return JsonObject.SUCCESS;
	}

	/**
	 * 添加基准岗位
	 */
	@PostMapping("/addByBenchmark")
	@ApiOperation("添加基准岗位")
	@ModelOperate(name = "添加基准岗位", group = "2")
	@ApiImplicitParams({@ApiImplicitParam(name = "benchmarkIds", value = "基准岗位主键数组", paramType = "query", required = true, allowMultiple = true), @ApiImplicitParam(name = "orgIds", value = "要添加的组织机构主键数组", paramType = "query", required = true, allowMultiple = true)})
	public JsonObject addByBenchmark(@RequestParam String[] benchmarkIds, @RequestParam String[] orgIds) throws Exception {
		try {
			// Any failure while creating positions from benchmarks becomes a -1 response carrying
			// the exception message.
			positionService.addPositionByBenchmark(benchmarkIds, orgIds);
		} catch (Exception e) {
			JsonObject jsonObject = new JsonObject(null,-1,e.getMessage());
			return jsonObject;
		}
		return JsonObject.SUCCESS;
	}

	/**
	 * 撤销上次添加
	 */
	@DeleteMapping("/undoLastAdd")
	@ApiOperation("撤销上次添加")
	@ModelOperate(name = "撤销上次添加", group = "2")
	public JsonObject undoLastAdd() {

		return JsonObject.SUCCESS;
	}

	/**
	 * 撤销上次复制
	 */
	@DeleteMapping("/undoLastCopy")
	@ApiOperation("撤销上次复制")
	@ModelOperate(name = "撤销上次复制", group = "2")
	public JsonObject undoLastCopy() {

		return JsonObject.SUCCESS;
	}

	/**
	 * 删除机构下基准岗位
	 */
	@DeleteMapping("/deletePositionByOrgIds")
	@ApiOperation("删除机构下基准岗位")
	@ModelOperate(name = "删除机构下基准岗位", group = "2")
	@ApiImplicitParams({@ApiImplicitParam(name = "orgIds", value = "机构主键", paramType = "query", required = true, allowMultiple = true)})
	public JsonObject deletePositionByOrgIds(@RequestParam("orgIds") String[] orgIds) throws Exception {
		try {
			// Exceptions, such as the service refusing removal, are reported as -1 with their
			// message.
			positionService.deletePositionByOrgIds(orgIds);
		} catch (Exception e) {
			JsonObject jsonObject = new JsonObject(null,-1,e.getMessage());
			return jsonObject;
		}
		return JsonObject.SUCCESS;
	}

	/**
	 * 查询机构岗位树
	 */
	@GetMapping("/treeOrgPost")
	@ApiOperation("查询机构岗位树")
	@ModelOperate(name = "查询机构岗位树", group = "2")
	@ApiImplicitParams({@ApiImplicitParam(name = "orgId", value = "机构主键", paramType = "query", required = true)})
	public JsonObject treeOrgPost(@RequestParam("orgId") String orgId) {
		// Nodes wrap ValueMap rows, built by the service for the given org.
		List<TreeNodeUtils.Node<ValueMap>> nodes = positionService.treeOrgPost(orgId);
		return new JsonObject(nodes);
	}

}
