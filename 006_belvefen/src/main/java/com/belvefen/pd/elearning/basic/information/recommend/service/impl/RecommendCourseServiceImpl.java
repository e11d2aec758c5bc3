/*
 * Course handler among the business services: it answers for search type "course", reads the
 * recommendation rows through the mapper, then fetches course details for all their business IDs
 * in one remote call and attaches a matching course to each row. Rows with no matching course get
 * an empty Course, so every returned row has a non-null course marked with content type 1.
 */
package com.belvefen.pd.elearning.basic.information.recommend.service.impl;

import com.belvefen.pd.elearning.basic.information.recommend.client.bean.CourseFeignBean;
import com.belvefen.pd.elearning.basic.information.recommend.client.course.Course;
import com.belvefen.pd.elearning.basic.information.recommend.client.course.CourseFeignClient;
import com.belvefen.pd.elearning.basic.information.recommend.dao.RecommendDao;
import com.belvefen.pd.elearning.basic.information.recommend.service.RecommendBusiness;
import com.belvefen.pd.elearning.basic.information.recommend.service.RecommendBusinessService;
import com.belvefen.pd.elearning.basic.information.recommend.service.RecommendQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RecommendCourseServiceImpl implements RecommendBusinessService {

	@Autowired
	private RecommendDao recommendDao;

	@Autowired
	private CourseFeignClient courseFeignClient;

	@Override
	public boolean isSupport(String type) {
		// Constant first, so a null type just returns false.
		return "course".equals(type);
	}

	@Override
	public List<RecommendBusiness> listRecommend(RecommendQuery<RecommendBusiness> query) {
		List<RecommendBusiness> listRecommend = recommendDao.listRecommend(query);
		if (null == listRecommend || listRecommend.isEmpty()) {
			// A fresh list, never null, and no remote call when nothing matched.
			return new ArrayList<>();
		}
		List<String> businessIDs = listRecommend.stream().map(RecommendBusiness::getBusinessID)
				.collect(Collectors.toList());
		// 查询课程信息
		CourseFeignBean courseFeignBean = new CourseFeignBean();
		courseFeignBean.setIds(businessIDs.toArray(new String[businessIDs.size()]));
		courseFeignBean.setUserID(query.getSearchUserID());
		List<Course> courses = courseFeignClient.listCourseInfos(courseFeignBean).getData();
		listRecommend.stream().forEach(recommend -> {
			// Linear search per row; a business ID is matched to the course whose courseID equals
			// it, and the first hit wins.
			Optional<Course> findFirst = courses.stream()
					.filter(course -> course.getCourseID().equals(recommend.getBusinessID())).findFirst();
			Course orElse = findFirst.orElse(new Course());
			orElse.setContentType(1);
			recommend.setCourse(orElse);
		});
		return listRecommend;
	}

}
