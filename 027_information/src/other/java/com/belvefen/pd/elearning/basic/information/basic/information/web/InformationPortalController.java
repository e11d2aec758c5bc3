/*
 * Serves the portal's read endpoints for information entries and its browse counters. Each list
 * endpoint forces the published state and range 1 onto the query and loads entries through the
 * information service. It then calls the user service once with every creator id and copies each
 * creator's name and head image onto the matching entries. The filled query goes back as the paged
 * result. The category-code listing first resolves the code to a category id through the basic
 * service, and the two browse endpoints do a read, increment and write back.
 */
package com.belvefen.pd.elearning.basic.information.basic.information.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.information.basic.information.feign.Category;
import com.belvefen.pd.elearning.basic.information.basic.information.feign.MsBasicFeignClient;
import com.belvefen.pd.elearning.basic.information.basic.information.feign.MsOuserFeignClient;
import com.belvefen.pd.elearning.basic.information.basic.information.feign.UserModel;
import com.belvefen.pd.elearning.basic.information.basic.information.feign.UserResultModel;
import com.belvefen.pd.elearning.basic.information.basic.information.service.Information;
import com.belvefen.pd.elearning.basic.information.basic.information.service.InformationQuery;
import com.belvefen.pd.elearning.basic.information.basic.information.service.InformationService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/portal/information")
@Api(tags = "资讯管理")
public class InformationPortalController {

    @Autowired
    private InformationService informationService;

    /**
     * User service client, used only to fill in creator names and head images on listed entries.
     */
    @Autowired
    private MsOuserFeignClient msouserFeignClient;

    /**
     * Category service client, used only to turn a category code into a category id.
     */
    @Autowired
    private MsBasicFeignClient msBasicFeignClient;


    @ApiOperation(value = "根据资讯管理ID查询资讯管理信息")
    @ApiImplicitParams(@ApiImplicitParam(name = "informationID", value = "资讯管理ID", paramType = "path"))
    @GetMapping(value = "/noCategory/{informationID}")
    public JsonObject<Information> getInformationNoCategory(@PathVariable("informationID") String informationID) {
        // Loads through the no-category service path; the /{informationID} endpoint below uses
        // getInformation instead.
        Information information = informationService.getInformationNoCategory(informationID);
        return new JsonSuccessObject(information);
    }

    @ApiOperation(value = "根据资讯管理ID查询资讯管理信息",notes = "不关联分类")
    @ApiImplicitParams(@ApiImplicitParam(name = "informationID", value = "资讯管理ID", paramType = "path"))
    @GetMapping(value = "/{informationID}")
    public JsonObject<Information> getInformation(@PathVariable("informationID") String informationID) {
        Information information = informationService.getInformation(informationID);
        return new JsonSuccessObject(information);
    }

    @GetMapping
    @ApiOperation(value = "分页查询资讯管理信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchCategoryID", value = "查询分类ID", paramType = "query"),
            @ApiImplicitParam(name = "searchTitle", value = "查询标题", paramType = "query"),
            @ApiImplicitParam(name = "searchKeyWords", value = "查询关键字", paramType = "query"),
            @ApiImplicitParam(name = "searchScopeCode", value= "查询权限编码", paramType = "query")
    })
    public JsonQueryObject<Information> listInformation(@ApiIgnore InformationQuery query) {
        // These two setters overwrite whatever the caller sent, so this endpoint returns only
        // entries in state infor_state_2 and range 1, whatever the request parameters say.
        query.setSearchState("infor_state_2");//已发布为2
        query.setSearchInformationRange(1);//PC前台查询范围为1
        List<Information> list = informationService.listInformation(query);

        if(!list.isEmpty()){
            // There is one id per entry, with duplicates kept: three entries by two creators send
            // three ids to the user service.
            String [] ids =  list.stream().map(information -> information.getCreateUser()).toArray(String[]::new);
            UserResultModel  data = msouserFeignClient.listUser(ids);
            List<UserModel> userList = data.getData();
            // If the user service returns no users, every entry keeps the name and head image it
            // was loaded with.
            if(!userList.isEmpty()){
                list.stream().forEach(information -> {
                    // Each entry scans the whole user list and takes the first user whose userId
                    // equals its createUser. An entry with no match gets its name and head image
                    // from a freshly constructed UserModel.
                    Optional<UserModel> optional = userList.stream().filter(user -> information.getCreateUser().equals(user.getUserId())).findFirst();
                    information.setCreateUserName(optional.orElse(new UserModel()).getName());
                    information.setHeadImg(optional.orElse(new UserModel()).getHeadImg());
                });
            }
        }

        // The query object carries both the paging criteria and the results, so the same instance
        // is wrapped in the response.
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

    @PostMapping(value = "/ms/lisyInformation")
    @ApiOperation(value = "分页查询资讯管理信息",notes = "服务间调用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchCategoryID", value = "查询分类ID", paramType = "query"),
            @ApiImplicitParam(name = "searchTitle", value = "查询标题", paramType = "query"),
            @ApiImplicitParam(name = "searchKeyWords", value = "查询关键字", paramType = "query"),
            @ApiImplicitParam(name = "searchScopeCode", value= "查询权限编码", paramType = "query")
    })
    public JsonObject<Object> mslistInformation(@RequestBody InformationQuery query) {
        query.setSearchState("infor_state_2");//已发布为2
        query.setSearchInformationRange(1);//PC前台查询范围为1
        // This is the body-bound variant for calls between services. It lists through the
        // no-category path and wraps the query in a JsonSuccessObject rather than a
        // JsonQueryObject, but forces the same state and range filters.
        List<Information> list = informationService.listInformationNoCategory(query);
        if(!list.isEmpty()){
            String [] ids =  list.stream().map(information -> information.getCreateUser()).toArray(String[]::new);
            UserResultModel data = msouserFeignClient.listUser(ids);
            List<UserModel> userList = data.getData();
            if(!userList.isEmpty()){
                list.stream().forEach(information -> {
                    Optional<UserModel> optional = userList.stream().filter(user -> information.getCreateUser().equals(user.getUserId())).findFirst();
                    information.setCreateUserName(optional.orElse(new UserModel()).getName());
                    information.setHeadImg(optional.orElse(new UserModel()).getHeadImg());
                });
            }
        }
        query.setResultList(list);
        return new JsonSuccessObject<>(query);
    }

    @GetMapping(value = "/getSpecificCategory")
    @ApiOperation(value = "分页查询指定分类下的资讯管理信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchCategoryCode", value = "查询分类编码", paramType = "query"),
            @ApiImplicitParam(name = "searchHasChild", value = "查询包含子分类", paramType = "query")
    })
    public JsonQueryObject<Information> listInformationByCode(@ApiIgnore InformationQuery query) {
        // Only the first category returned is used. Its id replaces any searchCategoryID the
        // caller supplied, and the listing then runs exactly like listInformation.
        List<Category> categoryList = msBasicFeignClient.listCategory("2", query.getSearchCategoryCode(), "informationCategory").getData();
        String cateID = categoryList.get(0).getCategoryID();
        query.setSearchCategoryID(cateID);
        query.setSearchState("infor_state_2");//已发布为2
        query.setSearchInformationRange(1);//PC前台查询范围为1
        List<Information> list = informationService.listInformation(query);

        if(!list.isEmpty()){
            String [] ids =  list.stream().map(information -> information.getCreateUser()).toArray(String[]::new);
            UserResultModel  data = msouserFeignClient.listUser(ids);
            List<UserModel> userList = data.getData();
            if(!userList.isEmpty()){
                list.stream().forEach(information -> {
                    Optional<UserModel> optional = userList.stream().filter(user -> information.getCreateUser().equals(user.getUserId())).findFirst();
                    information.setCreateUserName(optional.orElse(new UserModel()).getName());
                    information.setHeadImg(optional.orElse(new UserModel()).getHeadImg());
                });
            }
        }

        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

    @ApiOperation(value = "浏览量次数增加1")
    @ApiImplicitParams(@ApiImplicitParam(name = "informationID", value = "资讯ID", paramType = "query"))
    @PutMapping(value = "/updateBrowserNum")
    public JsonObject<Object> updateBrowserNum(@ApiIgnore String informationID) {
        // Performs a read-modify-write through the service: a null counter counts as 0, so null
        // becomes 1 and 5 becomes 6. The updated entity is returned in the response.
        Information information = informationService.getInformation(informationID);
        if(information.getBrowserNum() == null){
            information.setBrowserNum(0);
        }
        information.setBrowserNum(information.getBrowserNum() + 1);
        informationService.updateInformation(information);
        return new JsonSuccessObject<>(information);
    }

    @ApiOperation(value = "浏览量次数增加1",notes = "不关联分类")
    @ApiImplicitParams(@ApiImplicitParam(name = "informationID", value = "资讯ID", paramType = "query"))
    @PutMapping(value = "/noCategory/updateBrowserNum")
    public JsonObject<Object> updateBrowserNumNoCat(@ApiIgnore String informationID) {
        // The counter step is the same as updateBrowserNum, but the entry is loaded through the
        // no-category lookup before it is written back with updateInformation.
        Information information = informationService.getInformationNoCategory(informationID);
        if(information.getBrowserNum() == null){
            information.setBrowserNum(0);
        }
        information.setBrowserNum(information.getBrowserNum() + 1);
        informationService.updateInformation(information);
        return new JsonSuccessObject<>(information);
    }
}
