/*
 * Exposes the endpoints inherited from InformationBasicController under /portal/open/information
 * and adds nothing of its own.
 */
package com.belvefen.pd.elearning.basic.information.basic.information.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/portal/open/information")
@Api(tags = "资讯PC端接口")
public class InformationPortalOpenController extends InformationBasicController {
}
