/*
 * Serves a portal endpoint that lists the calling user's student certificates and attaches each
 * certificate's own parameter list to it. Certificates come from the certificate service. Then one
 * parameter query per certificate goes to the parameters service. The filled list is returned
 * inside the paging wrapper built from the same query object.
 */
package com.belvefen.pd.elearning.certificatetemp.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.certificatetemp.service.stucertificate.StuCertificate;
import com.belvefen.pd.elearning.certificatetemp.service.stucertificate.StuCertificateQuery;
import com.belvefen.pd.elearning.certificatetemp.service.stucertificate.StuCertificateService;
import com.belvefen.pd.elearning.certificatetemp.service.stuparameters.StuCertificateParameters;
import com.belvefen.pd.elearning.certificatetemp.service.stuparameters.StuCertificateParametersQuery;
import com.belvefen.pd.elearning.certificatetemp.service.stuparameters.StuCertificateParametersService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/portal/stuCertificate")
@Api(tags = "考生证书")
public class PcStuCertificateController {
	@Autowired
	private StuCertificateService stuCertificateService;
	@Autowired
	private StuCertificateParametersService stuCertificateParametersService;
	
	@GetMapping("/myCertificate")
	@ApiOperation("查询学员证书列表")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchStuID", value = "查询学员ID", paramType = "query"),
		@ApiImplicitParam(name = "searchEntityID", value = "查询业务ID", paramType = "query"),
		@ApiImplicitParam(name = "searchEntityExpent", value = "查询扩展信息", paramType = "query")
	})
	public JsonQueryObject<StuCertificate> listClassCertificate(
		@ApiIgnore StuCertificateQuery query,
		@RequestHeader(name = "authService.USERID") String userID){
		// The header user ID overwrites any searchStuID sent as a request parameter, so the
		// listing is always limited to the caller.
		query.setSearchStuID(userID);
		List<StuCertificate> listStuCertificate = stuCertificateService.listStuCertificate(query);
		// Makes one extra service call per certificate; an empty certificate list makes no
		// parameter calls and returns an empty result.
		for(StuCertificate stuCertificate:listStuCertificate) {
			StuCertificateParametersQuery pquery = new StuCertificateParametersQuery();
			pquery.setPageSize(-1);
			pquery.setSearchStuCertificateID(stuCertificate.getStuCertificateID());
			List<StuCertificateParameters> parameters = stuCertificateParametersService.listStuCertificateParameters(pquery);
			stuCertificate.setList(parameters);
		}
		// The result list is stored on the query because JsonQueryObject is built from that one
		// object, filters and results together.
		query.setResultList(listStuCertificate);
		return new JsonQueryObject<>(query);
	}

}
