/*
 * Admin-side REST endpoints under the workbench path for reviewing students' thesis submissions on
 * a class assessment. Update, scoring, delete and single lookup go through the thesis service. The
 * list endpoint instead starts from the class roster, fetched through the class-user service, and
 * looks up each member's thesis for the given assessment, so every roster member on the page
 * appears whether or not they submitted. Scoring reads the stored record by assessment and user,
 * replaces only the score and comment, and writes the whole record back through the same update
 * path.
 */
package com.belvefen.pd.elearning.classes.classassesuserthesis.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classassesuserthesis.service.ClassAssesUserThesis;
import com.belvefen.pd.elearning.classes.classassesuserthesis.service.ClassAssesUserThesisQuery;
import com.belvefen.pd.elearning.classes.classassesuserthesis.service.ClassAssesUserThesisService;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/classassesface/classAssesUserThesis")
@Api(tags = "班级考核学员论文")
public class ClassAssesUserThesisController {
	
	@Autowired
	private ClassAssesUserThesisService classAssesUserThesisService;
	@Autowired
	private ClassUserService classUserService;
	
	@ApiOperation("更新班级考核学员论文")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "userThesisID", value = "学员论文ID", paramType = "query"),
		@ApiImplicitParam(name = "classAssesID", value = "班级考核ID", paramType = "query"),
		@ApiImplicitParam(name = "userID", value = "学员ID", paramType = "query"),
		@ApiImplicitParam(name = "thesisTitle", value = "论文标题", paramType = "query"),
		@ApiImplicitParam(name = "thesisFileID", value = "论文", paramType = "query"),
		@ApiImplicitParam(name = "thesisScore", value = "论文得分", paramType = "query"),
		@ApiImplicitParam(name = "thesisComment", value = "论文评语", paramType = "query"),
		@ApiImplicitParam(name = "createDate", value = "创建时间", paramType = "query"),
		@ApiImplicitParam(name = "isEnable", value = "是否有效", paramType = "query"),
		})
	@PutMapping
	public JsonObject<Object> updateClassAssesUserThesis(@ApiIgnore ClassAssesUserThesis classAssesUserThesis){
		// Unlike the portal add, createDate and isEnable here come from the request as bound,
		// because the service's update does not set them itself; the bound object is echoed back
		// as the response.
		classAssesUserThesisService.updateClassAssesUserThesis(classAssesUserThesis);
		return new JsonSuccessObject(classAssesUserThesis);
	}
	/**
	 *更改学员成绩
	 */
	@PutMapping("/changeScore")
	@ApiOperation("班级考核学员论文判分")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classAssesID", value = "班级考核ID", paramType = "query"),
			@ApiImplicitParam(name = "userID", value = "学员ID", paramType = "query"),
			@ApiImplicitParam(name = "thesisScore", value = "论文得分", paramType = "query"),
			@ApiImplicitParam(name = "thesisComment", value = "论文评语", paramType = "query"),
	})
	public JsonObject<Object> changeScore(@RequestParam("classAssesID") String classAssesID,
										  @RequestParam("userID") String userID,
										  @RequestParam("thesisScore") Double thesisScore,
										  @RequestParam("thesisComment") String thesisComment){
		// Arguments go user ID first, then assessment ID. The full stored record is loaded so that
		// the update below carries every other field, such as title and file, through unchanged.
		ClassAssesUserThesis byCheckIDAndUserID = classAssesUserThesisService.getByCheckIDAndUserID(userID, classAssesID);
		byCheckIDAndUserID.setThesisScore(thesisScore);
		byCheckIDAndUserID.setThesisComment(thesisComment);
		classAssesUserThesisService.updateClassAssesUserThesis(byCheckIDAndUserID);
		return new JsonSuccessObject();
	}
	
	@ApiOperation("批量删除班级考核学员论文")
	@ApiImplicitParams(@ApiImplicitParam(name = "ids", value = "班级考核学员论文ID", paramType = "query", allowMultiple = true))
	@DeleteMapping
	public JsonObject<Object> deleteClassAssesUserThesis(String[] ids){
		// The whole ids array goes to the service in one call, and the reply is the shared
		// JsonSuccessObject.SUCCESS constant rather than a new object.
		classAssesUserThesisService.deleteClassAssesUserThesis(ids);
		return JsonSuccessObject.SUCCESS;
	}
	
	@ApiOperation("根据班级考核学员论文ID查询班级考核学员论文信息")
	@ApiImplicitParams(@ApiImplicitParam(name = "classAssesUserThesisID", value = "班级考核学员论文ID", paramType = "path"))
	@GetMapping("/{classAssesUserThesisID}")
	public JsonObject<ClassAssesUserThesis> getClassAssesUserThesis(@PathVariable("classAssesUserThesisID") String classAssesUserThesisID){
		ClassAssesUserThesis classAssesUserThesis = classAssesUserThesisService.getClassAssesUserThesis(classAssesUserThesisID);
		return new JsonSuccessObject(classAssesUserThesis);
	}
	
	@GetMapping
	@ApiOperation("分页查询班级考核学员论文信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query",required = true),
			@ApiImplicitParam(name = "searchName", value = "用户姓名", paramType = "query"),
			@ApiImplicitParam(name = "searchUserName", value = "用户名", paramType = "query"),
			@ApiImplicitParam(name = "classAssesID", value = "班级考核ID", paramType = "query",required = true)
	})
	public JsonQueryObject<ClassAssesUserThesis> listClassAssesUserThesis(@ApiIgnore ClassUserQuery query,@RequestParam("classAssesID")String classAssesID){
        // Paging applies to the class roster, not to theses: the page fields copied from query at
        // the end describe this roster page, so totals count class members.
        List<ClassUser> list = classUserService.listClassUser(query);
		List<ClassAssesUserThesis> modelList = new ArrayList<>();
		for(ClassUser classUser:list){
			// One lookup runs per roster member, so a page of 20 members makes 20 service calls.
			ClassAssesUserThesis model = classAssesUserThesisService.getByCheckIDAndUserID(classUser.getUserID(),classAssesID);
			// The isSubmit flag is 2 for a member with no thesis, who is shown as an empty
			// placeholder record, and 1 when a record is found; the flag is only set on the
			// returned objects and is never saved.
			if(model==null){
				model = new ClassAssesUserThesis();
				model.setIsSubmit(2);
			}else{
				model.setIsSubmit(1);
			}
			// Org info comes from the roster entry, so placeholder rows carry it too, while a
			// placeholder's userID and other thesis fields stay unset.
			model.setUserOrgInfo(classUser.getUserOrgInfo());
			modelList.add(model);
		}
		// JsonQueryObject takes a thesis query object as its whole result, so a new one is built
		// that carries the roster's paging values and the assembled rows.
		ClassAssesUserThesisQuery query2 = new ClassAssesUserThesisQuery();
		query2.setCount(query.getCount());
		query2.setCurrentPage(query.getCurrentPage());
		query2.setFirstResult(query.getFirstResult());
		query2.setMaxPage(query.getMaxPage());
		query2.setMinPage(query.getMinPage());
		query2.setPageSize(query.getPageSize());
		query2.setResultList(modelList);
		return new JsonQueryObject<ClassAssesUserThesis>(query2);
	}
	


}
