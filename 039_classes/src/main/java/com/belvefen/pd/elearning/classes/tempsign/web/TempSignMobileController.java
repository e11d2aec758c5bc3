/*
 * Serves the mobile client under a separate path and inherits every endpoint of
 * TempSignController. It replaces the list with one that returns all sign-ins matching the query,
 * each annotated with signed and unsigned member counts. Each sign-in costs two extra lookups:
 * first its link rows, then the class members who are not among those rows.
 */
package com.belvefen.pd.elearning.classes.tempsign.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.tempsign.service.KTempSignUser;
import com.belvefen.pd.elearning.classes.tempsign.service.KTempSignUserQuery;
import com.belvefen.pd.elearning.classes.tempsign.service.TempSign;
import com.belvefen.pd.elearning.classes.tempsign.service.TempSignQuery;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/mobile/tempSign")
@Api(tags = "临时签到")
public class TempSignMobileController extends TempSignController{

    @Override
    @GetMapping("/tempSignList")
    @ApiOperation("查询临时签到列表")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "searchClassID", value = "查询班级ID", paramType = "query"),
    })
    public JsonQueryObject<TempSign> listTempSign(@ApiIgnore TempSignQuery query) {
        // Forces -1 whatever the client sent, the same value used for the two nested lookups
        // below.
        query.setPageSize(-1);
        List<TempSign> list = tempSignService.listTempSign(query);
        for (TempSign tempSign : list) {
            //已签到人数
            KTempSignUserQuery<Object> kTempSignUserQuery = new KTempSignUserQuery<>();
            kTempSignUserQuery.setPageSize(-1);
            kTempSignUserQuery.setSearchTempSignID(tempSign.getTempSignID());
            List<KTempSignUser> kTempSignUsers = tempSignService.listKTempSignUser(kTempSignUserQuery);
            // The signed count is the number of link rows for this sign-in.
            tempSign.setHasSignNum(kTempSignUsers.size());

            //未签到人数
            String[] classUserIDs = kTempSignUsers.stream().map(KTempSignUser::getClassUserID).collect(Collectors.toList()).toArray(new String[0]);
            ClassUserQuery classUserQuery = new ClassUserQuery();
            classUserQuery.setPageSize(-1);
            classUserQuery.setSearchNotClassUserIDs(classUserIDs);
            classUserQuery.setSearchClassID(tempSign.getClassID());
            List<ClassUser> classUserList = classUserService.listClassUser(classUserQuery);
            // The unsigned count is the class members left after the exclusion; for example, 30
            // members and 12 link rows for members of the class give 18.
            tempSign.setNoHasSignNum(classUserList.size());
        }
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

}
