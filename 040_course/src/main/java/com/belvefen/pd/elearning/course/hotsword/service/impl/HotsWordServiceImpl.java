/*
 * Service layer for hot search words. It passes every call straight to the injected HotsWordDao
 * and adds no checks, transformation or transaction handling of its own, so whatever the DAO
 * returns or throws reaches the controller unchanged.
 */
package com.belvefen.pd.elearning.course.hotsword.service.impl;

import com.belvefen.pd.elearning.course.hotsword.dao.HotsWordDao;
import com.belvefen.pd.elearning.course.hotsword.service.HotsWord;
import com.belvefen.pd.elearning.course.hotsword.service.HotsWordQuery;
import com.belvefen.pd.elearning.course.hotsword.service.HotsWordService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 热搜词汇接口实现
 */
@Service
public class HotsWordServiceImpl implements HotsWordService {
    @Autowired
    private HotsWordDao hotsWordDao;

    @Override
    public void addHotsWord(HotsWord hotsWord) {
        //新增热搜词汇
        hotsWordDao.addHotsWord(hotsWord);
    }

    @Override
    public void updateHotsWord(HotsWord hotsWord) {
        //更新热搜词汇
        hotsWordDao.updateHotsWord(hotsWord);
    }

    @Override
    public void deleteHotsWord(String[] ids) {
        //删除热搜词汇
        hotsWordDao.deleteHotsWord(ids);
    }

    /**
     * Returns the DAO's result as it is, so an unknown id gives back whatever the DAO returns when
     * no row matches.
     */
    @Override
    public HotsWord getHotsWord(String id) {
        return hotsWordDao.getHotsWord(id);
    }

    @Override
    public List<HotsWord> listHotsWord(HotsWordQuery query) {
        //分页查询热搜词汇信息
        return hotsWordDao.listHotsWord(query);
    }
}
