/*
 * Exposes REST endpoints under /workbench/classDiscussDetail for class and subject discussions and
 * their detail entries. Most handlers first find the discussion record for a class or subject by
 * querying ClassDiscussService with that ID and a discussion type, then take the first match. That
 * match's ID is then used either to update the discussion's audit setting or to filter the detail
 * listing. Detail updates, deletes and single reads go straight to ClassDiscussDetailService.
 * Every response is wrapped as a success object or, for listings, as a JsonQueryObject.
 */
package com.belvefen.pd.elearning.classes.classdiscussdetail.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classdiscuss.service.ClassDiscuss;
import com.belvefen.pd.elearning.classes.classdiscuss.service.ClassDiscussQuery;
import com.belvefen.pd.elearning.classes.classdiscuss.service.ClassDiscussService;
import com.belvefen.pd.elearning.classes.classdiscussdetail.service.ClassDiscussDetail;
import com.belvefen.pd.elearning.classes.classdiscussdetail.service.ClassDiscussDetailQuery;
import com.belvefen.pd.elearning.classes.classdiscussdetail.service.ClassDiscussDetailService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/classDiscussDetail")
@Api(tags = "班级讨论")
public class ClassDiscussDetailController {
	@Autowired
	private ClassDiscussDetailService classDiscussDetailService;

	@Autowired
	private ClassDiscussService classDiscussService;

	/**
	 * Turns discussion auditing on or off for a class. Request parameters such as isAudit are
	 * bound into classDiscuss. The handler finds the class-type discussion for classID and, when
	 * one exists, writes the bound values to it. When none exists nothing is written, yet the
	 * bound object is still returned as a success.
	 */
	@ApiOperation(value = "开启关闭讨论审核")
	@ApiImplicitParams({ @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
			@ApiImplicitParam(name = "isAudit", value = "审核状态", paramType = "query"), })
	@PutMapping("/updateDiscussState")
	public JsonObject<Object> updateClassDiscuss(@ApiIgnore ClassDiscuss classDiscuss, String classID) {
		ClassDiscussQuery classDiscussQuery = new ClassDiscussQuery();
		classDiscussQuery.setSearchClassOrSubjectID(classID);
		// Limits the lookup to class-type discussions, so a subject discussion sharing the same ID
		// is never chosen.
		classDiscussQuery.setSearchDiscussType(ClassDiscuss.CLASS_TYPE);
		List<ClassDiscuss> classDiscusses = classDiscussService.listClassDiscuss(classDiscussQuery);
		String classDiscussId = null;
		if (classDiscusses != null && !classDiscusses.isEmpty()) {

			if (classDiscusses.size() > 0) {

				// Only the first match is used; any further discussions for the same class are
				// ignored.
				classDiscussId = classDiscusses.get(0).getClassDiscussID();

				// Replaces any ID bound from the request with the one found for classID, so the
				// update always targets that class's discussion.
				classDiscuss.setClassDiscussID(classDiscussId);

				classDiscussService.updateClassDiscuss(classDiscuss);
			}

		}
		return new JsonSuccessObject(classDiscuss);
	}

	/**
	 * Returns the first class-type discussion for classID. When there is none, it returns a
	 * freshly constructed ClassDiscuss, so the body is never null.
	 */
	@ApiOperation(value = "获取班级讨论状态")
	@ApiImplicitParams({ @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query") })
	@GetMapping("/getClassDiscussState")
	public JsonObject<Object> getClassDiscussState(String classID) {
		ClassDiscussQuery classDiscussQuery = new ClassDiscussQuery();
		classDiscussQuery.setSearchClassOrSubjectID(classID);
		classDiscussQuery.setSearchDiscussType(ClassDiscuss.CLASS_TYPE);
		List<ClassDiscuss> classDiscusses = classDiscussService.listClassDiscuss(classDiscussQuery);
		ClassDiscuss classDiscuss = new ClassDiscuss();
		String classDiscussId = null;
		if (classDiscusses != null && !classDiscusses.isEmpty()) {

			if (classDiscusses.size() > 0) {
				classDiscuss = classDiscusses.get(0);
			}
		}

		return new JsonSuccessObject(classDiscuss);
	}

	/**
	 * Passes the bound detail, with its ID and state, straight to the service. No lookup or check
	 * is made first.
	 */
	@ApiOperation(value = "更新讨论详情审核状态")
	@ApiImplicitParams({ @ApiImplicitParam(name = "classDiscussDetailID", value = "评论详情ID", paramType = "query"),
			@ApiImplicitParam(name = "state", value = "审核状态", paramType = "query"), })
	@PutMapping("/updateDetailState")
	public JsonObject<Object> updateClassDiscussDetail(@ApiIgnore ClassDiscussDetail classDiscussDetail) {

		classDiscussDetailService.updateClassDiscussDetail(classDiscussDetail);

		return new JsonSuccessObject(classDiscussDetail);
	}

	/**
	 * Deletes the details whose IDs arrive as repeated ids parameters. It returns the shared
	 * SUCCESS constant without reporting how many rows were removed.
	 */
	@ApiOperation(value = "批量删除班级讨论")
	@ApiImplicitParams({ @ApiImplicitParam(name = "ids", value = "班级讨论ID", paramType = "query", allowMultiple = true) })
	@DeleteMapping
	public JsonObject<Object> deleteClassDiscussDetail(String[] ids) {
		classDiscussDetailService.deleteClassDiscussDetail(ids);
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation(value = "根据班级讨论ID查询班级讨论信息")
	@ApiImplicitParams({ @ApiImplicitParam(name = "classDiscussDetailID", value = "班级讨论ID", paramType = "path") })
	@GetMapping("/{classDiscussDetailID}")
	public JsonObject<ClassDiscussDetail> getClassDiscussDetail(
			@PathVariable("classDiscussDetailID") String classDiscussDetailID) {
		ClassDiscussDetail classDiscussDetail = classDiscussDetailService.getClassDiscussDetail(classDiscussDetailID);
		return new JsonSuccessObject(classDiscussDetail);
	}

	/**
	 * Lists detail entries for one discussion. The class or subject ID and the searchIsClass flag
	 * in the query pick the discussion, whose ID then becomes the detail filter.
	 */
	@GetMapping
	@ApiOperation(value = "分页查询班级讨论信息")
	@ApiImplicitParams({ @ApiImplicitParam(name = "searchName", value = "查询姓名", paramType = "query"),
			@ApiImplicitParam(name = "searchDiscussContent", value = "查询讨论内容", paramType = "query"),

	})
	public JsonQueryObject<ClassDiscussDetail> listClassDiscussDetail(@ApiIgnore ClassDiscussDetailQuery query) {
		ClassDiscussQuery classDiscussQuery = new ClassDiscussQuery();
		classDiscussQuery.setSearchClassOrSubjectID(query.getSearchClaOrSubjectID());
		classDiscussQuery
				.setSearchDiscussType(query.getSearchIsClass() ? ClassDiscuss.CLASS_TYPE : ClassDiscuss.SUBJECT_TYPE);
		ClassDiscuss classDiscuss;
		String classDiscussId = "-1";
		List<ClassDiscussDetail> list;
		if (classDiscussService.listClassDiscuss(classDiscussQuery).size() != 0) {
			classDiscuss = classDiscussService.listClassDiscuss(classDiscussQuery).get(0);
			query.setSearchDiscussID(classDiscuss.getClassDiscussID());
		} else {
			// With no matching discussion, the filter is set to "-1" rather than left unset, so
			// the detail query still filters by a discussion ID.
			query.setSearchDiscussID(classDiscussId);
		}
		list = classDiscussDetailService.listClassDiscussDetail(query);
		// Results are stored on the query itself so that its paging and search fields return
		// alongside the list.
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}

}
