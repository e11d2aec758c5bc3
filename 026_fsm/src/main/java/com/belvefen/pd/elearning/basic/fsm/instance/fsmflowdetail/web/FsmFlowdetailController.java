/*
 * Serves a single GET endpoint that binds request query parameters to an FsmFlowdetailQuery. It
 * passes that query to the service, stores the returned list back into the same query object, and
 * returns it wrapped in a JsonQueryObject. PortalFsmFlowdetailController extends this class, so
 * the same handler is also reachable under its own base path.
 */
package com.belvefen.pd.elearning.basic.fsm.instance.fsmflowdetail.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.basic.fsm.instance.fsmflowdetail.service.FsmFlowdetail;
import com.belvefen.pd.elearning.basic.fsm.instance.fsmflowdetail.service.FsmFlowdetailQuery;
import com.belvefen.pd.elearning.basic.fsm.instance.fsmflowdetail.service.FsmFlowdetailService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 *
 * Fsm状态执行明细Controller层
 */
@RestController
@RequestMapping("/workbench/instance/fsmFlowdetail")
@Api(tags = "Fsm状态执行明细")
public class FsmFlowdetailController {

    @Autowired
    private FsmFlowdetailService fsmFlowdetailService;

    @GetMapping
    @ApiOperation(value = "分页查询Fsm状态执行明细信息")
    @ApiImplicitParams({
            // These annotations only describe the parameters for Swagger. Binding happens because
            // the query argument has no request annotation, so Spring fills it from request
            // parameters whose names match its setters.
            @ApiImplicitParam(name = "searchInstanceID", value = "查询实例主键", paramType = "query"),
            @ApiImplicitParam(name = "searchStartStateCode", value = "查询开始状态编码", paramType = "query"),
            @ApiImplicitParam(name = "searchActionCode", value = "查询动作编码", paramType = "query"),
            @ApiImplicitParam(name = "searchRoleCode", value = "查询角色编码", paramType = "query"),
            @ApiImplicitParam(name = "searchExecutorID", value = "查询执行人主键", paramType = "query"),
            @ApiImplicitParam(name = "searchAfterStateCode", value = "查询迁移后状态编码", paramType = "query"),
            @ApiImplicitParam(name = "searchModelCode", value = "查询模型编码", paramType = "query"),
            @ApiImplicitParam(name = "searchBusinessID", value = "查询业务ID", paramType = "query"),
            @ApiImplicitParam(name = "searchApproval", value = "查询审批状态", paramType = "query"),
    })
    public JsonQueryObject<FsmFlowdetail> listFsmFlowdetail(@ApiIgnore FsmFlowdetailQuery query) {

        List<FsmFlowdetail> list = fsmFlowdetailService.listFsmFlowdetail(query);
        // The list must be stored before the query is wrapped on the next line, because the
        // response object is built from the query.
        query.setResultList(list);
        return new JsonQueryObject(query);
    }
}
