package com.belvefen.pd.elearning.classes.tempsignuser.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @explain：临时签到用户关联信息
 */
@RestController
@RequestMapping({"/mobile/kTempSignUser"})
@Api(tags = "临时签到用户关联")
public class KTempSignUserMobileController extends KTempSignUserController {


}
