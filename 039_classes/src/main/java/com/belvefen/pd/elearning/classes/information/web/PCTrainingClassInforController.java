/*
 * Serves the portal's paged list of information items for one training class. It first reads the
 * information IDs linked to the class from the local database. It then sends them with the title
 * and state filters to the remote portal listing and returns the page that comes back. The mobile
 * controller inherits this method under its own base path.
 */
package com.belvefen.pd.elearning.classes.information.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.classes.information.feign.FeignDate;
import com.belvefen.pd.elearning.classes.information.feign.MsInformationFeignClient;
import com.belvefen.pd.elearning.classes.information.service.TrainingClassInforQuery;
import com.belvefen.pd.elearning.classes.information.service.TrainingClassInforService;
import com.belvefen.pd.elearning.classes.information.web.model.ClassInformation;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * PC端
 * 
 *
 */
@RestController
@RequestMapping("/portal/trainInformation")
@Api(tags = "班级资讯PC端")
public class PCTrainingClassInforController {

	@Autowired
	private TrainingClassInforService trainingClassInforService;
	
	@Autowired
	private MsInformationFeignClient msInformationFeignClient;

	@GetMapping
	@ApiOperation(value = "根据班级ID查询所有的资讯.带分页")
	@ApiImplicitParams({ 
		@ApiImplicitParam(paramType = "query", name = "searchClassID", value = "班级ID"),
		@ApiImplicitParam(paramType = "query", name = "searchTitle", value = "查询标题"),
		@ApiImplicitParam(paramType = "query", name = "searchState", value = "发布状态")})
	public JsonQueryObject<ClassInformation> listInforIDByClassID(@ApiIgnore TrainingClassInforQuery query) {
		// Local lookup. For example, class C1 linked to I1 and I2 yields [I1, I2].
		List<String> listInforIDByClassID = trainingClassInforService.listInforIDByClassID(query.getSearchClassID());
		// With no linked IDs the remote service is not called. The request query comes back as an
		// empty page, and the remote service is never asked with an empty ID filter.
		if(listInforIDByClassID.isEmpty()) {
			return new JsonQueryObject<>(query);
		}
		String[] listInforIDByClassIDs = listInforIDByClassID.toArray(new String[0]);
		// The ID array goes out alongside the client's title, state and paging values in the same
		// query object.
		query.setSearchInformationIDs(listInforIDByClassIDs);
		FeignDate<TrainingClassInforQuery> listInformation = msInformationFeignClient.pclistInformation(query);
		// The local query is replaced by the remote response data, which carries the page of
		// ClassInformation rows that is wrapped for the client.
		query = listInformation.getData();
		return new JsonQueryObject<>(query);
	}

}
