/*
 * Spring service that implements EvaluateService on top of the MyBatis mapper, with one step of
 * its own. listEvaluateModel loads view models and then makes one batched call to the
 * user-organization Feign client. It copies each evaluator's name, user name, organization and
 * position class onto the matching model.
 */
package com.belvefen.pd.elearning.basic.information.evaluate.service.impl;

import com.belvefen.pd.elearning.basic.information.basic.information.feign.MsOuserFeignClient;
import com.belvefen.pd.elearning.basic.information.basic.information.feign.UserOrgInfo;
import com.belvefen.pd.elearning.basic.information.evaluate.dao.EvaluateDao;
import com.belvefen.pd.elearning.basic.information.evaluate.service.Evaluate;
import com.belvefen.pd.elearning.basic.information.evaluate.service.EvaluateQuery;
import com.belvefen.pd.elearning.basic.information.evaluate.service.EvaluateService;
import com.belvefen.pd.elearning.basic.information.evaluate.web.model.EvaluateModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EvaluateServiceImpl implements EvaluateService {
	@Autowired
	private EvaluateDao evaluateDao;

	@Autowired
	private MsOuserFeignClient msOuserFeignClient;

	@Override
	public void addEvaluate(Evaluate evaluate) {
		evaluateDao.addEvaluate(evaluate);
	}

	@Override
	public void updateEvaluate(Evaluate evaluate) {
		evaluateDao.updateEvaluate(evaluate);
	}

	@Override
	public void deleteEvaluate(String[] ids) {
		// The mapper's deleted-row count is dropped, so callers cannot tell how many ids matched.
		evaluateDao.deleteEvaluate(ids);
	}

	@Override
	public Evaluate getEvaluate(String evaluateID) {
		return evaluateDao.getEvaluate(evaluateID);
	}

	@Override
	public List<Evaluate> listEvaluate(EvaluateQuery<Evaluate> query) {

		return evaluateDao.listEvaluate(query);
	}

	@Override
	public List<Evaluate> listGroupBySourceID(EvaluateQuery<Evaluate> query) {

		return evaluateDao.listGroupBySourceID(query);
	}

	@Override
	public List<EvaluateModel> listEvaluateModel(EvaluateQuery<EvaluateModel> query) {
		List<EvaluateModel> list = this.evaluateDao.listEvaluateModel(query);
		// Returning early on an empty result means no remote call is made with an empty id array;
		// a null result is handed back as it is.
		if(list ==null || list.isEmpty()){
			return list;
		}

		// fill in the user and organization details of each evaluator from the user service
		String[] userIDs = list.stream().map(EvaluateModel::getUserID).toArray(String[]::new);
		// IDs are sent in list order, one per evaluation, so a user with three evaluations appears
		// three times in the array.
		List<UserOrgInfo> users = this.msOuserFeignClient.listUserOrg(userIDs).getData();
		list.stream().forEach(eval ->{
			// Each evaluation does a linear scan of the returned users, and eval.getUserID() must
			// be non-null or equals throws. For example, take evaluations by A, A and B where the
			// client returns only A: the first two get A's details. B's evaluation falls back to a
			// fresh UserOrgInfo, so its four fields take that object's defaults and nothing fails.
			UserOrgInfo orElse = users.stream().filter(user -> eval.getUserID().equals(user.getUserId())).findFirst().orElse(new UserOrgInfo());
			eval.setName(orElse.getName());
			eval.setUserName(orElse.getUserName());
			eval.setUnit(orElse.getOrganizationName());
			eval.setRank(orElse.getPositionClass());
		});
		return list;
	}


}
