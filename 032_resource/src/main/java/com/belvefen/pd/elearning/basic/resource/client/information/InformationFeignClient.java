/*
 * Feign client for ms-information at client.ms-information, covering evaluations of resources. An
 * open portal endpoint gives the average score for each source, and a workbench endpoint returns
 * which of the given sources a user has evaluated.
 */
package com.belvefen.pd.elearning.basic.resource.client.information;

import com.belvefen.kcloud.core.json.JsonObject;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The evaluations of resources.
 */
@FeignClient(name = "ms-information", url = "${client.ms-information}")
public interface InformationFeignClient {

    /**
     * The source IDs go as one array request parameter, and itemID limits the averages to a single
     * evaluation item. Each result pairs a sourceID with its score.
     */
    @RequestMapping(method = RequestMethod.GET, value = "/portal/open/eval/evaluate/listAvgEval")
    JsonObject<List<EvaluateInfo>> listAvgEval(@RequestParam("sourceIDs") String[] sourceIDs, @RequestParam("itemID") String itemID);

    /** The IDs of the sources the user evaluated. */
    @RequestMapping(method = RequestMethod.GET, value = "/workbench/eval/evaluate/listEvalByUser")
    JsonObject<List<String>> listEvalByUser(@RequestParam("searchSourceIDList") String[] sourceIDs,
                                            @RequestParam("searchItemID") String itemID,
                                            @RequestParam("searchUserId") String userID);
}
