/*
 * Serves the mobile listing of other-unit training classes for the calling user. The user comes
 * from the authService.USERID header, and the class year defaults to the current year when it is
 * absent. The service then fills a result list, which is attached back onto the query object
 * before that object is wrapped as the JSON reply.
 */
package com.belvefen.pd.elearning.classes.otherunitsclassuser.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.classes.otherunitsclassuser.service.OtherUnitsClassUserBean;
import com.belvefen.pd.elearning.classes.otherunitsclassuser.service.OtherUnitsClassUserPortalQuery;
import com.belvefen.pd.elearning.classes.otherunitsclassuser.service.OtherUnitsClassUserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 外单位班级用户(OtherUnitsClassUser)报名表控制层
 * 
 */
@RestController
@RequestMapping("/mobile/otherUnitsClassUser")
@Api(tags = "外单位培训班移动端接口")
public class OtherUnitsClassMobileController {

	@Autowired
	private OtherUnitsClassUserService otherUnitsClassUserService;

	/**
	 * 分页查询外单位培训班信息
	 * 
	 * @param query
	 */
	@GetMapping
	@ApiOperation(value = "分页查询外单位培训班信息")
	@ApiImplicitParams({ @ApiImplicitParam(name = "searchClassYear", value = "培训班年度", paramType = "query"), })
	public JsonQueryObject<OtherUnitsClassUserBean> listOtherUnitsClass(
			@ApiIgnore OtherUnitsClassUserPortalQuery<OtherUnitsClassUserBean> query,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
		// The header value overwrites any searchUserID bound from query parameters, so the listing
		// is always for the caller named in the header.
		query.setSearchUserID(userID);
		// A null or empty year is replaced by the four-digit year of the server clock in its
		// default time zone; a string of spaces is not equal to the empty string, so it is kept as
		// given.
		if (query.getSearchClassYear() == null || query.getSearchClassYear().equals("")) {
			query.setSearchClassYear(new SimpleDateFormat("yyyy").format(new Date()));
		}
		List<OtherUnitsClassUserBean> resultList = otherUnitsClassUserService.listOtherUnitsClass(query);
		// The rows ride on the same query object, so the reply carries the search criteria and the
		// results together.
		query.setResultList(resultList);
		return new JsonQueryObject<>(query);
	}
}
