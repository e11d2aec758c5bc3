/*
 * Service contract for hot words that mirrors the mapper, except that delete returns nothing
 * instead of a row count.
 */
package com.belvefen.pd.elearning.course.hotsword.service;

import java.util.List;

public interface HotsWordService {

    public void addHotsWord(HotsWord hotsWord);

    public void updateHotsWord(HotsWord hotsWord);

    public void deleteHotsWord(String[] hotsWordID);

    public HotsWord getHotsWord(String hotsWordID);

    public List<HotsWord> listHotsWord(HotsWordQuery query);
}
