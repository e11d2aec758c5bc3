/*
 * Workbench REST endpoints for linking courses to a post. Adding first compares the requested
 * courses with the post's existing links and refuses the batch on any overlap. It then appends new
 * links after the existing ones, fetches the post's users through UserFeignClient and enrolls each
 * user in each added course through UserCourseService. Listing attaches the full Course to every
 * link, and the two reorder endpoints hand off to CoursePostService.moveToRow.
 */
package com.belvefen.pd.elearning.course.coursepost.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.course.client.user.UserFeignClient;
import com.belvefen.pd.elearning.course.client.user.UserResultModel;
import com.belvefen.pd.elearning.course.coursepost.service.CoursePost;
import com.belvefen.pd.elearning.course.coursepost.service.CoursePostQuery;
import com.belvefen.pd.elearning.course.coursepost.service.CoursePostService;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourseService;
import com.belvefen.pd.elearning.course.usercourse.web.model.UserModel;
import com.belvefen.pd.elearning.course.vod.course.service.Course;
import com.belvefen.pd.elearning.course.vod.course.service.CourseService;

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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/coursepost")
@Api(tags = "岗位课程")
public class CoursePostController {

	@Autowired
	private CoursePostService coursePostService;
	@Autowired
	private CourseService courseService;
	@Autowired
	private UserCourseService userCourseService;
	/**
	 * Remote user-service client, used here only to fetch the users holding a post after courses
	 * are linked to it.
	 */
	@Autowired
	private UserFeignClient userFeignClient;

	/**
	 * Links each entry of courseIDs to postInfoID and enrolls the post's users in them. The userID
	 * header must be present, though its value is not used in the body.
	 */
	@ApiOperation(value = "新增岗位课程")
	@ApiImplicitParams({ @ApiImplicitParam(name = "coursePostID", value = "主键", paramType = "query"),
			@ApiImplicitParam(name = "courseIDs", value = "课程id", paramType = "query"),
			@ApiImplicitParam(name = "postInfoID", value = "岗位id", paramType = "query"),
			@ApiImplicitParam(name = "orderNum", value = "排序", paramType = "query") })
	@PostMapping
	public JsonObject<Object> addCoursePost(String[] courseIDs, String postInfoID,
			@RequestHeader(name = "authService.USERID") String userID) {
		CoursePostQuery query = new CoursePostQuery();
		query.setSearchPostInfoID(postInfoID);
		List<CoursePost> list = coursePostService.listCoursePost(query);
		// Numbering starts at the current link count: with 3 existing links and courseIDs [a, b],
		// a gets 3 and b gets 4. With no links, numbering starts at 0.
		int order = 0;
		if (!list.isEmpty()) {
			// All IDs are checked before any insert, so a rejected request adds nothing. Only
			// existing links are compared, so an ID repeated inside courseIDs is inserted each
			// time.
			for (String id : courseIDs) {
				for (CoursePost cp : list) {
					if (id.equals(cp.getCourseID())) {
						return new JsonErrorObject("该课程已添加");
					}
				}
			}
			order = list.size();
		}
		// Each link is a separate service call, and this method carries no @Transactional.
		for (String id : courseIDs) {
			CoursePost coursePost = new CoursePost();
			coursePost.setCourseID(id);
			coursePost.setPostInfoID(postInfoID);
			coursePost.setOrderNum(order);
			coursePostService.addCoursePost(coursePost);
			order++;
		}
		// A null result or null data list skips enrollment, while the links added above remain.
		UserResultModel user = userFeignClient.listUserByPostInfoID(postInfoID);
		if (user != null && user.getData() != null) {
			// Enrollment makes one call per user per course: 4 users and 2 course IDs give 8
			// addUserCourse calls.
			for (UserModel u : user.getData()) {
				for (String id : courseIDs) {
					userCourseService.addUserCourse(id, u.getUserId(), u.getName());
				}
			}
		}

		return new JsonSuccessObject();
	}

	/**
	 * Binds request parameters into a CoursePost and passes it to the service unchanged. The
	 * response echoes the bound object, not a reloaded row.
	 */
	@ApiOperation(value = "更新岗位课程")
	@ApiImplicitParams({ @ApiImplicitParam(name = "coursePostID", value = "主键", paramType = "query"),
			@ApiImplicitParam(name = "courseID", value = "课程id", paramType = "query"),
			@ApiImplicitParam(name = "postInfoID", value = "岗位id", paramType = "query"),
			@ApiImplicitParam(name = "orderNum", value = "排序", paramType = "query") })
	@PutMapping
	public JsonObject<Object> updateCoursePost(@ApiIgnore CoursePost coursePost) {

		coursePostService.updateCoursePost(coursePost);

		return new JsonSuccessObject(coursePost);
	}

	/**
	 * Deletes the links with the given IDs and returns the shared SUCCESS object, since the
	 * service discards the DAO's row count.
	 */
	@ApiOperation(value = "批量删除岗位课程")
	@ApiImplicitParams({ @ApiImplicitParam(name = "ids", value = "岗位课程ID", paramType = "query", allowMultiple = true) })
	@DeleteMapping
	public JsonObject<Object> deleteCoursePost(String[] ids) {

		coursePostService.deleteCoursePost(ids);

		return JsonSuccessObject.SUCCESS;
	}

	/**
	 * Returns whatever the service yields for the ID, wrapped in a success object without a null
	 * check.
	 */
	@ApiOperation(value = "根据岗位课程ID查询岗位课程信息")
	@ApiImplicitParams({ @ApiImplicitParam(name = "coursePostID", value = "岗位课程ID", paramType = "path") })
	@GetMapping("/{coursePostID}")
	public JsonObject<CoursePost> getCoursePost(@PathVariable("coursePostID") String coursePostID) {

		CoursePost coursePost = coursePostService.getCoursePost(coursePostID);

		return new JsonSuccessObject(coursePost);
	}

	/**
	 * After filtering, this makes one CourseService.getCourse call per returned link, so a page of
	 * n links costs n extra lookups. The list is then stored on the query, and JsonQueryObject
	 * wraps the query.
	 */
	@GetMapping
	@ApiOperation(value = "分页查询岗位课程信息")
	@ApiImplicitParams({ @ApiImplicitParam(name = "searchCourseID", value = "查询课程id", paramType = "query"),
			@ApiImplicitParam(name = "searchPostInfoID", value = "查询岗位id", paramType = "query"), })
	public JsonQueryObject<CoursePost> listCoursePost(@ApiIgnore CoursePostQuery query) {

		List<CoursePost> list = coursePostService.listCoursePost(query);
		for (CoursePost cp : list) {
			Course course = courseService.getCourse(cp.getCourseID());
			cp.setCourse(course);
		}
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}

    /**
     * Moves sourceID to the record found at targetRow under parentID, which may be omitted. This
     * endpoint and the next reply with the plain string SUCCESS, not a JSON object.
     */
    @PutMapping("/orderByRow")
    @ApiOperation(value = "修改排序到指定的行")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "parentID",value = "父（分组）ID，可不提供",paramType = "query"),
            @ApiImplicitParam(name = "targetRow",value = "移动到的行数",paramType = "query"),
            @ApiImplicitParam(name = "sourceID",value = "要移动的数据主键",paramType = "query")})
    public String orderNum(@RequestParam(name = "parentID",required = false) String parentID, int targetRow, String sourceID){
        coursePostService.moveToRow(parentID,targetRow,sourceID);
        return "SUCCESS";
    }

    /**
     * Moves sourceID into targetID's position; passing the same ID for both leaves the order
     * unchanged.
     */
    @PutMapping("/orderByID")
    @ApiOperation(value = "修改排序到指定的记录位置")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "parentID",value = "父（分组）ID，可不提供",paramType = "query"),
            @ApiImplicitParam(name = "targetID",value = "移动到行的记录ID",paramType = "query"),
            @ApiImplicitParam(name = "sourceID",value = "要移动的数据主键",paramType = "query")
    })
    public String orderNum(@RequestParam(name = "parentID",required = false) String parentID, String targetID, String sourceID) {
        coursePostService.moveToRow(parentID,targetID,sourceID);
        return "SUCCESS";
    }

}
