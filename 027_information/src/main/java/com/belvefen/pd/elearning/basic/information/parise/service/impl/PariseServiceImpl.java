/*
 * Adds and removes likes through PariseDao and refreshes an item's praise number after each
 * change. addParise runs in one transaction: it looks for a like by the same user on the same
 * item, inserts only if none is found and then refreshes the number, and it throws if a like
 * already exists.
 */
package com.belvefen.pd.elearning.basic.information.parise.service.impl;

import com.belvefen.pd.elearning.basic.information.parise.dao.PariseDao;
import com.belvefen.pd.elearning.basic.information.parise.service.PariseService;
import com.belvefen.pd.elearning.basic.information.parise.service.PcParise;
import com.belvefen.pd.elearning.basic.information.parise.service.PcPariseQuery;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PariseServiceImpl implements PariseService {

    @Autowired
    private PariseDao pariseDao;

    @Override
    @Transactional
    public void addParise(PcParise parise) throws Exception {
        PcPariseQuery query = new PcPariseQuery();
        query.setSearchInformationId(parise.getInformationId());
        query.setSearchUserId(parise.getUserId());
        // Only informationId and userId are set, so any earlier like by this user on this item
        // matches, whatever its channel or time.
        List<PcParise> list = pariseDao.listParise(query);
        if (list.size() == 0) {
            pariseDao.addParise(parise);
            // This runs after the insert, so a number derived from the like rows includes the new
            // one; on the duplicate path it is not called.
            pariseDao.updatePraiseNumber(parise.getInformationId());
        } else {
            throw new Exception("已点赞");
        }
    }

    @Override
    public void deleteParise(String userId, String informationId) {
        pariseDao.deleteParise(userId, informationId);
        // This is called whether or not a row was deleted, and the method has no @Transactional of
        // its own.
        pariseDao.updatePraiseNumber(informationId);
    }

    @Override
    public List<PcParise> listParise(PcPariseQuery query) {
        return pariseDao.listParise(query);
    }

    @Override
    public void updatePraiseNumber(String informationId) {
        pariseDao.updatePraiseNumber(informationId);
    }
}
