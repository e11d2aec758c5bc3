/*
 * Lookup contract for dimension tables. Position classes, job states, training types, training
 * categories and coverages can each be listed in full, and three of them can also be fetched by
 * ID. It also resolves a year string to an ID.
 */
package com.belvefen.pd.elearning.syncmessage.service.dimensionservice;

import java.util.List;

public interface DimensionService {
    /**
     * 根据年份查找ID
     */
    String getIDByTime(String searchYear);


    /**
     * 查找所有岗位类别
     */
    List<PositionClass> listAllPositionClass();


    /**
     * 查找所有岗位状态
     */
    List<DataJobState> listAllJobState();


    List<TrainingType> listAllTrainingType();

    TrainingType getTrainingTypeByID(String trainingTypeID);


    List<TrainingCategory> listAllTrainingCategory();

    TrainingCategory getTrainingCategoryByID(String trainingCategoryID);

    List<DataCoverage> listAllDataCoverage();

    DataCoverage getDataCoverageByID(String coverageID);

}
