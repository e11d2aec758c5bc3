package com.belvefen.pd.elearning.basic.fsm.instance.fsmflowdetail.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 门户端，用户获取执行明细
 */
@RestController
@RequestMapping("/portal/instance/fsmFlowdetail")
@Api(tags = "Fsm状态执行明细")
public class PortalFsmFlowdetailController extends FsmFlowdetailController {
}
