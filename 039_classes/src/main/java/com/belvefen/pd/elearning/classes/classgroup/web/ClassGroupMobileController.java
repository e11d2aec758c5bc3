/*
 * Serves the inherited handlers under /mobile/classgroup and adds no endpoints or behaviour of its
 * own.
 */
package com.belvefen.pd.elearning.classes.classgroup.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mobile/classgroup")
@Api(tags = "分组研讨移动端")
public class ClassGroupMobileController extends ClassGroupPortalController{
}
