package com.belvefen.pd.elearning.basic.information.parise.dao;

import com.belvefen.pd.elearning.basic.information.parise.service.PcParise;
import com.belvefen.pd.elearning.basic.information.parise.service.PcPariseQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Praise of information items (table k_information_praise).
 */
@Mapper
public interface PariseDao {

    void addParise(PcParise parise);

    void deleteParise(@Param("userId") String userId, @Param("informationId") String informationId);

    List<PcParise> listParise(@Param("query") PcPariseQuery query);

    /** Sets the information item's praise number to the count of its praise. */
    void updatePraiseNumber(@Param("informationId") String informationId);
}
