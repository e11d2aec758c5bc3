/*
 * Serves information articles on the mobile open path, mostly by calling InformationService. The
 * list endpoints store the service result back on the incoming InformationQuery and return that
 * same query object, so the search and paging fields travel with the rows. The single-item read
 * also asks ClassesFeignClient to add user points when a user ID header is present. The
 * category-code listing first turns a code into a category ID through MsBasicFeignClient.
 * updateBrowserNum reads a record, raises its view counter by one and writes it back.
 */
package com.belvefen.pd.elearning.basic.information.basic.information.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.information.basic.information.feign.Category;
import com.belvefen.pd.elearning.basic.information.basic.information.feign.MsBasicFeignClient;
import com.belvefen.pd.elearning.basic.information.basic.information.service.Information;
import com.belvefen.pd.elearning.basic.information.basic.information.service.InformationQuery;
import com.belvefen.pd.elearning.basic.information.basic.information.service.InformationService;
import com.belvefen.pd.elearning.basic.ouser.user.client.ClassesFeignClient;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 
 * 资讯移动端接口
 */
@RestController
@RequestMapping("/mobile/open/information")
@Api(tags="资讯移动端接口")
public class InformationMobileOpenController {
	/**
	 * Used only when a signed-in user opens an article, to request user points for that read.
	 */
	@Autowired
	private ClassesFeignClient classesFeignClient;
	@Autowired
	private InformationService informationService;
	/**
	 * Turns a category code into category records for listInformationByCode.
	 */
	@Autowired
	private MsBasicFeignClient msBasicFeignClient;
	
	/**
	 * Spring binds the query fields from request parameters. The query goes to the service as
	 * bound, with no state or range forced, unlike listInformationByCode.
	 */
	@GetMapping
    @ApiOperation("分页查询资讯管理信息")
    @ApiImplicitParams({
	@ApiImplicitParam(name = "searchCategoryID", value = "查询分类ID", paramType = "query"),
	@ApiImplicitParam(name = "searchTitle", value = "查询标题", paramType = "query"),
	@ApiImplicitParam(name = "searchKeyWords", value = "查询关键字", paramType = "query"),
	@ApiImplicitParam(name = "searchScopeCode", value = "查询权限编码", paramType = "query"),})
	public JsonQueryObject<Information> listInformation(@ApiIgnore InformationQuery query){
		List<Information> list = informationService.listInformation(query);
		// The rows are stored on the query itself, so the response carries both the filters and
		// paging the caller sent and the result.
		query.setResultList(list);
		return new JsonQueryObject(query);
	}
	
	/**
	 * Takes the query as a JSON body and uses the service variant that does not join category
	 * data. The answer is a generic success wrapper around the whole query rather than a
	 * JsonQueryObject.
	 */
	@PostMapping("/ms/listInformation")
    @ApiOperation(value = "分页查询资讯管理信息", notes = "服务间调用")
    @ApiImplicitParams({
			@ApiImplicitParam(name = "searchCategoryID", value = "查询分类ID", paramType = "query"),
			@ApiImplicitParam(name = "searchTitle", value = "查询标题", paramType = "query"),
			@ApiImplicitParam(name = "searchKeyWords", value = "查询关键字", paramType = "query"),
			@ApiImplicitParam(name = "searchScopeCode", value = "查询权限编码", paramType = "query"),})
	public JsonObject<Object> mslistInformation(@RequestBody InformationQuery query){
		List<Information> list = informationService.listInformationNoCategory(query);
		query.setResultList(list);
		return new JsonSuccessObject(query);
	}
	
	@ApiOperation("根据资讯管理ID查询资讯管理信息")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "informationID", value = "资讯管理ID", paramType="path")
    })
    @GetMapping("/{informationID}")
    public JsonObject<Information> getInformation(@PathVariable("informationID") String informationID,@RequestHeader(name="authService.USERID",required=false)@ApiParam(name="authService.USERID",value="当前用户ID",required=false)String userID){
        // The record is loaded before the points call because the title sent with that call comes
        // from this record.
        Information information = informationService.getInformation(informationID);
        // Points are requested only for a non-empty user ID header; an anonymous read just returns
        // the article.
        if(userID != null && !userID.equals("")) {
			classesFeignClient.addUserPoints(userID, 3, 2, informationID,information.getTitle());
		}
        return new JsonSuccessObject(information);
    }
	
	@ApiOperation(value = "根据资讯管理ID查询资讯管理信息", notes = "不关联分类")
    @ApiImplicitParams({
	@ApiImplicitParam(name = "informationID", value = "资讯管理ID", paramType = "path"),})
	@GetMapping("/noCategory/{informationID}")
	public JsonObject<Information> getInformationNoCategory(@PathVariable("informationID") String informationID) {
		// Uses the lookup without category association, and this path awards no points.
		Information information = informationService.getInformationNoCategory(informationID);
		return new JsonSuccessObject(information);
	}
	
	@GetMapping("/getSpecificCategory")
	@ApiOperation("分页查询指定分类下的资讯管理信息")
	@ApiImplicitParams({
	@ApiImplicitParam(name = "searchCategoryCode", value = "查询分类编码", paramType = "query"),
	@ApiImplicitParam(name = "searchHasChild", value = "查询包含子分类", paramType = "query"),
	@ApiImplicitParam(name = "searchInformationRange", value = "查询客户端", paramType = "query")})
	public JsonQueryObject<Information> listInformationByCode(@ApiIgnore InformationQuery query){
		// When searchHasChild is absent the string "2" is sent; otherwise its value goes through
		// toString. The category type is always informationCategory.
		List<Category> categoryList = msBasicFeignClient.listCategory(query.getSearchHasChild() != null ? query.getSearchHasChild().toString() : "2",query.getSearchCategoryCode(), "informationCategory").getData();
		// Only the first returned category's ID is used, so the lookup must return at least one
		// entry for the code.
		String cateID = categoryList.get(0).getCategoryID();
		query.setSearchCategoryID(cateID);
		// Whatever state the caller sent is overwritten, so this endpoint lists only items in
		// infor_state_2.
		query.setSearchState("infor_state_2");
		// A range the caller supplies is kept; only a missing one becomes 1.
		if (query.getSearchInformationRange() == null) {
			query.setSearchInformationRange(1);
		}
		List<Information> list = informationService.listInformation(query);
		query.setResultList(list);
		return new JsonQueryObject(query);
	}

	/**
     * 浏览次数增加1
     */
    @ApiOperation("浏览量次数增加1")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "informationID", value = "资讯ID", paramType = "query")
    })
    @PutMapping(value = "/updateBrowserNum")
    public JsonObject<Object> updateBrowserNum(@ApiIgnore String informationID) {
    	// Uses the category-joined lookup, then saves and returns the whole updated record. A null
    	// count is treated as 0, so a never-viewed item goes from null to 1 instead of failing
    	// when unboxed.
    	Information information = informationService.getInformation(informationID);
    	if (information.getBrowserNum() == null){
    		information.setBrowserNum(0);
		}
		information.setBrowserNum(information.getBrowserNum() + 1);
    	informationService.updateInformation(information);
    	return new JsonSuccessObject(information);
    }
	
}
