/*
 * Serves REST endpoints under /workbench/classBriefing for creating, updating, deleting, fetching,
 * listing, reordering and uploading briefings, each delegating to the briefing service or, for
 * uploads, to the upload service. Update and upload first look for enabled briefings with the same
 * title and refuse a clash, and the list endpoint only returns enabled briefings. Results are
 * wrapped in kcloud JSON success, error or query objects, except the two reorder endpoints, which
 * return the plain string SUCCESS. The acting user comes from the authService.USERID header.
 */
package com.belvefen.pd.elearning.classes.classbriefing.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classbriefing.service.ClassBriefing;
import com.belvefen.pd.elearning.classes.classbriefing.service.ClassBriefingQuery;
import com.belvefen.pd.elearning.classes.classbriefing.service.ClassBriefingService;
import com.belvefen.pd.elearning.classes.classbriefing.service.DocUploadService;
import com.belvefen.pd.elearning.classes.classbriefing.web.model.UploadModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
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
@RequestMapping("/workbench/classBriefing")
@Api(tags = "学习简报")
public class ClassBriefingController {

	Log logger = LogFactory.getLog(this.getClass());

	@Autowired
	private ClassBriefingService classBriefingService;
	
	@Autowired
	private DocUploadService docUploadService;

	@ApiOperation("新增学习简报")
	@ApiImplicitParams({ @ApiImplicitParam(name = "title", value = "标题", paramType = "query"),
			@ApiImplicitParam(name = "classID", value = "班级Id", paramType = "query"),
			@ApiImplicitParam(name = "attachID", value = "附件id", paramType = "query"),
			@ApiImplicitParam(name = "size", value = "附件大小", paramType = "query") })
	@PostMapping
	public JsonObject<Object> addClassBriefing(@ApiIgnore ClassBriefing classBriefing,
			@RequestHeader(name = "authService.USERID") String userID) {
		// The briefing is bound from request parameters and the required header user becomes its
		// creator; unlike upload, no title clash check is made here.
		classBriefing.setCreateUser(userID);
		classBriefingService.addClassBriefing(classBriefing);

		// The response carries the object after the service has filled its dates, counters and
		// order number.
		return new JsonSuccessObject(classBriefing);
	}

	@ApiOperation("更新学习简报")
	@ApiImplicitParams({ @ApiImplicitParam(name = "briefingID", value = "简报id", paramType = "query"),
			@ApiImplicitParam(name = "title", value = "标题", paramType = "query") })
	@PutMapping
	public JsonObject<Object> updateClassBriefing(@ApiIgnore ClassBriefing classBriefing,
			@RequestHeader(name = "authService.USERID") String userID) {
		// A missing or empty briefingID ends the request with an empty success response and no
		// update.
		if(classBriefing.getBriefingID() == null || "".equals(classBriefing.getBriefingID())) {
			logger.info("briefingID is null!");
			return new JsonSuccessObject();
		}
		classBriefing.setUpdateUser(userID);
		// The clash search looks at enabled briefings in every class, since no class ID is set.
		ClassBriefingQuery query = new ClassBriefingQuery();
		query.setSearchPullTitle(classBriefing.getTitle());
		query.setSearchIsEnable(1);

		List<ClassBriefing> listClassBriefing = classBriefingService.listClassBriefing(query);

		if (listClassBriefing != null && !listClassBriefing.isEmpty()) {
			// Only the first hit is compared: renaming A to a title that B already holds returns
			// an error, while a hit that is A itself lets the update proceed.
			if (!classBriefing.getBriefingID().equals(listClassBriefing.get(0).getBriefingID())) {
				return new JsonErrorObject("标题名：" + classBriefing.getTitle() + "已存在");
			}
		}

		classBriefingService.updateClassBriefing(classBriefing);

		return new JsonSuccessObject(classBriefing);
	}

	@ApiOperation(value = "批量删除学习简报")
	@ApiImplicitParams({ @ApiImplicitParam(name = "ids", value = "学习简报ID", paramType = "query", allowMultiple = true) })
	@DeleteMapping
	public JsonObject<Object> deleteClassBriefing(String[] ids) {

		// ids is bound from repeated ids query parameters and passed to the mapper as one array.
		classBriefingService.deleteClassBriefing(ids);

		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation(value = "根据学习简报ID查询学习简报信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classBriefingID", value = "学习简报ID", paramType = "path") })
	@GetMapping(value = { "/{classBriefingID}" })
	public JsonObject<ClassBriefing> getClassBriefing(@PathVariable("classBriefingID") String classBriefingID) {

		ClassBriefing classBriefing = classBriefingService.getClassBriefing(classBriefingID);

		return new JsonSuccessObject(classBriefing);
	}

	@GetMapping
	@ApiOperation(value = "分页查询学习简报信息")
	@ApiImplicitParams({
            @ApiImplicitParam(name = "searchTitle", value = "查询标题", paramType = "query"),
            @ApiImplicitParam(name = "searchClassID", value = "查询班级Id", paramType = "query")
    })
	public JsonQueryObject<ClassBriefing> listClassBriefing(@ApiIgnore ClassBriefingQuery query) {
	    // Forces enabled-only results, whatever the client sent for searchIsEnable.
	    query.setSearchIsEnable(1);
		List<ClassBriefing> list = classBriefingService.listClassBriefing(query);

		// The same query object carries both the filters and the result list into the
		// JsonQueryObject response.
		query.setResultList(list);

		return new JsonQueryObject(query);
	}

	@PutMapping("/orderByRow")
	@ApiOperation(value = "修改排序到指定的行")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "parentID", value = "父（分组）ID，可不提供", paramType = "query"),
			@ApiImplicitParam(name = "targetRow", value = "移动到的行数", paramType = "query"),
			@ApiImplicitParam(name = "sourceID", value = "要移动的数据主键", paramType = "query")
	})
	public String orderNum(@RequestParam(name = "parentID", required = false)String parentID,
						   int targetRow, String sourceID){
		// Resolves the ID at targetRow in the parent group, then reorders as the ID variant does.
		classBriefingService.moveToRow(parentID, targetRow, sourceID);
		return "SUCCESS";
	}

	@PutMapping("/orderByID")
	@ApiOperation(value = "修改排序到指定的记录位置")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "parentID", value = "父（分组）ID，可不提供", paramType = "query"),
			@ApiImplicitParam(name = "targetID", value = "移动到行的记录ID", paramType = "query"),
			@ApiImplicitParam(name = "sourceID", value = "要移动的数据主键", paramType = "query")
	})
	public String orderNum(@RequestParam(name = "parentID", required = false)String parentID,
			String targetID, String sourceID){
		// parentID is optional and is passed to the order shift as given, possibly null.
		classBriefingService.moveToRow(parentID, targetID, sourceID);
		return "SUCCESS";
	}

	@PostMapping("/uploadResource")
	@ApiOperation(value = "上传资源")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classID", value = "班级id", paramType = "query"),
			@ApiImplicitParam(name = "path", value = "文件路径", required = true, paramType = "query"),
			@ApiImplicitParam(name = "fileName", value = "文件名", required = true, paramType = "query")
	})
	public JsonObject<Object> uploadResource(HttpServletRequest request,
		    @RequestHeader(name = "authService.USERID", required = false) String userID){
		// Parameters are read from the raw map rather than bound, and userID may be null because
		// the header is optional here.
		UploadModel uploadModel = reverse(request.getParameterMap());
		uploadModel.setUserID(userID);

		String fileName = uploadModel.getFileName();
		String classID = uploadModel.getClassID();
		// The title check uses the base name, as the upload service does for the title:
		// "notes/week1.docx" gives "week1".
		String baseName = FilenameUtils.getBaseName(fileName);

        ClassBriefingQuery query = new ClassBriefingQuery();
        query.setSearchPullTitle(baseName);
        query.setSearchClassID(classID);
        query.setSearchIsEnable(1);
        List<ClassBriefing> listClassBriefing = classBriefingService.listClassBriefing(query);
        // Any enabled briefing of this class with that title blocks the upload before the file
        // service is called.
        if (listClassBriefing != null && !listClassBriefing.isEmpty()) {
            return new JsonErrorObject("标题名："+baseName+"已存在");
        }

		try {
			ClassBriefing result = docUploadService.handleResource(uploadModel);
			return new JsonSuccessObject(result);
		} catch (Exception e) {
			logger.info(e);
			return new JsonErrorObject("上传报错："+e.getMessage());
		}
	}

	/**
	 * 参数表格值映射进实体
	 *
	 * @param paramMap
	 * @return 实体
	 */
	public UploadModel reverse(Map<String, String[]> paramMap) {
		// Maps the upload parameters onto an UploadModel, taking the first value of each.
		UploadModel base = new UploadModel();

		// 映射class_id
		String[] classID = paramMap.get("classID");
		// classID is optional; without it the model keeps a null class ID.
		if (classID != null && classID.length > 0) {
			base.setClassID(classID[0]);
		}
		// 映射文件名
        base.setFileName(paramMap.get("fileName")[0]);
        // Like fileName above, path is read without a check, so a request lacking either fails
        // here with a NullPointerException before any query runs.
        base.setPath(paramMap.get("path")[0]);
		return base;
	}
}
