/*
 * Workbench endpoints that attach information items to a training class, detach them, and list a
 * class's items page by page. Link rows live in the local database through the service, while item
 * content lives in the remote information service reached through the Feign client. Adding writes
 * only a local link. Deleting removes the local links and then the remote items. Listing joins the
 * two by passing local IDs to the remote listing.
 */
package com.belvefen.pd.elearning.classes.information.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.information.feign.FeignDate;
import com.belvefen.pd.elearning.classes.information.feign.MsInformationFeignClient;
import com.belvefen.pd.elearning.classes.information.service.TrainingClassInfor;
import com.belvefen.pd.elearning.classes.information.service.TrainingClassInforQuery;
import com.belvefen.pd.elearning.classes.information.service.TrainingClassInforService;
import com.belvefen.pd.elearning.classes.information.web.model.ClassInformation;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 工作台端
 * 
 *
 */
@RestController
@RequestMapping("/workbench/trainInformation")
@Api(tags = "班级资讯")
public class TrainingClassInforController {

	@Autowired
	private TrainingClassInforService trainingClassInforService;
	
	@Autowired
	private MsInformationFeignClient msInformationFeignClient;

	@PostMapping
	@ApiOperation(value = "新增班级资讯")
	@ApiImplicitParams({ 
		@ApiImplicitParam(paramType = "query", name = "classID", value = "班级ID"),
		@ApiImplicitParam(paramType = "query", name = "informationID", value = "资讯ID")})
	public JsonObject<Object> addTrainingClassInfor(@ApiIgnore TrainingClassInfor trainingClassInfor) {
		trainingClassInforService.addTrainingClassInfor(trainingClassInfor);
		return new JsonSuccessObject();
	}

	@DeleteMapping
	@ApiOperation(value = "删除班级资讯")
	@ApiImplicitParams({ 
		@ApiImplicitParam(paramType = "query", name = "informationIDs", value = "班级资讯ID数组", allowMultiple=true)})
	public JsonObject<Object> deleteTrainingClassInfor(@RequestParam(value="informationIDs") String[] informationIDs) {
		// Local links go first and the remote items second. There is no shared transaction, so if
		// the remote call throws, the local delete has already been issued and the error
		// propagates.
		trainingClassInforService.deleteTrainingClassInfor(informationIDs);
		// The remote response is ignored. Success is returned whenever this call does not throw.
		msInformationFeignClient.deleteInformation(informationIDs);
		return new JsonSuccessObject();
	}
	
	@GetMapping
	@ApiOperation(value = "根据班级ID查询所有的资讯.带分页")
	@ApiImplicitParams({ 
		@ApiImplicitParam(paramType = "query", name = "searchClassID", value = "班级ID"),
		@ApiImplicitParam(paramType = "query", name = "searchTitle", value = "查询标题"),
		@ApiImplicitParam(paramType = "query", name = "searchState", value = "发布状态")})
	public JsonQueryObject<ClassInformation> listInforIDByClassID(@ApiIgnore TrainingClassInforQuery query) {
		// Same flow as the portal list, but it calls the workbench remote listing. For example,
		// class C1 linked to I1 and I2 gives [I1, I2].
		List<String> listInforIDByClassID = trainingClassInforService.listInforIDByClassID(query.getSearchClassID());
		// An empty link list returns the request query as an empty page without a remote call.
		if(listInforIDByClassID.isEmpty()) {
			return new JsonQueryObject<>(query);
		}
		String[] listInforIDByClassIDs = listInforIDByClassID.toArray(new String[0]);
		query.setSearchInformationIDs(listInforIDByClassIDs);
		// The query goes out with searchInformationIDs set alongside the title, state and paging
		// values.
		FeignDate<TrainingClassInforQuery> listInformation = msInformationFeignClient.listInformation(query);
		// The remote response data replaces the local query and becomes the page returned to the
		// client.
		query = listInformation.getData();
		return new JsonQueryObject<>(query);
	}

}
