/*
 * REST endpoints under /workbench/hotsWord create, update, batch-delete, fetch and page hot search
 * words, each delegating to HotsWordService and wrapping the outcome in a JSON envelope. No
 * request body is read: Spring fills HotsWord and HotsWordQuery from query or form parameters.
 * That is why the models carry @ApiIgnore and their bindable fields are listed by hand in
 * @ApiImplicitParams. The write endpoints echo back the bound object, while the list endpoint
 * returns the query object itself, now carrying both the criteria and the rows.
 */
package com.belvefen.pd.elearning.course.hotsword.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.course.hotsword.service.HotsWord;
import com.belvefen.pd.elearning.course.hotsword.service.HotsWordQuery;
import com.belvefen.pd.elearning.course.hotsword.service.HotsWordService;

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
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 热搜词汇接口
 */
@RestController
@RequestMapping("/workbench/hotsWord")
@Api(tags = "热搜词汇")
public class HotsWordController {
    @Autowired
    private HotsWordService hotsWordService;

    /**
     * 新增热搜词汇
     *
     * @param hotsWord 热搜词汇
     * @return
     */
    @ApiOperation("新增热搜词汇")
    @ApiImplicitParams({
            // These entries only document the parameters for Swagger, while binding works by field
            // name, so renaming a HotsWord property without updating this list leaves the docs out
            // of step.
            @ApiImplicitParam(name = "hotsWordID", value = "热搜词汇Id", paramType = "query"),
            @ApiImplicitParam(name = "wordType", value = "词汇类型", paramType = "query"),
            @ApiImplicitParam(name = "wordName", value = "词汇名称", paramType = "query"),
            @ApiImplicitParam(name = "searchNum", value = "搜索量", paramType = "query")
    })
    @PostMapping
    public JsonObject<Object> addHotsWord(@ApiIgnore HotsWord hotsWord,
                                          @RequestHeader(name = "authService.USERID") String userID) {
        // @RequestHeader makes the authService.USERID header required by default, so Spring
        // rejects a request without it before this line runs.
        hotsWordService.addHotsWord(hotsWord);
        // Echoes the same instance that was handed to the service, so the response shows its state
        // after the insert call.
        return new JsonSuccessObject(hotsWord);
    }

    /**
     * 更新热搜词汇
     *
     * @param hotsWord 热搜词汇
     * @return
     */
    @ApiOperation("更新热搜词汇")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "hotsWordID", value = "热搜词汇Id", paramType = "query"),
            @ApiImplicitParam(name = "wordType", value = "词汇类型", paramType = "query"),
            @ApiImplicitParam(name = "wordName", value = "词汇名称", paramType = "query"),
            @ApiImplicitParam(name = "searchNum", value = "搜索量", paramType = "query")
    })
    @PutMapping
    public JsonObject<Object> updateHotsWord(@ApiIgnore HotsWord hotsWord) {
        //更新热搜词汇
        hotsWordService.updateHotsWord(hotsWord);
        return new JsonSuccessObject(hotsWord);
    }

    /**
     * 批量删除热搜词汇
     *
     * @param ids 热搜词汇ID
     * @return
     */
    @ApiOperation("批量删除热搜词汇")
    @ApiImplicitParams({
            // allowMultiple lets clients repeat the parameter, e.g. ids=a&ids=b, which Spring
            // binds to a two-element array. With no ids sent, the array is null and is passed on
            // as null.
            @ApiImplicitParam(name = "ids", value = "热搜词汇ID", paramType = "query", allowMultiple = true)
    })
    @DeleteMapping
    public JsonObject<Object> deleteHotsWord(String[] ids) {
        //删除热搜词汇
        hotsWordService.deleteHotsWord(ids);
        return JsonSuccessObject.SUCCESS;
    }

    /**
     * 根据热搜词汇ID查询热搜词汇信息
     *
     * @param hotsWordID 热搜词汇ID
     * @return
     */
    @ApiOperation("根据热搜词汇ID查询热搜词汇信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "hotsWordID", value = "热搜词汇ID", paramType = "path"),
    })
    @GetMapping("/{hotsWordID}")
    public JsonObject<HotsWord> getHotsWord(@PathVariable("hotsWordID") String hotsWordID) {
        //根据热搜词汇ID查询热搜词汇信息
        HotsWord hotsWord = hotsWordService.getHotsWord(hotsWordID);
        // Wraps the result in a success envelope even when no record matched the id.
        return new JsonSuccessObject(hotsWord);
    }

    /**
     * 分页查询热搜词汇信息
     *
     * @param query
     * @return
     */
    @GetMapping
    @ApiOperation("分页查询热搜词汇信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchWordType", value = "查询词汇类型", paramType = "query"),
            @ApiImplicitParam(name = "searchWordName", value = "查询词汇名称", paramType = "query")
    })
    public JsonQueryObject<HotsWord> listHotsWord(@ApiIgnore HotsWordQuery query) {
        List<HotsWord> list = hotsWordService.listHotsWord(query);
        // The rows must be stored on the query before it is wrapped, because JsonQueryObject is
        // built from that same query object.
        query.setResultList(list);
        return new JsonQueryObject(query);
    }
}
