/*
 * Serves the same handlers under the /portal prefix by inheriting every mapped method of
 * FsmInstanceController unchanged.
 */
package com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/portal/instance/fsmInstance")
@Api(tags = "Fsm实例")
public class PortalFsmInstanceController extends FsmInstanceController{


}
