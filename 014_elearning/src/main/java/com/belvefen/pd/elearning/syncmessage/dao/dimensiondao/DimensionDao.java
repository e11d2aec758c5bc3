package com.belvefen.pd.elearning.syncmessage.dao.dimensiondao;

import com.belvefen.pd.elearning.syncmessage.service.dimensionservice.DataCoverage;
import com.belvefen.pd.elearning.syncmessage.service.dimensionservice.DataJobState;
import com.belvefen.pd.elearning.syncmessage.service.dimensionservice.PositionClass;
import com.belvefen.pd.elearning.syncmessage.service.dimensionservice.TrainingCategory;
import com.belvefen.pd.elearning.syncmessage.service.dimensionservice.TrainingType;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface DimensionDao {

    /**
     * 获取时间维度数据id
     *
     * @param year 年
     * @return id
     */
    String getIDByTime(@Param("year") String year);

    /**
     * 获取所有职务层次信息
     *
     * @return List<PositionClass>
     */
    List<PositionClass> listAllPositionClass();

    /**
     * 获取所有人员属地信息
     *
     * @return List<DataJobState>
     */
    List<DataJobState> listAllJobState();

    /**
     * 获取所有培训类别信息
     *
     * @return List<TrainingType>
     */
    List<TrainingType> listAllTrainingType();

    /**
     * 根据培训类别id查询培训类别信息
     *
     * @param trainingTypeID 培训类别id
     * @return TrainingType
     */
    TrainingType getTrainingTypeByID(@Param("trainingTypeID") String trainingTypeID);

    /**
     * 获取所有培训种类信息
     *
     * @return List<TrainingCategory>
     */
    List<TrainingCategory> listAllTrainingCategory();

    /**
     * 根据培训种类id查询培训种类信息
     *
     * @param trainingCategoryID 培训种类id
     * @return TrainingCategory
     */
    TrainingCategory getTrainingCategoryByID(@Param("trainingCategoryID") String trainingCategoryID);

    /**
     * 获取所有学时覆盖范围
     *
     * @return List<DataCoverage>
     */
    List<DataCoverage> listAllDataCoverage();

    /**
     * 根据id查找学时覆盖范围名称
     *
     * @param coverageID 学时覆盖范围id
     * @return DataCoverage
     */
    DataCoverage getDataCoverageByID(@Param("coverageID") String coverageID);
}
