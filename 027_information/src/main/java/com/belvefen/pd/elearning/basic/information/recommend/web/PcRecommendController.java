/*
 * Serves portal listings of recommended training classes, plus every workbench handler inherited
 * from RecommendController under this path. The class listing loads recommendation records for the
 * query and asks the training-class service for the classes with those business IDs, narrowed to
 * the caller's organization when one is found. It then joins each record to its class and drops
 * records with no matching class. Finally the class service's paging numbers replace the query's
 * own before the query is returned as the response.
 */
package com.belvefen.pd.elearning.basic.information.recommend.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.basic.information.basic.information.feign.MsOuserFeignClient;
import com.belvefen.pd.elearning.basic.information.basic.information.feign.UserOrgInfo;
import com.belvefen.pd.elearning.basic.information.recommend.client.classes.MsTrainingClassFeignClient;
import com.belvefen.pd.elearning.basic.information.recommend.client.classes.TrainingClass;
import com.belvefen.pd.elearning.basic.information.recommend.client.classes.TrainingClassQuery;
import com.belvefen.pd.elearning.basic.information.recommend.service.RecommendBusiness;
import com.belvefen.pd.elearning.basic.information.recommend.service.RecommendQuery;
import com.belvefen.pd.elearning.basic.information.recommend.service.RecommendService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/portal/open/recommend")
@Api(value = "pc推荐信息")
public class PcRecommendController extends RecommendController {

    @Autowired
    private RecommendService recommendService;

    @Autowired
    private MsTrainingClassFeignClient msTrainingClassFeignClient;

    @Autowired
    private MsOuserFeignClient ouserClient;

    /**
     * Differs from the inherited getClassByCateID handler in two ways: it adds the caller's
     * organization scope to the class query, and it leaves contentType unset on the attached
     * classes.
     */
    @GetMapping("/getPcClassByCateID")
    @ApiOperation(value = "分页查询推荐信息信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchRecommendLabelID", value = "推荐标签ID", paramType = "query"),
            @ApiImplicitParam(name = "searchType", value = "推荐对象类型 ", paramType = "query")
    })
    public JsonQueryObject<RecommendBusiness> getPcClassByCateID(@ApiIgnore RecommendQuery<RecommendBusiness> query,
                                                                 @RequestHeader(name = "authService.USERID", required = false) String userID) {

        // Read before listRecommend runs, so the class query gets the page size the caller sent.
        int pageSize = query.getPageSize();
        // The user header is optional, so the user ID may be null here and in the organization
        // lookup below.
        query.setSearchUserID(userID);
        List<RecommendBusiness> listRecommend = recommendService.listRecommend(query);


        TrainingClassQuery<TrainingClass> classQuery = new TrainingClassQuery<>();
        // 将对象ID和businessID进行转换
        List<String> businessIDs = listRecommend.stream().map(RecommendBusiness::getBusinessID).collect(Collectors.toList());
        // Paging values are carried over so the class service pages over the window the caller
        // asked for.
        classQuery.setCount(query.getCount());
        classQuery.setCurrentPage(query.getCurrentPage());
        classQuery.setFirstResult(query.getFirstResult());
        classQuery.setMaxPage(query.getMaxPage());
        classQuery.setMinPage(query.getMinPage());
        classQuery.setPageSize(pageSize);
        // Only classes whose IDs are business IDs of the loaded records can come back; no records
        // gives an empty ID array.
        classQuery.setSearchClassIDs(businessIDs.toArray(new String[businessIDs.size()]));
        classQuery.setSearchTrainingClassType(query.getSearchTrainingClassType());
        classQuery.setSearchClassName(query.getSearchClassName());

        List<UserOrgInfo> userList = ouserClient.listUserOrg(new String[]{userID}).getData();
        // Only the first organization entry is used; with none, the class query carries no
        // organization scope.
        if (!userList.isEmpty()) {
            classQuery.setSearchEnterOrgScopeCode(userList.get(0).getScopeCode());
            classQuery.setSearchUnitScopeCode(userList.get(0).getUnitScopeCode());
        }


        TrainingClassQuery<TrainingClass> classQueryList = msTrainingClassFeignClient.getClassInfo("/0", classQuery).getData();
        List<TrainingClass> classList = classQueryList.getResultList();


        // Linear join: each record takes the first class whose classID equals its businessID, or
        // an empty TrainingClass whose classID stays null.
        listRecommend.stream().forEach(recommend -> {
            Optional<TrainingClass> findFirst = classList.stream().filter(classes -> classes.getClassID().equals(recommend.getBusinessID())).findFirst();
            TrainingClass orElse = findFirst.orElse(new TrainingClass());
            recommend.setClasses(orElse);
        });
        // Stepping i back after a removal rechecks the slot the next record shifted into; for [A,
        // B, C] with B unmatched, i=1 removes B, drops to 0, then rises to 1 and checks C.
        for (int i = 0; i < listRecommend.size(); i++) {
            if (listRecommend.get(i).getClasses().getClassID() == null) {
                listRecommend.remove(i);
                i--;
            }
        }
        // Count and paging come from the class service, so the total reflects matching classes
        // rather than the unfiltered recommendation records.
        query.setCount(classQueryList.getCount());
        query.setCurrentPage(classQueryList.getCurrentPage());
        query.setFirstResult(classQueryList.getFirstResult());
        query.setMaxPage(classQueryList.getMaxPage());
        query.setMinPage(classQueryList.getMinPage());
        query.setPageSize(classQueryList.getPageSize());
        query.setResultList(listRecommend);
        return new JsonQueryObject(query);
    }
}
