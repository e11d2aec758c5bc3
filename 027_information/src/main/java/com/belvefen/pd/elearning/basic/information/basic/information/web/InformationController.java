/*
 * Serves the workbench REST endpoints for information items under /workbench/information, passing
 * every read and write to the injected InformationService. Add and update first search by title
 * and refuse a title that another item already has. Pin, publish and withdraw each build a bare
 * Information that holds only the ID and the changed fields. The drag-reorder endpoint first gives
 * an orderNum to any item in the category that has none, rebases the numbers when they fall too
 * low, and then shifts its neighbours to move the item. The controller keeps no state of its own
 * apart from the service reference.
 */
package com.belvefen.pd.elearning.basic.information.basic.information.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.information.basic.information.service.AuthUser;
import com.belvefen.pd.elearning.basic.information.basic.information.service.Information;
import com.belvefen.pd.elearning.basic.information.basic.information.service.InformationQuery;
import com.belvefen.pd.elearning.basic.information.basic.information.service.InformationService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Date;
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

/**
 * The endpoints here sit next to those in InformationBasicController, and the detail lookup at the
 * end overrides one of its methods.
 */
@RestController
@RequestMapping("/workbench/information")
@Api(tags = "资讯管理")
public class InformationController extends InformationBasicController {

	/**
	 * The controller's only field; every endpoint reads and writes through this service.
	 */
	@Autowired
	private InformationService informationService;

	// 添加资讯管理
	@ApiOperation("新增资讯管理")
	@ApiImplicitParams({ @ApiImplicitParam(name = "author", value = "作者", paramType = "query"),
			@ApiImplicitParam(name = "informationID", value = "资讯信息Id", paramType = "query"),
			@ApiImplicitParam(name = "title", value = "标题", paramType = "query"),
			@ApiImplicitParam(name = "isShowCoverImg", value = "是否显示首页图", paramType = "query"),
			@ApiImplicitParam(name = "coverImgID", value = "封面图片ID", paramType = "query"),
			@ApiImplicitParam(name = "informationSource", value = "信息来源", paramType = "query"),
			@ApiImplicitParam(name = "informationUrl", value = "信息链接", paramType = "query"),
			@ApiImplicitParam(name = "keyWords", value = "关键字", paramType = "query"),
			@ApiImplicitParam(name = "informationDetail", value = "正文", paramType = "query"),
			@ApiImplicitParam(name = "introduction", value = "简介", paramType = "query"),
			@ApiImplicitParam(name = "isComment", value = "是否需要评论", paramType = "query"),
			@ApiImplicitParam(name = "browserNum", value = "浏览次数", paramType = "query"),
			@ApiImplicitParam(name = "commentNum", value = "评论数量", paramType = "query"),
			@ApiImplicitParam(name = "praiseNumber", value = "点赞数量", paramType = "query"),
			@ApiImplicitParam(name = "videoGroupID", value = "视频组ID", paramType = "query"),
			@ApiImplicitParam(name = "attGroupID", value = "附件组ID", paramType = "query"),
			@ApiImplicitParam(name = "updateTime", value = "最后操作日期", paramType = "query"),
			@ApiImplicitParam(name = "createUser", value = "创建用户", paramType = "query"),
			@ApiImplicitParam(name = "createDate", value = "创建日期", paramType = "query"),
			@ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType = "query"),
			@ApiImplicitParam(name = "state", value = "状态", paramType = "query"),
			@ApiImplicitParam(name = "publishDate", value = "发布日期", paramType = "query"),
			@ApiImplicitParam(name = "scopeCode", value = "权限编码", paramType = "query"),
			@ApiImplicitParam(name = "categoryID", value = "资讯分类", paramType = "query"), })
	@PostMapping
	public JsonObject<Object> addInformation(@ApiIgnore Information information,
			@ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID,
			@ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME") String userName,
			@ApiParam(name = "authService.ROLES", value = "当前用户角色列表", required = true) @RequestHeader(name = "authService.ROLES") String roles,
			@ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode)
			throws Exception {
		// The flag stays true unless some stored item has exactly the same title. The loop
		// compares the titles itself, so only an exact match blocks the insert, whatever the title
		// search returns.
		boolean flag = true;
		InformationQuery query= new InformationQuery();
		query.setSearchTitle(information.getTitle());
		List<Information> list =informationService.listInformation(query);
		for (Information information2 : list) {
			// Stored items with a null title are skipped. A null incoming title never equals a
			// stored non-null title, so it never blocks the insert.
			if(information2.getTitle() != null && information2.getTitle().equals(information.getTitle())) {
				flag = false;
				break;
			}
		}
		if(flag) {
			// These server-side values replace any createUser, scopeCode, dates, state or isEnable
			// sent in the request: the creator and scope come from the auth headers, and every new
			// item starts in state infor_state_1 and enabled.
			information.setCreateUser(userID);
			information.setScopeCode(scopeCode);
			information.setCreateDate(new Date());
			information.setUpdateTime(new Date());
			information.setState("infor_state_1");
			information.setIsEnable(Information.IS_ENABLE_TRUE);
			// The third AuthUser argument is passed as null; only the user ID, name and roles
			// headers reach the service.
			informationService.addInformation(information, new AuthUser(userID, userName, null, roles));
			// The response reuses the request object, so the new ID is found by running the same
			// title search again and copying the ID of the first exact title match. If no match
			// comes back, informationID keeps whatever the request sent.
			List<Information> list2 =informationService.listInformation(query);
			for (Information information2 : list2) {
				if(information2.getTitle() != null && information2.getTitle().equals(information.getTitle())) {
					information.setInformationID(information2.getInformationID());
					break;
				}
			}
			return new JsonSuccessObject(information);
		}else {
			// The request is refused when the title is already taken.
			return new JsonErrorObject("输入的标题不唯一");
		}
		
	}

	// 修改资讯管理
	@ApiOperation("更新资讯管理")
	@ApiImplicitParams({ @ApiImplicitParam(name = "author", value = "作者", paramType = "query"),
			@ApiImplicitParam(name = "informationID", value = "资讯信息Id", paramType = "query"),
			@ApiImplicitParam(name = "title", value = "标题", paramType = "query"),
			@ApiImplicitParam(name = "isShowCoverImg", value = "是否显示首页图", paramType = "query"),
			@ApiImplicitParam(name = "coverImgID", value = "封面图片ID", paramType = "query"),
			@ApiImplicitParam(name = "informationSource", value = "信息来源", paramType = "query"),
			@ApiImplicitParam(name = "informationUrl", value = "信息链接", paramType = "query"),
			@ApiImplicitParam(name = "keyWords", value = "关键字", paramType = "query"),
			@ApiImplicitParam(name = "informationDetail", value = "正文", paramType = "query"),
			@ApiImplicitParam(name = "introduction", value = "简介", paramType = "query"),
			@ApiImplicitParam(name = "isComment", value = "是否需要评论", paramType = "query"),
			@ApiImplicitParam(name = "browserNum", value = "浏览次数", paramType = "query"),
			@ApiImplicitParam(name = "commentNum", value = "评论数量", paramType = "query"),
			@ApiImplicitParam(name = "praiseNumber", value = "点赞数量", paramType = "query"),
			@ApiImplicitParam(name = "videoGroupID", value = "视频组ID", paramType = "query"),
			@ApiImplicitParam(name = "attGroupID", value = "附件组ID", paramType = "query"),
			@ApiImplicitParam(name = "updateTime", value = "最后操作日期", paramType = "query"),
			@ApiImplicitParam(name = "createUser", value = "创建用户", paramType = "query"),
			@ApiImplicitParam(name = "createDate", value = "创建日期", paramType = "query"),
			@ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType = "query"),
			@ApiImplicitParam(name = "state", value = "状态", paramType = "query"),
			@ApiImplicitParam(name = "publishDate", value = "发布日期", paramType = "query"),
			@ApiImplicitParam(name = "scopeCode", value = "权限编码", paramType = "query"), })
	@PutMapping
	public JsonObject<Object> updateInformation(@ApiIgnore Information information) {
		// An update conflicts only when another item with a non-null, different ID has the same
		// title. For example, updating ID a to title X passes if only a is titled X, but fails if
		// item b is also titled X.
		boolean flag = true;
		InformationQuery query= new InformationQuery();
		query.setSearchTitle(information.getTitle());
		List<Information> list =informationService.listInformation(query);
		for (Information information2 : list) {
			if(information2.getTitle() != null && information2.getTitle().equals(information.getTitle())) {
				if(information2.getInformationID() != null && !information2.getInformationID().equals(information.getInformationID())) {
					flag = false;
					break;
				}
			}
		}
		if(flag) {
			// Only updateTime is set here; every other field, createUser and state included, goes
			// to the service as the request sent it.
			information.setUpdateTime(new Date());
			informationService.updateInformation(information);
			return new JsonSuccessObject(information);
		}else {
			return new JsonErrorObject("输入的标题不唯一");
		}
		
	}

	// 删除资讯管理
	@ApiOperation("批量删除资讯管理")
	@ApiImplicitParams({ @ApiImplicitParam(name = "ids", value = "资讯管理ID", paramType = "query", allowMultiple = true), })
	@DeleteMapping
	public JsonObject<Object> deleteInformation(String[] ids) {
		// The IDs are passed straight through, and success is reported once the call returns
		// without an exception.
		informationService.deleteInformation(ids);
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation("置顶资讯管理")
	@ApiImplicitParams({ @ApiImplicitParam(name = "informationID", value = "资讯管理ID", paramType = "path"), })
	@PutMapping("/informationIsTop")
	public JsonObject<Object> InformationTop(String informationID, Integer flag) {
		// A flag of 1 pins the item and stamps topDate; 2 clears isTop and topDate. A missing flag
		// fails when the Integer is unboxed, before either branch runs.
		if (flag == 1) {
			Information information = new Information();
			information.setInformationID(informationID);
			information.setIsTop(1);
			information.setTopDate(new Date());
			// Pinning goes through updateInformationPrderNum, not updateInformation.
			informationService.updateInformationPrderNum(information);
			return JsonSuccessObject.SUCCESS;
		} else if (flag == 2) {
			Information information = new Information();
			information.setInformationID(informationID);
			information.setIsTop(null);
			information.setTopDate(null);
			informationService.updateInformationPrderNum(information);
			return JsonSuccessObject.SUCCESS;
		}
		// Any other flag value changes nothing and returns this error.
		return new JsonErrorObject("类型不存在");
	}

	@ApiOperation("发布撤回资讯管理")
	@ApiImplicitParams({ @ApiImplicitParam(name = "informationID", value = "资讯管理ID", paramType = "path"), })
	@PutMapping("/informationIsState")
	public JsonObject<Object> InformationState(String informationID, String flag) {
		// The literal is compared first, so a null flag falls through to the error instead of
		// throwing. infor_state_2 is the state that the published listing filters on, and
		// infor_state_1 is the state every new item starts in.
		if ("infor_state_2".equals(flag)) {
			Information information = new Information();
			information.setInformationID(informationID);
			information.setState("infor_state_2");
			informationService.updateInformation(information);
			return JsonSuccessObject.SUCCESS;
		} else if ("infor_state_1".equals(flag)) {
			Information information = new Information();
			information.setInformationID(informationID);
			information.setState("infor_state_1");
			informationService.updateInformation(information);
			return JsonSuccessObject.SUCCESS;
		}
		// Any other flag value, null included, changes nothing and returns this error.
		return new JsonErrorObject("类型不存在");
	}

	@GetMapping("/getCategoryData")
	@ApiOperation("查询资讯分类下是否有管理信息")
	@ApiImplicitParams({ @ApiImplicitParam(name = "searchCategoryIDs", value = "查询分类ID", paramType = "query") })
	public JsonQueryObject<Information> getListInformation(String[] searchCategoryIDs) {
		// One query object is reused across the loop, so after it searchCategoryID holds the last
		// category checked.
		InformationQuery query = new InformationQuery();
		List<Information> list=new ArrayList<>();
		// The categories are checked in the order given, and the loop stops at the first one that
		// has any items. The result is therefore that category's items, or an empty list if none
		// has any; an empty array also gives an empty list.
		for (String id : searchCategoryIDs) {
			query.setSearchCategoryID(id);
			list = informationService.listInformation(query);
			if(list.size() !=0) {
				break;
			}
		}
		// The list is attached to the same query object, so the response also carries the search
		// fields set above.
		query.setResultList(list);
		return new JsonQueryObject<Information>(query);
	}

	// 分页查询资讯信息
	@GetMapping("/getHasChild")
	@ApiOperation("分页查询资讯管理信息")
	@ApiImplicitParams({ @ApiImplicitParam(name = "searchCategoryID", value = "查询分类ID", paramType = "query"),
			@ApiImplicitParam(name = "searchTitle", value = "查询标题", paramType = "query"),
			@ApiImplicitParam(name = "searchKeyWords", value = "查询关键字", paramType = "query"),
			@ApiImplicitParam(name = "searchScopeCode", value = "查询权限编码", paramType = "query") })
	public JsonQueryObject<Information> listInformationHasChild(@ApiIgnore InformationQuery query) {
		// Every filter, including searchState, comes from the request parameters bound into the
		// query.
		List<Information> list = informationService.listInformationHasChild(query);
		query.setResultList(list);
		return new JsonQueryObject<Information>(query);
	}

	@GetMapping("/getPubHasChild")
	@ApiOperation("分页查询资讯管理信息")
	@ApiImplicitParams({ @ApiImplicitParam(name = "searchCategoryID", value = "查询分类ID", paramType = "query"),
			@ApiImplicitParam(name = "searchTitle", value = "查询标题", paramType = "query"),
			@ApiImplicitParam(name = "searchKeyWords", value = "查询关键字", paramType = "query"),
			@ApiImplicitParam(name = "searchScopeCode", value = "查询权限编码", paramType = "query") })
	public JsonQueryObject<Information> listInformationPubHasChild(@ApiIgnore InformationQuery query) {
		// The state filter is forced to infor_state_2 whatever the caller sent, so this endpoint
		// returns only items in that state.
		query.setSearchState("infor_state_2");
		List<Information> list = informationService.listInformationHasChild(query);
		query.setResultList(list);
		return new JsonQueryObject<Information>(query);
	}

	// 删除资讯管理
	@ApiOperation("批量删除资讯管理")
	@ApiImplicitParams({ @ApiImplicitParam(name = "ids", value = "资讯管理ID", paramType = "query", allowMultiple = true), })
	@DeleteMapping("/getHasChild")
	public JsonObject<Object> deleteInformationHasChild(String[] ids) {
		// This runs the same service call as the batch delete on the root path.
		informationService.deleteInformation(ids);
		return JsonSuccessObject.SUCCESS;
	}

	// 移动资讯排序位置
	@PutMapping("/changOrderNum")
	@ApiOperation("拖拽资讯管理信息")
	@ApiImplicitParams({ @ApiImplicitParam(name = "informationID", value = "资讯信息Id", paramType = "query"),
			@ApiImplicitParam(name = "endInforMationID", value = "结束位置的资讯ID", paramType = "query") })
	public JsonObject<Object> listInformationHasChild(String informationID, String endInforMationID) {
		// 开始位置info
		Information information = informationService.getInformation(informationID);
		// The start item must exist and have a category; otherwise this line throws.
		String cateID = information.getInformationCateGory().getCategoryID();

		// 首先对条件集合进行排序
		InformationQuery query = new InformationQuery();
		query.setSearchCategoryID(cateID);
		List<Information> informationList = informationService.listInformation(query);
		int i = 0, min = 0;
		// Each item with a null orderNum gets one less than the previous item's number (or -1 when
		// it comes first) and is saved at once. For example, [null, 5, null] becomes [-1, 5, 4].
		// The variable min tracks the lowest number and never rises above 0.
		for (Information infor : informationList) {
			if (infor.getOrderNum() == null) {
				i--;
				infor.setOrderNum(i);
				informationService.updateInformation(infor);
			}
			i = infor.getOrderNum();
			if (min > i) {
				min = i;
			}
		}
		// When min falls below -10000, every item is shifted up by -min, so the lowest becomes 0.
		// For example, -10001 and 5 become 0 and 10006.
		if (min < -10000) {
			// 资源可以进行压缩
			for (Information infor : informationList) {
				infor.setOrderNum(infor.getOrderNum() - min);
				informationService.updateInformation(infor);
			}
		}

		// 开始位置info
		information = informationService.getInformation(informationID);
		Integer startOrderNum = information.getOrderNum();
		// 结束位置info
		Information endInformation = informationService.getInformation(endInforMationID);
		Integer endOrderNum = endInformation.getOrderNum();

		// If either item is pinned, nothing is changed, but success is still returned.
		if ((information.getIsTop() != null && information.getIsTop() == 1)
				|| (endInformation.getIsTop() != null && endInformation.getIsTop() == 1)) {
			// 不允许移动到置顶的位置
			return new JsonSuccessObject();
		}

		// The reused query keeps its category filter and adds a bound at the end item's orderNum,
		// so the neighbours come from the same category.
		query.setSearchLessOrderNum(endOrderNum);
		informationList = informationService.listInformation(query);

		// -1 1 2 3 4 5 6 7 8 9 10
		// 2移动到4的位置 4 1 2 3 5
		// 1移动到4的位置 2 3 4 5 1

		if (startOrderNum > endOrderNum) {
			// 当移动上去的时候，只需要取移动位置那行及以前内容 需要去掉他自己
			informationList.remove(0);
			// When moving toward lower numbers, the first listed item is dropped and the target
			// goes down by one, since every remaining listed item is about to shift down too. This
			// assumes the list is not empty, because remove(0) throws on an empty list.
			endOrderNum--;
		}
		// Every listed item that has a number moves down by one and is saved. If the start item is
		// in the list, that write is overridden when it is saved below.
		for (Information infor : informationList) {
			if (infor.getOrderNum() != null) {
				infor.setOrderNum(infor.getOrderNum() - 1);
				informationService.updateInformation(infor);
			}
		}
		// The start item is saved last with the target number. When it moves toward higher
		// numbers, it takes the end item's old number while the end item drops one below it.
		information.setOrderNum(endOrderNum);
		informationService.updateInformation(information);
		return new JsonSuccessObject();
	}

	// 资讯管理信息详情
	@Override
	@ApiOperation("根据资讯管理ID查询资讯管理信息")
	@ApiImplicitParams({ @ApiImplicitParam(name = "informationID", value = "资讯管理ID", paramType = "path"), })
	@GetMapping("/noCategory/{informationID}")
	public JsonObject<Information> getInformationNoCategory(@PathVariable("informationID") String informationID) {
		// The service's no-category lookup builds the result. Whatever it returns, null included,
		// is wrapped as a success.
		Information information = informationService.getInformationNoCategory(informationID);
		return new JsonSuccessObject(information);
	}
}
