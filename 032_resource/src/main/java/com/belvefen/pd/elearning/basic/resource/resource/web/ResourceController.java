/*
 * Serves the REST endpoints under /workbench/resource that create, update, list, reorder, publish
 * and delete resources, passing storage work to ResourceService and ResourceDao. The three create
 * paths (addResource, addMutiImage, uploadResource) follow the same order. Each saves the
 * resource, then writes one visibility row per comma-separated org id, then starts a
 * "resourceaudit" instance through the feign client, and finally moves that instance according to
 * userType. uploadResource hands the save to the first ResourceUploadService whose support accepts
 * the file extension, building its input from raw request parameters with reverse. The statistics
 * endpoints add linked-file counts to the category tree, and they page a resource list in memory
 * after removing rows that share a linked resource.
 */
package com.belvefen.pd.elearning.basic.resource.resource.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.core.category.service.Category;
import com.belvefen.pd.elearning.basic.core.category.service.CategoryQuery;
import com.belvefen.pd.elearning.basic.core.category.service.CategoryService;
import com.belvefen.pd.elearning.basic.core.category.service.Node;
import com.belvefen.pd.elearning.basic.resource.client.fsm.FsmInstanceData;
import com.belvefen.pd.elearning.basic.resource.client.fsm.MsFsmFeignClient;
import com.belvefen.pd.elearning.basic.resource.exception.CustomerResourceException;
import com.belvefen.pd.elearning.basic.resource.resource.dao.ResourceDao;
import com.belvefen.pd.elearning.basic.resource.resource.service.Resource;
import com.belvefen.pd.elearning.basic.resource.resource.service.ResourceQuery;
import com.belvefen.pd.elearning.basic.resource.resource.service.ResourceService;
import com.belvefen.pd.elearning.basic.resource.resource.service.ResourceUploadService;
import com.belvefen.pd.elearning.basic.resource.resource.web.model.ResourceModel;
import com.belvefen.pd.elearning.basic.resource.resource.web.model.UploadModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping(value = "/workbench/resource")
@Api(tags = "资源")
public class ResourceController {

	@Autowired
	private ResourceService resourceService;

	@Autowired
	private MsFsmFeignClient msFsmFeignClient;

	/**
	 * Spring injects every ResourceUploadService bean here; uploadResource walks them in list
	 * order and uses the first whose support accepts the extension.
	 */
	@Autowired
	private List<ResourceUploadService> uploadServiceList;

	@Autowired
	private ResourceDao resourceDao;

	@Autowired
	private CategoryService categoryService;

	private ExecutorService executor = Executors.newCachedThreadPool();
	
	@ApiOperation("新增资源")
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "resourceID", value = "资源Id", paramType = "query"),
		@ApiImplicitParam(name = "resourceTitle", value = "资源标题", paramType = "query"),
		@ApiImplicitParam(name = "resourceType", value = "资源类型", paramType = "query"),
		@ApiImplicitParam(name = "resourceCategoryID", value = "资源分类Id", paramType = "query"),
		@ApiImplicitParam(name = "resourceDesc", value = "资源描述", paramType = "query"),
		@ApiImplicitParam(name = "linkFileID", value = "文件ID", paramType = "query"),
		@ApiImplicitParam(name = "downloadNum", value = "下载数", paramType = "query"),
		@ApiImplicitParam(name = "visibleRange", value = "可见范围", paramType = "query"),
		@ApiImplicitParam(name = "scopeCode", value = "管理范围", paramType = "query"),
		@ApiImplicitParam(name = "useScope", value = "使用范围", paramType = "query") })
	@PostMapping
	public JsonObject<Object> addResource(@RequestParam(required = false) Integer userType, @ApiIgnore Resource resource,
			@RequestHeader(name = "authService.USERID") String userID,
			@ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME") String userName,
			@ApiParam(name = "authService.ROLES", value = "当前用户角色列表", required = true) @RequestHeader(name = "authService.ROLES") String roles) {
		// The new resource goes to the end of its category's ordering: if the largest orderNum
		// there is 4, this resource gets 5.
		Integer maxOrderNum = resourceDao.getMaxOrderNum(resource.getResourceCategoryID());
		resource.setOrderNum(maxOrderNum + 1);
		// The raw header value is kept in username, and that still-encoded value is what the
		// workflow calls below receive.
		String username = userName;
		if (userName != null && !"".equals(userName)) {
			// The bytes become a string in the platform default charset; a header that is not
			// valid Base64 makes decode throw IllegalArgumentException before anything is saved.
			Base64.Decoder decoder = Base64.getDecoder();
			byte[] buffer = decoder.decode(userName);
			userName = new String(buffer);
		}
		resource.setCreateUser(userID);
		// The resourceID used for the range rows and the workflow is read back from this same
		// object after the save.
		resourceService.addResource(resource);
		if (!StringUtils.isEmpty(resource.getVisibleRange())) {
			String resourceID = resource.getResourceID();
			// Each comma-separated piece becomes one range row: "o1,o2" gives two addResourceRange
			// calls, and "o1,,o2" also passes an empty id for the middle piece, while trailing
			// empty pieces are dropped by split.
			String[] split = resource.getVisibleRange().split(",");
			for (String orgId : split) {
				resourceService.addResourceRange(resourceID, orgId);
			}
		}
		// 流程启动
		FsmInstanceData fsmInstanceData = msFsmFeignClient.fsmInstance("resourceaudit", resource.getResourceID(), "资源审核",
				userID, username, roles);
		// The resource and its range rows are already stored at this point, so a start failure
		// returns an error without undoing them.
		if(!fsmInstanceData.getCode().equals("2000")) {
			return new JsonErrorObject("流程启动失败");
		}
		// userType 1 only submits, and userType 2 submits and then publishes. A null or any other
		// value leaves the instance in the state fsmInstance created; the transfer results are not
		// checked.
		if (userType != null && userType == 1) {
			// 普通用户资源流程提交
			msFsmFeignClient.transfer("resourceaudit", resource.getResourceID(), "submit", "", userID, username, roles);
		} else if (userType != null && userType == 2) {
			// 管理员用户发布资源
			msFsmFeignClient.transfer("resourceaudit", resource.getResourceID(), "submit", "", userID, username, roles);
			// Publish is sent only after submit, in that order, for the same resource id.
			msFsmFeignClient.transfer("resourceaudit", resource.getResourceID(), "publish", "", userID, username, roles);
		}
		return new JsonSuccessObject(resource);
	}

	@ApiOperation("新增资源多图片")
	@ApiImplicitParams({ @ApiImplicitParam(name = "resourceTitle", value = "资源标题", paramType = "query"),
			@ApiImplicitParam(name = "resourceCategoryID", value = "资源分类Id", paramType = "query"),
			@ApiImplicitParam(name = "resourceDesc", value = "资源描述", paramType = "query"),
			@ApiImplicitParam(name = "useScope", value = "使用范围", paramType = "query") })
	@PostMapping("/addMutiImage")
	public JsonObject<Object> addMutiImage(@RequestParam(required = false) Integer userType, @ApiIgnore Resource resource,
			@RequestHeader(name = "authService.USERID") String userID,
			@ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME") String userName,
			@ApiParam(name = "authService.ROLES", value = "当前用户角色列表", required = true) @RequestHeader(name = "authService.ROLES") String roles) {
		// Same end-of-category ordering as addResource; here the user name header is passed on to
		// the workflow exactly as received.
		Integer maxOrderNum = resourceDao.getMaxOrderNum(resource.getResourceCategoryID());
		resource.setOrderNum(maxOrderNum + 1);
		resource.setCreateUser(userID);
		// A CustomerResourceException from the save or the range rows returns its message before
		// any workflow instance is started.
		try {
			resourceService.addMutiImage(resource);
			if (!StringUtils.isEmpty(resource.getVisibleRange())) {
				String resourceID = resource.getResourceID();
				String[] split = resource.getVisibleRange().split(",");
				for (String orgId : split) {
					resourceService.addResourceRange(resourceID, orgId);
				}
			}
		} catch (CustomerResourceException e) {
			return new JsonErrorObject(e.getMessage());
		}

		// Same workflow start and userType-driven transfers as addResource, run only after the
		// save succeeded.
		FsmInstanceData fsmInstanceData = msFsmFeignClient.fsmInstance("resourceaudit", resource.getResourceID(), "资源审核",
				userID, userName, roles);
		if(!fsmInstanceData.getCode().equals("2000")) {
			return new JsonErrorObject("流程启动失败");
		}
		if (userType != null && userType == 1) {
			// 普通用户资源流程提交
			msFsmFeignClient.transfer("resourceaudit", resource.getResourceID(), "submit", "", userID, userName, roles);
		} else if (userType != null && userType == 2) {
			// 管理员用户发布资源
			msFsmFeignClient.transfer("resourceaudit", resource.getResourceID(), "submit", "", userID, userName, roles);
			msFsmFeignClient.transfer("resourceaudit", resource.getResourceID(), "publish", "", userID, userName, roles);
		}
		return new JsonSuccessObject(resource);
	}

	@ApiOperation("更新资源")
	@ApiImplicitParams({  
		@ApiImplicitParam(name = "resourceID", value = "资源Id", paramType = "query"),
		@ApiImplicitParam(name = "resourceTitle", value = "资源标题", paramType = "query"),
		@ApiImplicitParam(name = "resourceDesc", value = "资源描述", paramType = "query"),
		@ApiImplicitParam(name = "state", value = "状态", paramType = "query"),
		@ApiImplicitParam(name = "useScope", value = "使用范围", paramType = "query") })
	@PutMapping
	public JsonObject<Object> updateResource(@ApiIgnore Resource resource) {
		// A CustomerResourceException becomes an error carrying its message; otherwise the
		// request's own Resource object is echoed back.
		try {
			resourceService.updateResource(resource);

		} catch (CustomerResourceException e) {
			return new JsonErrorObject(e.getMessage());
		}
		return new JsonSuccessObject(resource);
	}

	@PutMapping("/updateMutiImageSize")
	@ApiOperation("更新多图片资源大小")
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "resourceID", value = "资源Id", paramType = "query"),
		@ApiImplicitParam(name = "size", value = "资源大小", paramType = "query") })
	public JsonObject<Object> updateMutiImageSize(@RequestParam(value = "resourceID") String resourceID,
			@RequestParam(required = false, name = "size") Long size) {
		// size is optional, so a missing parameter reaches the service as null.
		resourceService.updateMutiImageSize(resourceID, size);
		return new JsonSuccessObject();
	}

	@ApiOperation("批量置顶/取消")
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "ids", value = "资源ID", paramType = "query", allowMultiple = true),
		@ApiImplicitParam(name = "state", value = "置顶状态1.置顶2.取消", paramType = "query") })
	@PutMapping("/updateTop")
	public JsonObject<Object> updateTop(String[] ids, Integer state) {
		// ids binds every repeated "ids" query value into the array.
		resourceService.updateTop(ids, state);
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation("批量发布/撤销")
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "ids", value = "资源ID", paramType = "query", allowMultiple = true),
		@ApiImplicitParam(name = "state", value = "发布状态", paramType = "query") })
	@PutMapping("/updateResourceState")
	public JsonObject<Object> updateResourceState(String[] ids, Integer state) {
		resourceService.updateResourceState(ids, state);
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation("批量删除资源")
	@ApiImplicitParams({ @ApiImplicitParam(name = "ids", value = "资源ID", paramType = "query", allowMultiple = true) })
	@DeleteMapping
	public JsonObject<Object> deleteResource(String[] ids) {
		resourceService.deleteResource(ids);
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation("根据资源ID查询资源信息")
	@ApiImplicitParams({ @ApiImplicitParam(name = "resourceID", value = "资源ID", paramType = "path") })
	@GetMapping(value = "/{resourceID}")
	public JsonObject<ResourceModel> getResource(@PathVariable("resourceID") String resourceID) {
		ResourceModel resource = resourceService.getResource(resourceID);
		return new JsonSuccessObject(resource);
	}

	@GetMapping
	@ApiOperation("分页查询资源信息")
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "searchResourceTitle", value = "查询资源标题", paramType = "query"),
		@ApiImplicitParam(name = "searchResourceType", value = "查询资源类型", paramType = "query"),
		@ApiImplicitParam(name = "searchState", value = "查询状态", paramType = "query"),
		@ApiImplicitParam(name = "searchUseScope", value = "查询使用范围", paramType = "query") })
	public JsonQueryObject<ResourceModel> listResource(@ApiIgnore ResourceQuery<ResourceModel> query) {
		// The query object carries both the filters in and the results out; the service fills the
		// list and the same object is wrapped for the response.
		List<ResourceModel> list = resourceService.listResource(query);
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}

	@GetMapping("/getDataQuery")
	@ApiOperation("分页查询资源信息")
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "searchResourceTitle", value = "查询资源标题", paramType = "query"),
		@ApiImplicitParam(name = "searchResourceType", value = "查询资源类型", paramType = "query"),
		@ApiImplicitParam(name = "searchState", value = "查询状态", paramType = "query"),
		@ApiImplicitParam(name = "searchUseScope", value = "查询使用范围", paramType = "query") })
	public JsonSuccessObject<ResourceQuery<ResourceModel>> listResources(
			@ApiIgnore ResourceQuery<ResourceModel> query) {
		// 未传资源ID时用空ID占位
		if (query.getSearchResourceIDs() == null || query.getSearchResourceIDs().length == 0) {
			query.setSearchResourceIDs(new String[] { "" });
		}
		// Runs the same listResource service as the plain list endpoint, but wraps the whole query
		// in a JsonSuccessObject instead of a JsonQueryObject.
		List<ResourceModel> list = resourceService.listResource(query);
		query.setResultList(list);
		return new JsonSuccessObject<>(query);
	}

	@PostMapping("/uploadResource")
	@ApiOperation("上传资源")
	@ApiImplicitParams({
		@ApiImplicitParam(name="resourceID", value = "资源id" , paramType = "query"),
		@ApiImplicitParam(name="categoryID", value = "分类id" , paramType = "query"),
		@ApiImplicitParam(name="path", value = "文件路径" , required=true, paramType = "query"),
		@ApiImplicitParam(name="fileName", value = "文件名" , required=true, paramType = "query"),
		@ApiImplicitParam(name="calssID", value = "班级ID" , required=true, paramType = "query")})
	public JsonObject<Object> uploadResource(HttpServletRequest request,
			@RequestHeader(name = "authService.USERID", required = false) String userID,
			@RequestParam(required = false) Integer userType,
			@ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME") String userName,
			@ApiParam(name = "authService.ROLES", value = "当前用户角色列表", required = true) @RequestHeader(name = "authService.ROLES") String roles) {
		
		// The extension selects the upload service and the base name drives the duplicate check,
		// e.g. "notes.v2.pdf" gives extension "pdf" and base name "notes.v2".
		String fileName = request.getParameter("fileName");
		String extension = FilenameUtils.getExtension(fileName);
		String baseName = FilenameUtils.getBaseName(fileName);
		// 判断该分类下是否存在相同名称的文件
		ResourceQuery<ResourceModel> query = new ResourceQuery<>();
		// Any non-empty result for this base name within the given categoryID rejects the upload
		// before any service is called.
		query.setSearchPullTitle(baseName);
		query.setSearchCategoryID(request.getParameter("categoryID"));
		List<ResourceModel> listResource = resourceService.listResource(query);// 查询出所有同名的文件
		if (listResource != null && !listResource.isEmpty()) {
			return new JsonErrorObject("资源名：" + baseName + "已存在");
		}
		try {
			// Only the first supporting service runs, because every outcome inside the if returns;
			// if none supports the extension the loop ends and the generic error at the bottom is
			// returned.
			for (ResourceUploadService uploadService : uploadServiceList) {
				if (uploadService.support(extension)) {
					// reverse throws when a required parameter is missing or useScope is not
					// numeric, and the catch below turns that into an error response.
					UploadModel uploadModel = reverse(request.getParameterMap());
					uploadModel.setUserID(userID);
					Resource result = uploadService.handleResource(uploadModel);
					// Visibility rows are written from the Resource returned by the upload
					// service, not from request parameters.
					if (!StringUtils.isEmpty(result.getVisibleRange())) {
						String resourceID = result.getResourceID();
						String[] split = result.getVisibleRange().split(",");
						for (String orgId : split) {
							resourceService.addResourceRange(resourceID, orgId);
						}
					}
					// The workflow starts only after the upload service has stored the resource,
					// with the same userType transfers as the other create paths.
					FsmInstanceData fsmInstanceData = msFsmFeignClient.fsmInstance("resourceaudit", result.getResourceID(),
							"资源审核", userID, userName, roles);
					if(!fsmInstanceData.getCode().equals("2000")) {
						return new JsonErrorObject("流程启动失败");
					}
					if (userType != null && userType == 1) {
						// 普通用户资源流程提交
						msFsmFeignClient.transfer("resourceaudit", result.getResourceID(), "submit", "", userID, userName,
								roles);
					} else if (userType != null && userType == 2) {
						// 管理员用户发布资源
						msFsmFeignClient.transfer("resourceaudit", result.getResourceID(), "submit", "", userID, userName,
								roles);
						msFsmFeignClient.transfer("resourceaudit", result.getResourceID(), "publish", "", userID, userName,
								roles);
					}
					return new JsonSuccessObject(result);
				}
			}
		} catch (Exception e) {
			// Any exception from reverse, the upload service, the range rows or the workflow calls
			// becomes an error response carrying its message.
			return new JsonErrorObject(e.getMessage());
		}
		return new JsonErrorObject("上传报错");
	}

	@PutMapping("/changOrderNum")
	@ApiOperation("拖拽资讯管理信息")
	@ApiImplicitParams({ @ApiImplicitParam(name = "resourceID", value = "资讯信息Id", paramType = "query"),
			@ApiImplicitParam(name = "endRow", value = "结束位置", paramType = "query") })
	public JsonObject<Object> listInformationHasChild(String resourceID, Integer endRow) {
		// The moved resource is loaded first, because moveToRow needs its category to know which
		// ordering endRow refers to.
		ResourceModel startResource = resourceService.getResource(resourceID);
		resourceService.moveToRow(startResource.getResourceCategoryID(), endRow, resourceID);
		return new JsonSuccessObject();
	}

	/**
	 * Copies the upload parameters from the raw parameter map, taking the first value of each.
	 * resourceID is optional; for fileName, path, categoryID, classID and useScope a missing key
	 * makes the indexing throw NullPointerException, and useScope must parse as an int.
	 */
	public UploadModel reverse(Map<String, String[]> paramMap) {
		UploadModel base = new UploadModel();
		String[] resourceID = paramMap.get("resourceID");
		if(resourceID != null && resourceID.length > 0) {
			base.setResourceID(resourceID[0]);
		}
		base.setFileName(paramMap.get("fileName")[0]);
		base.setPath(paramMap.get("path")[0]);
		base.setCategoryID(paramMap.get("categoryID")[0]);
		base.setClassID(paramMap.get("classID")[0]);
		base.setUseScope(Integer.parseInt(paramMap.get("useScope")[0]));
		return base;
	}

	@GetMapping("/getResourceStatisticTree")
	@ApiOperation("资料统计树")
	public JsonObject<Object> getResourceStatisticTree() {
		// Loads the "resourceCategory" tree; the null second argument is passed through unchanged.
		List<Node<Category>> listCategoryTree = categoryService.listCategoryTree("resourceCategory", null);
		// Rows sharing a category are merged by joining link file ids with commas, e.g. "f1" and
		// "f2" for one category give "f1,f2". Collectors.toMap rejects null values, so every row
		// needs a non-null linkFileID.
		Map<String, String> collect = resourceDao.listResourceSum().stream()
				.collect(Collectors.toMap(Resource::getResourceCategoryID, Resource::getLinkFileID, (A, B) -> A + "," + B));
		prefectTreeInfo(listCategoryTree, collect);
		return new JsonSuccessObject<>(listCategoryTree);
	}

	/**
	 * Appends to each node's title the number of distinct non-blank link file ids over the
	 * categories found by that node's tree value. It recurses into children before labelling the
	 * node, and each count comes from its own query rather than from child titles.
	 */
	private void prefectTreeInfo(List<Node<Category>> listCategoryTree, Map<String, String> collect) {
		if (listCategoryTree != null) {
			for (Node<Category> categoryNode : listCategoryTree) {
				if (categoryNode.getChildren() != null) {
					prefectTreeInfo(categoryNode.getChildren(), collect);
				}
				CategoryQuery query = new CategoryQuery();
				// One listCategory query runs for every node in the tree, so the number of calls
				// equals the number of nodes.
				query.setQueryTreePathHasChild(String.valueOf(categoryNode.getData().getTreeValue()));
				List<Category> categories = categoryService.listCategory(query);
				// A set counts repeated file ids once: categories holding "f1,f2" and "f2" give
				// {f1, f2} and a title suffix " (2)".
				Set<String> link = new HashSet<>();
				if (categories != null) {
					for (Category category : categories) {
						if (collect.get(category.getCategoryID()) != null)
							link.addAll(Arrays.asList(collect.get(category.getCategoryID()).split(",")));
					}
				}
				// Blank or whitespace-only ids are dropped before counting, so a stored value like
				// "f1, " adds only f1.
				List<String> linkList = link.stream().filter(item -> item != null && !"".equals(item.trim())).collect(Collectors.toList());
				categoryNode.setTitle(categoryNode.getTitle() + " (" + linkList.size() + ")");
			}
		}
	}

	@GetMapping("/listResourceStatistic")
	@ApiOperation("分页查询资源信息 (统计使用)")
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "searchResourceTitle", value = "查询资源标题", paramType = "query"),
		@ApiImplicitParam(name = "searchResourceType", value = "查询资源类型", paramType = "query"),
		@ApiImplicitParam(name = "searchState", value = "查询状态", paramType = "query"),
		@ApiImplicitParam(name = "searchUseScope", value = "查询使用范围", paramType = "query") })
	public JsonQueryObject<Resource> listResourceStatistic(@ApiIgnore ResourceQuery<Resource> query) {
		// The caller's page size is saved before the query is switched to state 5 and page size
		// -1, and paging is then done here with the saved size.
		int pageSize = query.getPageSize();
		query.setSearchState(5);
		query.setPageSize(-1);
		List<Resource> list = resourceService.listResourceStatistic(query);
		// ids starts with every returned resource id and grows with each linked id that is kept.
		List<String> ids = list.stream().map(item -> item.getResourceID()).collect(Collectors.toList());
		for (int i = 0; i < list.size(); i++) {
			String linkResourceId = list.get(i).getLinkResourceId();
			if (linkResourceId != null) {
				// A row whose linked id is not yet in ids is kept and the id recorded; otherwise
				// the row is removed and i steps back so the next row is not skipped. For rows B→X
				// then C→X, B stays and C goes; a row linking to a listed resource A is removed.
				if (!ids.contains(linkResourceId)) {
					ids.add(linkResourceId);
				} else {
					list.remove(i--);
				}
			}
		}
		// 分页处理
		list = list.subList((query.getCurrentPage()-1 < 0 ? 0 : query.getCurrentPage()-1) * pageSize,query.getCurrentPage()*pageSize > list.size() ?  list.size() : query.getCurrentPage()*pageSize);

		list.forEach(item -> {
			//视频 PDF
			if (item.getPreviewNum() == null) {
				// The suffix test is a substring match on "mp4,pdf" after lowercasing, so "PDF"
				// matches. Types 2 and 5 also get 0, and every other row without a previewNum gets
				// -1.
				if (item.getResourceType() == 2 || item.getResourceType() == 5
						|| "mp4,pdf".contains(item.getResourceSuffix().toLowerCase())) {
					item.setPreviewNum(0);
				} else {
					item.setPreviewNum(-1);//不允许查看的文档
				}
			}
			// A missing download count is shown as 0 rather than null.
			if (item.getDownloadNum() == null) {
				item.setDownloadNum(0);
			}
		});
		// The returned query still carries the state 5 and page size -1 set above, together with
		// the trimmed page.
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}

}
