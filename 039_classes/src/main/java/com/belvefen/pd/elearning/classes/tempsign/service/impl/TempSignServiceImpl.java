/*
 * Passes every temp sign-in operation straight to TempSignDao, with no checks or changes of its
 * own. It covers both the sign-in records and the link rows that tie class users to a sign-in.
 * Results and any exceptions from the DAO reach the caller unchanged.
 */
package com.belvefen.pd.elearning.classes.tempsign.service.impl;

import com.belvefen.pd.elearning.classes.tempsign.dao.TempSignDao;
import com.belvefen.pd.elearning.classes.tempsign.service.KTempSignUser;
import com.belvefen.pd.elearning.classes.tempsign.service.KTempSignUserQuery;
import com.belvefen.pd.elearning.classes.tempsign.service.TempSign;
import com.belvefen.pd.elearning.classes.tempsign.service.TempSignQuery;
import com.belvefen.pd.elearning.classes.tempsign.service.TempSignService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 临时签到表业务实现类
 */
@Service
public class TempSignServiceImpl implements TempSignService{

	/**
	 * Injected by Spring, and the only source of data for every method below.
	 */
	@Autowired
	private TempSignDao tempSignDao;

	@Override
	public void addTempSign(TempSign tempSign){
		tempSignDao.addTempSign(tempSign);
	}

	@Override
	public void updateTempSign(TempSign tempSign){
		tempSignDao.updateTempSign(tempSign);
	}

	/**
	 * The whole ID array goes to the DAO in one call, so how batches and an empty array are
	 * handled depends on the DAO.
	 */
	@Override
	public void deleteTempSign(String[] ids){
		tempSignDao.deleteTempSign(ids);
	}

	@Override
	public TempSign getTempSign(String id) {
		return tempSignDao.getTempSign(id);
	}

	@Override
	public List<TempSign> listTempSign(TempSignQuery query){
		return tempSignDao.listTempSign(query);
	}

	@Override
	public void addKTempSignUser(KTempSignUser kTempSignUser) {
		tempSignDao.addKTempSignUser(kTempSignUser);
	}

	@Override
	public List<KTempSignUser> listKTempSignUser(KTempSignUserQuery query) {
		return tempSignDao.listKTempSignUser(query);
	}

}
