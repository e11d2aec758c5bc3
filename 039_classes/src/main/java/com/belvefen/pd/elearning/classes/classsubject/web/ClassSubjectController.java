/*
 * REST endpoints under /workbench/classSubject for creating, updating, deleting, fetching and
 * listing class subjects. Spring binds request parameters onto ClassSubject or ClassSubjectQuery
 * objects, and each handler calls the service once or twice. Results come back wrapped in the
 * framework's JSON success, error or query objects. Add and update first run a list query for the
 * same class and name, and refuse with an error message when another subject in that class already
 * has exactly that name.
 */
package com.belvefen.pd.elearning.classes.classsubject.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classsubject.service.ClassSubject;
import com.belvefen.pd.elearning.classes.classsubject.service.ClassSubjectQuery;
import com.belvefen.pd.elearning.classes.classsubject.service.ClassSubjectService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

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

@RestController
@RequestMapping("/workbench/classSubject")
@Api(tags = "班级专题")
public class ClassSubjectController{
    
    @Autowired
    private ClassSubjectService classSubjectService;

    @ApiOperation("新增班级专题")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "classSubjectID", value = "专题ID", paramType="query"),
		@ApiImplicitParam(name = "subjectName", value = "专题名称", paramType="query"),
		@ApiImplicitParam(name = "subjectDescrible", value = "专题描述", paramType="query"),
		@ApiImplicitParam(name = "createDate", value = "创建日期", paramType="query"),
		@ApiImplicitParam(name = "createUser", value = "创建用户", paramType="query"),
		@ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType="query"),
        @ApiImplicitParam(name = "classID", value = "班级ID", paramType="query"),
        
    })
	@PostMapping
	public JsonObject<Object> addClassSubject(@ApiIgnore ClassSubject classSubject,@RequestHeader(name="authService.USERID") String userID){
		// flag stays true unless some subject already in the class has the same name. The user ID
		// comes from a request header that Spring requires by default, so a request without it is
		// rejected before this runs.
		Boolean flag = true;
		ClassSubjectQuery query = new ClassSubjectQuery();
		query.setSearchClassID(classSubject.getClassID());
		query.setSearchSubjectName(classSubject.getSubjectName());
		List<ClassSubject> list = classSubjectService.listClassSubject(query);
		// The match rules of the list query are left to the mapper, so each hit is rechecked for
		// exact equality. For example, adding Algebra to class C1, which already has Algebra,
		// finds it and sets flag false, while a hit named Algebra II does not block. A null new
		// name never equals anything, so it is never blocked.
		for (ClassSubject cs : list) {
			if(cs.getSubjectName()!=null && cs.getSubjectName().equals(classSubject.getSubjectName())) {
				flag = false;
				break;
			}
		}
		if(flag) {
			// Creation date, creator and enabled flag are set here, overwriting any values the
			// client sent for them.
			classSubject.setCreateDate(new Date());
			classSubject.setCreateUser(userID);
			classSubject.setIsEnable(ClassSubject.IS_ENABLE_YES);
			classSubjectService.addClassSubject(classSubject);
			return new JsonSuccessObject(classSubject);
		}
		return new JsonErrorObject("该班级下已有该专题");
    }
    
    @ApiOperation("更新班级专题")
    @ApiImplicitParams({
		@ApiImplicitParam(name = "classSubjectID", value = "专题ID", paramType="query"),
		@ApiImplicitParam(name = "subjectName", value = "专题名称", paramType="query"),
		@ApiImplicitParam(name = "subjectDescrible", value = "专题描述", paramType="query"),
		@ApiImplicitParam(name = "createDate", value = "创建日期", paramType="query"),
		@ApiImplicitParam(name = "createUser", value = "创建用户", paramType="query"),
		@ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType="query"),
        @ApiImplicitParam(name = "classID", value = "班级ID", paramType="query"),
        
    })
    @PutMapping
	public JsonObject<Object> updateClassSubject(@ApiIgnore ClassSubject classSubject){
		Boolean flag = true;
		ClassSubjectQuery query = new ClassSubjectQuery();
		query.setSearchClassID(classSubject.getClassID());
		query.setSearchSubjectName(classSubject.getSubjectName());
		List<ClassSubject> list = classSubjectService.listClassSubject(query);
		// This is the same exact-name check as in add, but a hit with the same classSubjectID is
		// the row being updated and does not count. Saving a subject under its own name therefore
		// succeeds, while renaming it to a sibling's name fails.
		for (ClassSubject cs : list) {
			if(cs.getSubjectName()!=null && 
			cs.getSubjectName().equals(classSubject.getSubjectName()) 
			&& !cs.getClassSubjectID().equals(classSubject.getClassSubjectID())  ) {
				flag = false;
				break;
			}
		}
		if(flag) {
    		// Unlike add, no fields are reset here: whatever the client bound for createDate,
    		// createUser and isEnable reaches the mapper as is.
    		classSubjectService.updateClassSubject(classSubject);
			return new JsonSuccessObject(classSubject);
		}
		return new JsonErrorObject("该班级下已有该专题");
	}
	
	@ApiOperation("批量删除班级专题")
	@ApiImplicitParams({@ApiImplicitParam(name = "ids", value="班级专题ID", paramType = "query",allowMultiple = true)})
	@DeleteMapping
	public JsonObject<Object> deleteClassSubject(String[] ids){
		// Success is returned whatever number of the given IDs were actually deleted.
		classSubjectService.deleteClassSubject(ids);
		return JsonSuccessObject.SUCCESS;
	}
	
	@ApiOperation("根据班级专题ID查询班级专题信息")
	@ApiImplicitParams(
		{@ApiImplicitParam(name = "classSubjectID", value="班级专题ID", paramType = "path")}
	)
	@GetMapping("/{classSubjectID}")
	public JsonObject<ClassSubject> getClassSubject(@PathVariable("classSubjectID") String classSubjectID){
    	// The result is wrapped as success without any null check.
    	ClassSubject classSubject = classSubjectService.getClassSubject(classSubjectID);
		return new JsonSuccessObject(classSubject);
    }
	
	@GetMapping
	@ApiOperation("分页查询班级专题信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchSubjectName", value = "查询专题名称", paramType = "query"),
		@ApiImplicitParam(name = "searchSubjectDescrible", value = "查询专题描述", paramType = "query"),
	})
	public JsonQueryObject<ClassSubject> listClassSubject(@ApiIgnore ClassSubjectQuery query){
		// searchClassID binds from the request too, even though the API docs list only the name
		// and description filters. The found rows are stored on the query, which JsonQueryObject
		// then wraps.
		List<ClassSubject> list = classSubjectService.listClassSubject(query);
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}
}
