/*
 * Fills creation defaults before storing a contributor and passes other storage calls to
 * ContributorDao. It reorders by resolving a row to the contributor there, shifting the range
 * between target and source, then giving the source the target's number.
 */
package com.belvefen.pd.elearning.course.vod.contributor.service.impl;

import com.belvefen.pd.elearning.course.vod.contributor.dao.ContributorDao;
import com.belvefen.pd.elearning.course.vod.contributor.service.Contributor;
import com.belvefen.pd.elearning.course.vod.contributor.service.ContributorQuery;
import com.belvefen.pd.elearning.course.vod.contributor.service.ContributorService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ContributorServiceImpl implements ContributorService {

    @Autowired
    private ContributorDao contributorDao;

    @Override
    public void addContributor(Contributor contributor) {
        // New contributors are always enabled and stamped with the current time, overriding
        // whatever the request bound.
        contributor.setIsEnable(Contributor.IS_ENABLE_Y);
        contributor.setCreateDate(new Date());
        contributorDao.addContributor(contributor);
    }

    @Override
    public void updateContributor(Contributor contributor) {
        contributorDao.updateContributor(contributor);
    }

    @Override
    public void deleteContributor(String[] contributorIDs) {
        contributorDao.deleteContributor(contributorIDs);
    }

    @Override
    public Contributor getContributor(String contributorID) {
        return contributorDao.getContributor(contributorID);
    }

    @Override
    public List<Contributor> listContributor(ContributorQuery query) {
        return contributorDao.listContributor(query);
    }

    @Override
    @Transactional
    public void moveToRow(String parentID, int targetRow, String sourceID) {
        // The self-call to the other overload runs inside this method's transaction. If no
        // contributor sits at targetRow, id is null and the equals check below throws.
        String id = contributorDao.getIdByRow(parentID, targetRow);
        moveToRow(parentID, id, sourceID);
    }

    @Override
    @Transactional
    public void moveToRow(String parentID, String targetID, String sourceID) {
        // Moving a contributor onto itself changes nothing, so no order numbers are touched.
        if (targetID.equals(sourceID)) {
            return;
        }
        // Both IDs must have an order number, since a null Integer throws when unboxed in the
        // comparison.
        Integer tn = contributorDao.getOrderNum(targetID);
        Integer sn = contributorDao.getOrderNum(sourceID);

        // Moving down, e.g. source 2 to target 5, calls increaseOrderNum(parentID, 5, -1) and the
        // source then gets 5. Moving up, source 5 to target 2, calls it with 2 and 5 and the
        // source gets 2.
        if (tn > sn) {
            contributorDao.increaseOrderNum(parentID, tn, -1);
        } else if (tn < sn) {
            contributorDao.increaseOrderNum(parentID, tn, sn);
        }
        contributorDao.updateOrderNum(sourceID, tn);
    }
}
