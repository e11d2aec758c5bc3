/*
 * Exposes the handlers inherited from ClassAssesFacePortalController under the
 * /mobile/classassesface path and adds none of its own.
 */
package com.belvefen.pd.elearning.classes.classassesface.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mobile/classassesface")
@Api(tags = "班级考核移动端接口")
public class ClassAssesFaceMobileController extends ClassAssesFacePortalController{

}
