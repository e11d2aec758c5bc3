/*
 * Spring service that hands each call straight to the mapper with no checks or extra steps, so all
 * lookups and validation for adding happen in the controller.
 */
package com.belvefen.pd.elearning.classes.tempsignuser.service.impl;

import com.belvefen.pd.elearning.classes.tempsignuser.dao.KTempSignUserDao;
import com.belvefen.pd.elearning.classes.tempsignuser.service.KTempSignUser;
import com.belvefen.pd.elearning.classes.tempsignuser.service.KTempSignUserQuery;
import com.belvefen.pd.elearning.classes.tempsignuser.service.KTempSignUserService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @explain：临时签到用户关联信息
 */
@Service
public class KTempSignUserServiceImpl implements KTempSignUserService {

	/**
	 * Mapper proxy injected by Spring; it is the only state this service holds.
	 */
	@Autowired
	private KTempSignUserDao kTempSignUserDao;



	@Override
	public void addKTempSignUser(KTempSignUser tempSignUser) {
		kTempSignUserDao.addKTempSignUser(tempSignUser);
	}

	@Override
	public void updateKTempSignUser(KTempSignUser tempSignUser) {
		kTempSignUserDao.updateKTempSignUser(tempSignUser);
	}

	@Override
	public void deleteKTempSignUser(String[] ids) {
		// The row count the mapper returns is dropped, so callers cannot tell how many rows were
		// removed.
		kTempSignUserDao.deleteKTempSignUser(ids);
	}

	@Override
	public KTempSignUser getKTempSignUser(String tempSignUserID) {
		return kTempSignUserDao.getKTempSignUser(tempSignUserID);
	}

	@Override
	public List<KTempSignUser> listKTempSignUser(KTempSignUserQuery query) {
		return kTempSignUserDao.listKTempSignUser(query);
	}
}
