/*
 * Publishes whatever handler methods it inherits from the class-user portal controller under the
 * /mobile/classuser path, adding none of its own.
 */
package com.belvefen.pd.elearning.classes.classesportal.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mobile/classuser")
@Api(tags = "班级学员移动端")
public class ClassUserMobileController extends ClassUserPortalController{

}
