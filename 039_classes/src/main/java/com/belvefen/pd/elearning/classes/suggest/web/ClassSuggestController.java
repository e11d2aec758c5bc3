/*
 * Serves the workbench REST endpoints for class suggestions: create, update, batch delete, fetch
 * one with its replies, and two paged listings. Writes and single reads go straight to
 * ClassSuggestService. Both listings first query that service and then enrich each row in a loop
 * through MsOuserFeignClient, making one remote call per row that has a user id. Caller identity
 * comes from the authService.USERID header and the base64-encoded authService.USERNAME header, not
 * from bound fields. Paged queries return the same query object with its result list filled in.
 */
package com.belvefen.pd.elearning.classes.suggest.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.suggest.service.ClassSuggest;
import com.belvefen.pd.elearning.classes.suggest.service.ClassSuggestQuery;
import com.belvefen.pd.elearning.classes.suggest.service.ClassSuggestReply;
import com.belvefen.pd.elearning.classes.suggest.service.ClassSuggestReplyQuery;
import com.belvefen.pd.elearning.classes.suggest.service.ClassSuggestReplyService;
import com.belvefen.pd.elearning.classes.suggest.service.ClassSuggestService;
import com.belvefen.pd.elearning.classes.suggest.service.FeignDate;
import com.belvefen.pd.elearning.classes.suggest.service.FeignListDate;
import com.belvefen.pd.elearning.classes.suggest.service.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.suggest.service.SuggestReply;
import com.belvefen.pd.elearning.classes.suggest.service.SuggestReplyQuery;
import com.belvefen.pd.elearning.classes.suggest.service.User;
import com.belvefen.pd.elearning.classes.suggest.service.UserOrgInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.propertyeditors.CustomDateEditor;
import org.springframework.util.Base64Utils;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/classSuggest")
@Api(tags = "班级Suggest")
public class ClassSuggestController{
	@Autowired
    private ClassSuggestService classSuggestService;

	@Autowired
	private ClassSuggestReplyService classSuggestReplyService;

	/**
	 * Used only by suggestUninReply for single-user lookups. msOuserFeignClient below has the same
	 * client type and is used by listClassSuggest for org lookups.
	 */
	@Autowired
	private MsOuserFeignClient ouserFeignClient;

	@Autowired
	private MsOuserFeignClient msOuserFeignClient;
	/**
	 * Registers the date parser for requests handled by this controller, so any Date-typed field
	 * bound from request parameters must be written as yyyy-MM-dd.
	 */
	@InitBinder
	private void initBinder(WebDataBinder binder) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// Strict parsing: a month of 13 or a day of 32 fails binding instead of rolling over into
		// a later month or year.
		dateFormat.setLenient(false);
		// The true flag makes an empty parameter bind as null rather than fail.
		binder.registerCustomEditor(Date.class, new CustomDateEditor(dateFormat, true));
	}


	@ApiOperation("新增班级Suggest")
    @ApiImplicitParams({
    	@ApiImplicitParam(name="classSuggestID",value="班级SuggestId",paramType="query"),
	    @ApiImplicitParam(name="classID",value="班级Id",paramType="query"),
	    @ApiImplicitParam(name="userID",value="用户Id",paramType="query"),
	    @ApiImplicitParam(name="userName",value="用户名称",paramType="query"),
	    @ApiImplicitParam(name="createTime",value="创建时间",paramType="query"),
	    @ApiImplicitParam(name="suggestContent",value="建议内容",paramType="query")
    })
	@PostMapping
	public JsonObject<Object> addClassSuggest(@ApiIgnore ClassSuggest classSuggest,
											  @RequestHeader(name = "authService.USERID")String userID,
											  @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true)
											  @RequestHeader(name = "authService.USERNAME") String userName){

		// The header carries the name base64-encoded. The decoded bytes are turned into text with
		// the platform default charset, and malformed base64 throws before anything is saved.
		userName = new String(Base64Utils.decodeFromString(userName));
		// Identity and creation time come from the headers and the server clock. They overwrite
		// any userID, userName or createTime the client sent as parameters.
		classSuggest.setUserID(userID);
		classSuggest.setUserName(userName);
		classSuggest.setCreateTime(new Date());
		classSuggestService.addClassSuggest(classSuggest);
		// Returns the same object that was passed to the service, so any id the service sets on it
		// appears in the response.
		return new JsonSuccessObject(classSuggest);
	}

	@ApiOperation("更新班级Suggest")
    @ApiImplicitParams({
    	@ApiImplicitParam(name="classSuggestID",value="班级SuggestId",paramType="query"),
	    @ApiImplicitParam(name="classID",value="班级Id",paramType="query"),
	    @ApiImplicitParam(name="userID",value="用户Id",paramType="query"),
	    @ApiImplicitParam(name="userName",value="用户名称",paramType="query"),
	    @ApiImplicitParam(name="createTime",value="创建时间",paramType="query"),
	    @ApiImplicitParam(name="suggestContent",value="建议内容",paramType="query")
    })
	@PutMapping
	public JsonObject<Object> updateClassSuggest(@ApiIgnore ClassSuggest classSuggest) {
		// Unlike creation, every bound field is passed on as sent, including userID and
		// createTime, and no header is read.
		classSuggestService.updateClassSuggest(classSuggest);
		return new JsonSuccessObject(classSuggest);
	}

	@ApiOperation("批量删除班级Suggest")
    @ApiImplicitParams({
    	@ApiImplicitParam(name="ids",value="班级SuggestID",paramType="query",allowMultiple = true)
    })
	@DeleteMapping
	public JsonObject<Object> deleteClassSuggest(String [] ids) {
		// ids binds from repeated ids parameters or from one comma-separated value. The whole
		// array goes to the service in a single call.
		classSuggestService.deleteClassSuggest(ids);
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation("根据班级SuggestID查询班级Suggest信息")
    @ApiImplicitParams({
    	@ApiImplicitParam(name="classSuggestID",value="班级SuggestID",paramType="path")
    })
	@GetMapping("/{classSuggestID}")
	public JsonObject<ClassSuggest> getClassSuggest(@PathVariable("classSuggestID") String classSuggestID) {

		// Replies are looked up separately by this suggestion id and attached, so the response
		// carries the suggestion together with its reply list.
		ClassSuggest classSuggest = classSuggestService.getClassSuggest(classSuggestID);
		ClassSuggestReplyQuery classSuggestReplyQuery = new ClassSuggestReplyQuery();
		classSuggestReplyQuery.setSearchClassSuggestID(classSuggestID);

		List<ClassSuggestReply> classSuggestReplies = classSuggestReplyService.listClassSuggestReply(classSuggestReplyQuery);
		classSuggest.setClassSuggestReplies(classSuggestReplies);

		return new JsonSuccessObject(classSuggest);
	}

	@GetMapping
    @ApiOperation("分页查询班级Suggest信息")
    @ApiImplicitParams({
	    @ApiImplicitParam(name="searchClassSuggestID",value="查询班级SuggestId",paramType="query"),
	    @ApiImplicitParam(name="searchClassID",value="查询班级Id",paramType="query"),
	    @ApiImplicitParam(name="searchUserID",value="查询用户Id",paramType="query"),
	    @ApiImplicitParam(name="searchUserName",value="查询用户名称",paramType="query"),
	    @ApiImplicitParam(name="searchCreateTime",value="查询创建时间",paramType="query"),
	    @ApiImplicitParam(name="searchSuggestContent",value="查询建议内容",paramType="query")
    })
    public JsonQueryObject<ClassSuggest> listClassSuggest(@ApiIgnore ClassSuggestQuery query) {

		List<ClassSuggest>list=classSuggestService.listClassSuggest(query);
		// Each suggestion with a non-empty userID gets an org lookup attached as its user, and
		// rows without a userID are returned unenriched. With N such rows this makes N remote
		// calls.
		if (list!=null&&list.size()>0){
			for (ClassSuggest classSuggest:list){
				if (classSuggest.getUserID()!=null&&!classSuggest.getUserID().equals("")){
					// The remote method takes an array, so the single id is wrapped, and entry 0
					// of the returned data list is taken as that user's match.
					String[] id={classSuggest.getUserID()};
					FeignListDate<UserOrgInfo> userOrgInfoFeignListDate=msOuserFeignClient.listUserOrg(id);
					UserOrgInfo userOrgInfo=(UserOrgInfo)userOrgInfoFeignListDate.getData().get(0);
					if (userOrgInfo!=null){
						classSuggest.setUser(userOrgInfo);
					}
				}
			}
		}
    	// The filled query object itself is the response body, carrying the search criteria back
    	// together with the results.
    	query.setResultList(list);
        return new JsonQueryObject<>(query);
    }


	@GetMapping(value = "suggestUninReply")
	@ApiOperation("分页查询班级Suggest和回复信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name="searchClassSuggestID",value="查询班级SuggestId",paramType="query"),
			@ApiImplicitParam(name="searchClassID",value="查询班级Id",paramType="query"),
			@ApiImplicitParam(name="searchUserID",value="查询用户Id",paramType="query"),
			@ApiImplicitParam(name="searchUserName",value="查询用户名称",paramType="query"),
			@ApiImplicitParam(name="searchCreateTime",value="查询创建时间",paramType="query"),
			@ApiImplicitParam(name="searchSuggestContent",value="查询建议内容",paramType="query")
	})
	public JsonQueryObject<SuggestReply> suggestUninReply(@ApiIgnore SuggestReplyQuery query,  @RequestHeader(name = "authService.USERID")String userID) {
		// The caller's header id replaces any searchUserID given as a query parameter before the
		// service is called.
		if (userID!=null){
			query.setSearchUserID(userID);
		}
		// unionSugeRel returns suggestion and reply data together as SuggestReply rows. Enrichment
		// below is keyed on userIdNew, not userID.
		List<SuggestReply>list=classSuggestService.unionSugeRel(query);
		if (list!=null&&list.size()>0){
			for (SuggestReply classSuggest:list){
				if (classSuggest.getUserIdNew()!=null&&!classSuggest.getUserIdNew().equals("")){
					// One remote lookup per row with a non-empty userIdNew. If the lookup's data
					// is null, the row's user stays unset.
					FeignDate<User> userFeignDate=ouserFeignClient.getUserInfo(classSuggest.getUserIdNew());
					User user=userFeignDate.getData();
					if (user!=null){
						classSuggest.setUser(user);
					}
				}
			}
		}
		// The query object is returned as the body, holding both the criteria and the enriched
		// rows.
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}




}
