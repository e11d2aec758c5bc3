/*
 * Manages the check-object ranges of a check: records that tie a check ID and an entity code
 * ("user", "org", "orgAndProfession") to entity IDs, stored through CheckObjRangeDao. Saving
 * reconciles the requested IDs against rows already stored for the same check and code, inserting
 * only IDs not yet present. The list methods read range rows from the DAO, then fill in display
 * fields by calling OuserFeignClient for organisation or user details and OrgProfessionService for
 * profession names. Remote results are matched back to local rows by entity ID, and rows with no
 * remote match get the getter values of a freshly constructed OrgInfo or UserModel.
 */
package com.belvefen.pd.elearning.check.checkobjrange.service.impl;

import com.belvefen.pd.elearning.check.checkobjrange.dao.CheckObjRangeDao;
import com.belvefen.pd.elearning.check.checkobjrange.service.CheckObjRange;
import com.belvefen.pd.elearning.check.checkobjrange.service.CheckObjRangeQuery;
import com.belvefen.pd.elearning.check.checkobjrange.service.CheckObjRangeService;
import com.belvefen.pd.elearning.check.checkobjrange.web.model.CheckOrgModel;
import com.belvefen.pd.elearning.check.checkobjrange.web.model.CheckUserModel;
import com.belvefen.pd.elearning.check.checkobjrange.web.model.RangeOrgProfession;
import com.belvefen.pd.elearning.check.checkorgprofession.service.OrgProfession;
import com.belvefen.pd.elearning.check.checkorgprofession.service.OrgProfessionQuery;
import com.belvefen.pd.elearning.check.checkorgprofession.service.OrgProfessionService;
import com.belvefen.pd.elearning.check.client.ouser.OrgInfo;
import com.belvefen.pd.elearning.check.client.ouser.OuserFeignClient;
import com.belvefen.pd.elearning.check.client.ouser.UserModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CheckObjRangeServiceImpl implements CheckObjRangeService{
    @Autowired
    private CheckObjRangeDao checkObjRangeDao;
    @Autowired
    private OuserFeignClient ouserFeignClient;
    @Autowired
    private OrgProfessionService orgProfessionService;

    /**
     * 设置考核对象范围（可用于新增所属机构、人员范围、所属机构和职级）
     * 支持初次新增和考核范围编辑时保存使用
     * @param checkObjRange 考核对象范围
     * @param entityIDs 业务id范围
     */
    @Override
    public void addCheckObjRanges(CheckObjRange checkObjRange, String[] entityIDs){
        // A null checkID or entityCode aborts with a RuntimeException before anything is deleted
        // or inserted.
        if(checkObjRange.getCheckID() == null || checkObjRange.getCheckID() == "" ||
                checkObjRange.getEntityCode() == null || checkObjRange.getEntityCode() == ""){
            throw new RuntimeException("考核或考核对象编码参数缺失！");
        }

        // For every code except "user", the DAO delete runs with the incoming IDs before the
        // reload below. User ranges skip this step and are removed separately, as the controller's
        // deleteUser does through deleteObjRangeByCondition.
        if(!"user".equals(checkObjRange.getEntityCode())){
            this.deleteByCheckID(checkObjRange.getCheckID(), checkObjRange.getEntityCode(), entityIDs);
        }

        //保存用户范围，保存前先根据考核id查询已选择的（考核对象、机构id）考核范围。再遍历已选择的考核对象数据，逐个进行判断
        CheckObjRangeQuery<CheckObjRange> query = new CheckObjRangeQuery<>();
        query.setSearchCheckID(checkObjRange.getCheckID());
        query.setSearchEntityCode(checkObjRange.getEntityCode());
        // The reload runs after the delete, so the existing-ID list reflects whatever the delete
        // left behind.
        List<CheckObjRange> listCheckObjRange = checkObjRangeDao.listCheckObjRange(query);
        // This list is not updated inside the loop, so an ID repeated in entityIDs is inserted
        // once for each time it appears.
        List<String> collect = listCheckObjRange.stream().map(CheckObjRange::getEntityID)
                .collect(Collectors.toList());

        //判断该考核范围是否已添加，未添加的数据进行添加
        for (String entityID : entityIDs) {
            if(!collect.contains(entityID)){
                // The caller's object is reused for every insert. Afterwards its entityID holds
                // the last inserted ID, or its original value if nothing was new, and the
                // controller returns that object.
                checkObjRange.setEntityID(entityID);
                checkObjRangeDao.addCheckObjRange(checkObjRange);
            }
        }
    }

    @Override
    public void addCheckObjRange(CheckObjRange checkObjRange) {
        checkObjRangeDao.addCheckObjRange(checkObjRange);
    }
    
    @Override
    public void updateCheckObjRange(CheckObjRange checkObjRange) {
        checkObjRangeDao.updateCheckObjRange(checkObjRange);
    }
    
    @Override
    public void deleteCheckObjRange(String[] ids) {
        checkObjRangeDao.deleteCheckObjRange(ids);
    }
    
    @Override
    public CheckObjRange getCheckObjRange(String id) {
        return checkObjRangeDao.getCheckObjRange(id);
    }
    
    @Override
    public List<CheckObjRange> listCheckObjRange(CheckObjRangeQuery<CheckObjRange> query) {
        return checkObjRangeDao.listCheckObjRange(query);
    }

    @Override
    public void deleteByCheckID(String checkID, String entityCode, String[] entityIDs) {
        checkObjRangeDao.deleteByCheckID(checkID, entityCode, entityIDs);
    }

    /**
     * 查询已选择的所属机构
     */
    @Override
    public List<CheckOrgModel> listCheckOrg(CheckObjRangeQuery<CheckOrgModel> query){
        // A null or empty result is returned unchanged, so no remote calls are made.
        List<CheckOrgModel> list = checkObjRangeDao.listCheckOrgModel(query);

        if(list == null || list.isEmpty()){
            return list;
        }

        String[] orgIDs = list.stream().map(CheckOrgModel::getEntityID).toArray(String[]::new);
        // getData() may be null. Enrichment from it is then skipped at the check below, but
        // profession names are still attached.
        List<OrgInfo> data = ouserFeignClient.listOrgInfo(orgIDs).getData();
        List<OrgProfession> listOrgProfession = new ArrayList<>();
        // Profession names are fetched only for the "orgAndProfession" code. For other codes the
        // list stays empty and professions stays unset.
        if("orgAndProfession".equals(query.getSearchEntityCode())){
            //查询所属机构对应的所属职级
            String[] rangeIDs = list.stream().map(CheckOrgModel::getCheckObjRangeID).toArray(String[]::new);
            OrgProfessionQuery opQuery = new OrgProfessionQuery();
            opQuery.setSearchCheckObjRangeIDs(rangeIDs);
            // The same -1 page size is set for the ID-array query in the controller.
            opQuery.setPageSize(-1);
            listOrgProfession = orgProfessionService.listOrgProfession(opQuery);
        }

        for (CheckOrgModel item : list) {
            if(data != null){
                // A range whose org ID is absent from the remote data takes its name and user
                // count from a new OrgInfo.
                OrgInfo orElse = data.stream().filter(d -> d.getOrganizationID().equals(item.getEntityID())).findFirst()
                        .orElse(new OrgInfo());
                item.setOrgName(orElse.getOrganizationName());
                item.setUserNum(orElse.getUserNum());
            }
            // Each matching profession is appended with a leading comma, and the first character
            // is then cut off. For example, professions A and B build ",A,B", which becomes "A,B".
            // With no match the builder stays empty and professions is not set.
            StringBuilder sb = new StringBuilder( "");
            listOrgProfession.stream().forEach(orgProfesssion -> {
                if(orgProfesssion.getCheckObjRangeID().equals(item.getCheckObjRangeID())){
                    sb.append("," + orgProfesssion.getProfessionName());
                }
            });
            if(sb.length() > 0){
                item.setProfessions(sb.substring(1, sb.length()));
            }
        }
        return list;
    }

    /**
     * 查询范围内的机构、职级
     * @param checkIDs  考核id
     */
    @Override
    public List<RangeOrgProfession> listRangeOrgProfession(String[] checkIDs){
        return checkObjRangeDao.listRangeOrgProfession(checkIDs);
    }

    @Override
    public List<CheckUserModel> listCheckUser(CheckObjRangeQuery<CheckUserModel> query){
        // The code is forced to "user" whatever the caller sent, so this always reads user ranges.
        query.setSearchEntityCode("user");
        List<CheckUserModel> listCheckUserModel = checkObjRangeDao.listCheckUserModel(query);

        if(listCheckUserModel != null && !listCheckUserModel.isEmpty()){
            String[] userIDs = listCheckUserModel.stream().map(CheckUserModel::getEntityID).toArray(String[]::new);

            // Only the ID array is passed to the user service; the first argument is null.
            List<UserModel> data = ouserFeignClient.listUserInfo(null, userIDs).getData();

            if(data != null && !data.isEmpty()){
                listCheckUserModel.stream().forEach(item -> {
                    // A stored user ID with no remote match gets the fields of a new UserModel, so
                    // userID is overwritten with that default rather than kept.
                    UserModel orElse = data.stream().filter(user -> user.getUserId().equals(item.getEntityID())).findFirst().orElse(new UserModel());
                    item.setUserID(orElse.getUserId());
                    item.setName(orElse.getName());
                    item.setPositionClass(orElse.getPositionClass());
                    item.setMobileNumber(orElse.getMobileNumber());
                    item.setGender(orElse.getGender());
                });
                return listCheckUserModel;
            }

            // When the user service returns no data, the caller gets an empty list even though
            // range rows exist.
            return Collections.emptyList();
        }

        return Collections.emptyList();
    }

    /**
     * 根据条件删除考核范围数据
     * @param entityIDs 业务ID
     * @param checkID   考核ID
     * @param entityCode    范围编码
     * @return 删除的条数
     */
    @Override
    public int deleteObjRangeByCondition(String[] entityIDs, String checkID, String entityCode){
        // The DAO's count is passed through unchanged; the controller's deleteUser ignores it.
        return checkObjRangeDao.deleteObjRangeByCondition(entityIDs, checkID, entityCode);
    }
}
