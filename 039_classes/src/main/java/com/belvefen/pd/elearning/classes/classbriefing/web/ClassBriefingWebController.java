/*
 * Serves the portal's class briefing endpoints: a paged listing plus two counters, each handler
 * passing straight to ClassBriefingService. The listing binds request parameters onto a query
 * object and pins it to enabled briefings. It then returns that same query object carrying its
 * result list. The two PUT handlers take a briefing id and answer with a plain success object once
 * the service call returns.
 */
package com.belvefen.pd.elearning.classes.classbriefing.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classbriefing.service.ClassBriefing;
import com.belvefen.pd.elearning.classes.classbriefing.service.ClassBriefingQuery;
import com.belvefen.pd.elearning.classes.classbriefing.service.ClassBriefingService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/portal/classBriefing")
@Api(tags = "PC学习简报")
public class ClassBriefingWebController {

    @Autowired
    private ClassBriefingService classBriefingService;

    @GetMapping
    @ApiOperation("分页查询学习简报信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchTitle",value = "查询标题",paramType = "query"),
            @ApiImplicitParam(name = "searchClassID",value = "查询班级Id",paramType = "query")
    })
    public JsonQueryObject<ClassBriefing> listClassBriefing(@ApiIgnore ClassBriefingQuery query){
        // Overwrites whatever searchIsEnable the client sent, so this endpoint cannot list
        // briefings with any other enable value.
        query.setSearchIsEnable(1);

        List<ClassBriefing> list = classBriefingService.listClassBriefing(query);
        // The rows are stored on the query object itself, which is then wrapped as the response
        // body.
        query.setResultList(list);
        return new JsonQueryObject(query);
    }

    @ApiOperation("更新简报下载次数")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id",value = "简报id",paramType = "query")
    })
    @PutMapping("/updateDownloadNum")
    public JsonObject<Object> updateDownloadNum(String id){
        // The id comes from the request parameter of that name; an exception from the service
        // propagates instead of yielding the success object.
        classBriefingService.updateClassBriefingDownloadNum(id);
        return new JsonSuccessObject();
    }

    @ApiOperation("更新简报预览次数")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id",value = "简报id",paramType = "query")
    })
    @PutMapping("/updatePreviewNum")
    public JsonObject<Object> updatePreviewNum(String id){
        // Same flow as updateDownloadNum, but for the preview counter.
        classBriefingService.updateClassBriefingPreviewNum(id);
        return new JsonSuccessObject();
    }
}
