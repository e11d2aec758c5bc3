/*
 * Spring implementation of DimensionService. Each method forwards its argument to the injected
 * DimensionDao and returns the DAO's result unchanged. This layer adds no caching, filtering, null
 * handling or error translation, so empty lists and unknown IDs behave exactly as the DAO does.
 */
package com.belvefen.pd.elearning.syncmessage.service.dimensionservice.impl;

import com.belvefen.pd.elearning.syncmessage.dao.dimensiondao.DimensionDao;
import com.belvefen.pd.elearning.syncmessage.service.dimensionservice.DataCoverage;
import com.belvefen.pd.elearning.syncmessage.service.dimensionservice.DataJobState;
import com.belvefen.pd.elearning.syncmessage.service.dimensionservice.DimensionService;
import com.belvefen.pd.elearning.syncmessage.service.dimensionservice.PositionClass;
import com.belvefen.pd.elearning.syncmessage.service.dimensionservice.TrainingCategory;
import com.belvefen.pd.elearning.syncmessage.service.dimensionservice.TrainingType;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DimensionServiceImpl implements DimensionService {
    /**
     * Injected by Spring; a hand-built instance left unwired throws NullPointerException on every
     * call.
     */
    @Autowired
    private DimensionDao dimensionDao;

    @Override
    public String getIDByTime(String searchYear) {
        return dimensionDao.getIDByTime(searchYear);
    }

    @Override
    public List<PositionClass> listAllPositionClass() {
        return dimensionDao.listAllPositionClass();
    }

    @Override
    public List<DataJobState> listAllJobState() {
        return dimensionDao.listAllJobState();
    }

    @Override
    public List<TrainingType> listAllTrainingType() {
        return dimensionDao.listAllTrainingType();
    }

    @Override
    public TrainingType getTrainingTypeByID(String trainingTypeID) {
        return dimensionDao.getTrainingTypeByID(trainingTypeID);
    }

    @Override
    public List<TrainingCategory> listAllTrainingCategory() {
        return dimensionDao.listAllTrainingCategory();
    }

    @Override
    public TrainingCategory getTrainingCategoryByID(String trainingCategoryID) {
        return dimensionDao.getTrainingCategoryByID(trainingCategoryID);
    }

    @Override
    public List<DataCoverage> listAllDataCoverage() {
        return dimensionDao.listAllDataCoverage();
    }

    @Override
    public DataCoverage getDataCoverageByID(String coverageID) {
        return dimensionDao.getDataCoverageByID(coverageID);
    }
}
