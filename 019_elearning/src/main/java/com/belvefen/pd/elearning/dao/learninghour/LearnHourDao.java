/*
 * Declares the MyBatis queries behind LearnHourService. Most of them take a LearnHourQuery bound
 * under the name "query", so mapper SQL reads its criteria through its getters, for example
 * query.searchYear. The service passes most results straight through and changes only two: it
 * converts the person total and reshapes the per-year rows.
 */
package com.belvefen.pd.elearning.dao.learninghour;

import com.belvefen.pd.elearning.client.classes.TrainingClass;
import com.belvefen.pd.elearning.service.learninghour.HisLearnHour;
import com.belvefen.pd.elearning.service.learninghour.LearnHour;
import com.belvefen.pd.elearning.service.learninghour.LearnHourQuery;

import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface LearnHourDao {
    /**
     * 用户学时查询
     * @param query
     * @return
     */
	public Double countLhByPerson(@Param(value = "query") LearnHourQuery query);

	public List<HisLearnHour> getFaceHisHourByUser(@Param(value = "query") LearnHourQuery query);

	public List<HisLearnHour> getOnlineHisHourByUser(@Param(value = "query") LearnHourQuery query);

    public List<LearnHour> getHourByCourse(@Param(value = "query") LearnHourQuery query);

    /**
     * Rows come back as maps keyed by column name. The service expects CLASS_YEAR and CLASS_HOUR
     * in each row. Unlike the other methods, it takes two plain parameters named userID and years
     * instead of a query object.
     */
    public List<HashMap<String,Object>> otherClassHour(@Param("userID") String userID, @Param("years") String[] years);

    public List<TrainingClass> listOtherUnitsClass(@Param(value = "query") LearnHourQuery<TrainingClass> query);

}
