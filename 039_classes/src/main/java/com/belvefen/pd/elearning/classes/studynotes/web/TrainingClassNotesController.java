/*
 * REST endpoints under /workbench/trainingClassNotes for creating, updating, batch deleting,
 * fetching and listing study notes. Each handler binds request parameters into the bean or the
 * query object, adjusts a few fields, calls the service, and wraps the result in a success JSON
 * object. Creation stamps creator fields from the authService.USERID and authService.USERNAME
 * headers, decoding the Base64 name first. Update also renames the attached file through the
 * file-service client, and listing widens the end date by one day. No handler catches exceptions,
 * so failures from the service or the remote call go to Spring's error handling.
 */
package com.belvefen.pd.elearning.classes.studynotes.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.studynotes.feignclient.FileFeignClient;
import com.belvefen.pd.elearning.classes.studynotes.service.TrainingClassNotes;
import com.belvefen.pd.elearning.classes.studynotes.service.TrainingClassNotesQuery;
import com.belvefen.pd.elearning.classes.studynotes.service.TrainingClassNotesService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Base64;
import java.util.Calendar;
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
@RequestMapping("/workbench/trainingClassNotes")
@Api(tags = "培训班学习心得")
public class TrainingClassNotesController {

    @Autowired
    private TrainingClassNotesService trainingClassNotesService;

    /**
     * Used only by the update handler, to rename the attached file.
     */
    @Autowired
    private FileFeignClient fileFeignClient;

    @ApiOperation("新增培训班学习心得")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "trainingStudyNotesID", value = "心得ID", paramType = "query"),
            @ApiImplicitParam(name = "studyNotesName", value = "心得标题", paramType = "query"),
            @ApiImplicitParam(name = "studyNotesFmt", value = "文件格式", paramType = "query"),
            @ApiImplicitParam(name = "studyNotesSize", value = "文件大小", paramType = "query"),
            @ApiImplicitParam(name = "createDate", value = "创建日期", paramType = "query"),
            @ApiImplicitParam(name = "createUserID", value = "创建用户Id", paramType = "query"),
            @ApiImplicitParam(name = "createUserName", value = "创建用户名称", paramType = "query"),
            @ApiImplicitParam(name = "authorID", value = "作者ID", paramType = "query"),
            @ApiImplicitParam(name = "author", value = "作者名称", paramType = "query"),
            @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query")
    })
    @PostMapping
    public JsonObject<Object> addTrainingClassNotes(@ApiIgnore TrainingClassNotes trainingClassNotes,
													@ApiParam(name = "authService.USERID", value="用户ID", required = true)
													@RequestHeader(name = "authService.USERID") String userId,
													@ApiParam(name = "authService.USERNAME", value="用户姓名", required = true)
													@RequestHeader(name = "authService.USERNAME") String userName
	){
		// Both headers are required, so Spring rejects the request before this point if either is
		// missing. The name is decoded only when non-empty, and the bytes become a String in the
		// platform default charset. Invalid Base64 makes decode throw IllegalArgumentException, so
		// the request fails before anything is stored.
		if(userName != null && !"".equals(userName)) {
			Base64.Decoder decoder = Base64.getDecoder();
			byte[]buffer = decoder.decode(userName);
			userName = new String(buffer);
		}
		// When no author name was sent, both author and authorID are set to the caller, replacing
		// any authorID from the request. When an author name is present, authorID stays as bound.
		if (trainingClassNotes.getAuthor() == null ||"".equals(trainingClassNotes.getAuthor())){
			trainingClassNotes.setAuthor(userName);
			trainingClassNotes.setAuthorID(userId);
		}
		// The creation time and creator are always set on the server, replacing any createDate,
		// createUserID or createUserName bound from query parameters.
		trainingClassNotes.setCreateDate(new Date());
		trainingClassNotes.setCreateUserID(userId);
		trainingClassNotes.setCreateUserName(userName);
        trainingClassNotesService.addTrainingClassNotes(trainingClassNotes);
        // The same bean instance is returned after the insert, so any value the mapper wrote back
        // into it appears in the response.
        return new JsonSuccessObject(trainingClassNotes);
    }

    @ApiOperation("更新培训班学习心得")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "trainingStudyNotesID", value = "心得ID", paramType = "query"),
            @ApiImplicitParam(name = "studyNotesName", value = "心得标题", paramType = "query"),
            @ApiImplicitParam(name = "studyNotesFmt", value = "文件格式", paramType = "query"),
            @ApiImplicitParam(name = "studyNotesSize", value = "文件大小", paramType = "query"),
            @ApiImplicitParam(name = "createDate", value = "创建日期", paramType = "query"),
            @ApiImplicitParam(name = "createUserID", value = "创建用户Id", paramType = "query"),
            @ApiImplicitParam(name = "createUserName", value = "创建用户名称", paramType = "query"),
            @ApiImplicitParam(name = "authorID", value = "作者ID", paramType = "query"),
            @ApiImplicitParam(name = "author", value = "作者名称", paramType = "query"),
            @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query")
    })
    @PutMapping
    public JsonObject<Object> updateTrainingClassNotes(@ApiIgnore TrainingClassNotes trainingClassNotes){
        // The row is updated before the remote rename. If the rename throws, the exception
        // propagates after the database change has already been made.
        trainingClassNotesService.updateTrainingClassNotes(trainingClassNotes);
        // serviceCode is sent as an empty string rather than omitted; attachID and the title come
        // straight from the bound request.
        fileFeignClient.updateFileName("",trainingClassNotes.getAttachID(),trainingClassNotes.getStudyNotesName());
        return new JsonSuccessObject(trainingClassNotes);
    }

    @ApiOperation("批量删除培训班学习心得")
    @ApiImplicitParams(
            {@ApiImplicitParam(name = "ids", value = "培训班学习心得ID", paramType = "query", allowMultiple = true)})
    @DeleteMapping
    public JsonObject<Object> deleteTrainingClassNotes(String[] ids){
        // ids binds from repeated parameters (ids=a&ids=b gives two elements) or from a
        // comma-separated value (ids=a,b also gives two).
        trainingClassNotesService.deleteTrainingClassNotes(ids);
        // SUCCESS is returned whether or not any row matched.
        return JsonSuccessObject.SUCCESS;
    }

    @ApiOperation("根据培训班学习心得ID查询培训班学习心得信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "trainingClassNotesID", value = "培训班学习心得ID", paramType = "path")
    })
    @GetMapping("/{trainingClassNotesID}")
    public JsonObject<TrainingClassNotes> getTrainingClassNotes(@PathVariable("trainingClassNotesID") String trainingClassNotesID){
        // If the service returns null for an unknown ID, that null is still wrapped in a success
        // object.
        TrainingClassNotes trainingClassNotes = trainingClassNotesService.getTrainingClassNotes(trainingClassNotesID);

        return new JsonSuccessObject(trainingClassNotes);
    }

    @GetMapping
    @ApiOperation("分页查询培训班学习心得信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchStudyNotesName", value = "查询心得标题", paramType = "query"),
            @ApiImplicitParam(name = "searchCreateDate", value = "查询创建日期", paramType = "query"),
            @ApiImplicitParam(name = "searchAuthor", value = "查询作者名称", paramType = "query"),
            @ApiImplicitParam(name = "searchClassID", value = "查询班级ID", paramType = "query")
    })
    public JsonQueryObject<TrainingClassNotes> listTrainingClassNotes(@ApiIgnore TrainingClassNotesQuery query){
		// The end date is moved one calendar day later, keeping the time of day: an end of the
		// 10th becomes the 11th, and Calendar rolls over months and years, so 31 December becomes
		// 1 January. The query is changed in place, so the shifted value is also what the response
		// carries back.
		if(query.getSearchCreateDateEnd() != null){
			Calendar c = Calendar.getInstance();
			c.setTime(query.getSearchCreateDateEnd());
			c.add(Calendar.DAY_OF_MONTH,1);
			query.setSearchCreateDateEnd(c.getTime());
		}
        List<TrainingClassNotes> list = trainingClassNotesService.listTrainingClassNotes(query);

        // Results are stored on the query itself, and the whole query, filters included, is
        // returned inside JsonQueryObject.
        query.setResultList(list);
        return new JsonQueryObject(query);
    }

}
