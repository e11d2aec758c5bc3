/*
 * Implements the information service by passing most calls straight to InformationDao, and adds
 * category handling around adding and listing. Adding a record also writes a link row through the
 * category service when a category ID is given. Both category-filtered list methods turn the one
 * requested category ID into an array of IDs by asking the remote basic service through
 * MsBasicFeignClient, then store that array on the query before the DAO runs. The two methods use
 * different remote calls and different DAO queries.
 */
package com.belvefen.pd.elearning.basic.information.basic.information.service.impl;

import com.belvefen.pd.elearning.basic.information.basic.information.dao.InformationDao;
import com.belvefen.pd.elearning.basic.information.basic.information.feign.FeignListDate;
import com.belvefen.pd.elearning.basic.information.basic.information.feign.MsBasicFeignClient;
import com.belvefen.pd.elearning.basic.information.basic.information.feign.Tree;
import com.belvefen.pd.elearning.basic.information.basic.information.service.AuthUser;
import com.belvefen.pd.elearning.basic.information.basic.information.service.Information;
import com.belvefen.pd.elearning.basic.information.basic.information.service.InformationQuery;
import com.belvefen.pd.elearning.basic.information.basic.information.service.InformationService;
import com.belvefen.pd.elearning.basic.information.basic.informationcategory.service.InformationCategory;
import com.belvefen.pd.elearning.basic.information.basic.informationcategory.service.impl.InformationCategoryServiceImpl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InformationServiceImpl implements InformationService {

    @Autowired
    private InformationDao informationDao;
    @Autowired
    private InformationCategoryServiceImpl categoryServiceImpl;
    @Autowired
    private MsBasicFeignClient msBasicFeignClient;

    @Override
    public void addInformation(Information information, AuthUser authUser) throws Exception {

        // The record is inserted first because the category link below reads its information ID
        // from this same object, so that ID must be set by the time the insert returns.
        informationDao.addInformation(information);
        information.setInformationID(information.getInformationID());
        //添加资讯分类材料关联表
        if (information.getCategoryID() != null && !"".equals(information.getCategoryID())) {
            // A null or empty category ID skips this block, so the record is saved with no
            // category link; otherwise one link row carries the category ID, name and information
            // ID.
            InformationCategory category = new InformationCategory();
            category.setCategoryID(information.getCategoryID());
            category.setCategoryName(information.getCategoryName());
            category.setInformationID(information.getInformationID());
            categoryServiceImpl.addInformationCategory(category);
        }
    }

    @Override
    public void updateInformation(Information information) {

        informationDao.updateInformation(information);
    }

    @Override
    public void deleteInformation(String[] ids) {

        informationDao.deleteInformation(ids);
    }

    @Override
    public Information getInformation(String id) {

        return informationDao.getInformation(id);
    }

    @Override
    public List<Information> listInformation(InformationQuery query) {

        // Only a non-empty search category ID triggers the remote lookup; otherwise the query
        // reaches the DAO unchanged.
        if (query.getSearchCategoryID() != null && !"".equals(query.getSearchCategoryID())) {
            FeignListDate<String> childCategoryID = msBasicFeignClient.getChildCategoryID(query.getSearchCategoryID());
            List<String> data = childCategoryID.getData();
            // If the remote call returns a null or empty list, searchCategoryIDs keeps whatever
            // value the query already had, so a category with no children does not clear it.
            if (data != null && !data.isEmpty()) {
                query.setSearchCategoryIDs(data.toArray(new String[0]));
            }
        }
        return informationDao.listInformation(query);
    }

    @Override
    public void updateInformationRecommendState(String id, String state) {

        // A new object carrying only the ID and the state goes to the general update, so every
        // other field on it is null.
        Information information = new Information();
        information.setInformationID(id);
        information.setState(state);
        informationDao.updateInformation(information);
    }

    @Override
    public List<Information> listInformationHasChild(InformationQuery query) {

        //按分类编码取分类树，收集其中所有分类ID
        if (query.getSearchCategoryID() != null && !"".equals(query.getSearchCategoryID())) {
            // Two remote calls run in order: the category's code comes from its tree node by ID,
            // then the code selects the tree list. Null data from either call throws a
            // NullPointerException here or at the size call below.
            String cateCode = msBasicFeignClient.treeByID(query.getSearchCategoryID()).getData().getCategoryCode();
            List<Tree> treeList = msBasicFeignClient.listTree(cateCode).getData();
            String[] searchCategoryIDs = new String[treeList.size()];
            int i = 0;
            // The IDs are copied in list order, so three tree nodes give an array of length three,
            // in the same order.
            for (Tree tree : treeList) {
                searchCategoryIDs[i] = tree.getCategoryID();
                i++;
            }
            query.setSearchCategoryIDs(searchCategoryIDs);
        }
        // This uses listInformationChild, not the listInformation query used by the other category
        // search.
        return informationDao.listInformationChild(query);
    }

    @Override
    public void updateInformationPrderNum(Information information) {

        informationDao.updateInformationOrderNum(information);
    }

    @Override
    public List<Information> listInformationNoCategory(InformationQuery query) {

        // No category IDs are resolved here, so the query goes to the DAO exactly as the caller
        // built it.
        List<Information> listInformationNoCategory = informationDao.listInformationNoCategory(query);

        return listInformationNoCategory;
    }

    @Override
    public Information getInformationNoCategory(String id) {

        return informationDao.getInformationNoCategory(id);
    }

}
