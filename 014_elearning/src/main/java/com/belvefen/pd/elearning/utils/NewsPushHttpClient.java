package com.belvefen.pd.elearning.utils;

import com.belvefen.kcloud.core.utils.SpringBeanUtils;

import java.util.HashMap;
import java.util.Map;

import org.springframework.web.client.RestTemplate;

/**
 * Client of the push server that sends news to the users' devices (news-push.url): a device news is
 * a title and a text for the devices named by their news IDs (comma separated), with the data the
 * app opens it with.
 */
public class NewsPushHttpClient {

	private static final RestTemplate REST = new RestTemplate();

	/**
	 * Posts the news to the push server and gives its answer.
	 */
	public static String sendDeviceNews(String title, String content, String newsIds, Map<String, Object> param) {
		Map<String, Object> news = new HashMap<>();
		news.put("title", title);
		news.put("content", content);
		news.put("newsIds", newsIds);
		news.put("param", param);
		String url = SpringBeanUtils.getApplicationContext().getEnvironment().getRequiredProperty("news-push.url");
		return REST.postForObject(url, news, String.class);
	}
}
