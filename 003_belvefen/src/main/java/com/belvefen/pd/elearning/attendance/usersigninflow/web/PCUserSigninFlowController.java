/*
 * Serves the request handlers inherited from UserSigninFlowController under
 * /portal/userSigninFlow, tagged for Swagger docs.
 */
package com.belvefen.pd.elearning.attendance.usersigninflow.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/portal/userSigninFlow")
@Api(tags = "用户签到流水")
public class PCUserSigninFlowController extends UserSigninFlowController {
}
