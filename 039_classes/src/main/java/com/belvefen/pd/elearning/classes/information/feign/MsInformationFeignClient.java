/*
 * Declares HTTP calls to the remote information service, with the base address taken from the
 * client.ms-information property. Both list calls post a TrainingClassInforQuery and get back one
 * wrapped in FeignDate. Its data holds the filled page. The delete call sends the IDs as repeated
 * ids request parameters on an HTTP DELETE.
 */
package com.belvefen.pd.elearning.classes.information.feign;

import com.belvefen.pd.elearning.classes.information.service.TrainingClassInforQuery;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "ms-information", url = "${client.ms-information}")
public interface MsInformationFeignClient {

	@RequestMapping(method = RequestMethod.POST, value = "/workbench/information/ms/listInformation")
	public FeignDate<TrainingClassInforQuery> listInformation(@RequestBody TrainingClassInforQuery query);
	/**
	 * Called by the workbench delete endpoint after the local link rows are removed. Its response
	 * is not read there.
	 */
	@RequestMapping(method = RequestMethod.DELETE, value = "/workbench/information")
	public FeignDate<Object> deleteInformation(@RequestParam(value = "ids") String[]  ids);
	
	/**
	 * Portal listing used by the PC and mobile controllers. The workbench listing above is used by
	 * the workbench controller.
	 */
	@RequestMapping(method = RequestMethod.POST, value = "/portal/information/ms/lisyInformation")
	public FeignDate<TrainingClassInforQuery> pclistInformation(@RequestBody TrainingClassInforQuery query);

}
