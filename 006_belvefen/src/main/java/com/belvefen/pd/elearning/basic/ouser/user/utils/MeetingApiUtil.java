/*
 * Talks to a remote meeting service's user REST API with OkHttp and builds the HS256 JWTs that API
 * expects. getJwt signs an issuer and expiry claim with an API key and secret. createUser and
 * getZak take that token and send it as a bearer authorization header. createUser posts a UserApi
 * wrapper serialised by json-lib. getZak fetches a per-user token and pulls its "token" field out
 * of the JSON reply. Each HTTP method builds its own OkHttpClient and runs the call synchronously,
 * so the calling thread blocks until the response arrives.
 */
package com.belvefen.pd.elearning.basic.ouser.user.utils;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.json.JSONObject;

public class MeetingApiUtil {
	/**
	 * Marker inside GET_ZAK_URL that getZak replaces with the user's email.
	 */
	private static final String USERID_MARK = "{userID}";

	private static final String CREATE_USER_URL = "https://zapi.zhumu.com/v2/users";//创建用户
	private static final String GET_ZAK_URL     = "https://zapi.zhumu.com/v2/users/"+USERID_MARK+"/token?ttl=3600&type=zak";//获取zak

	/**
	 * Counts characters in the range U+4E00 to U+9FA5. The pattern has no capture groups, so
	 * groupCount() is 0 and the inner loop adds exactly one per match; for example "ab中文1" gives
	 * 2.
	 */
	public static int getChineseNum(String str) {
		//统计中文字符
		int count = 0;
		String regEx = "[\\u4e00-\\u9fa5]";
		Pattern p = Pattern.compile(regEx);
		//str为需要判断的字符串
		Matcher m = p.matcher(str);
		while (m.find()) {
			for (int i = 0; i <= m.groupCount(); i++) {
				count = count + 1;
			}
		}
		return count;
	}

	/**
	 * 创建用户
	 * @param name
	 * @param email
	 * @param jwt
	 * @param password
	 * @return
	 * @throws Exception
	 */
	public static String createUser(String name,String email,String jwt,String password)throws Exception{
		// Builds the payload with action ACTION_CREATE and a UserInfo of type 1 carrying the
		// email, name and password. It then posts the payload as JSON with the JWT as a bearer
		// token.
		OkHttpClient client = new OkHttpClient();
		MediaType mediaType = MediaType.parse("application/json");
		UserApi ua = new UserApi();
		ua.setAction(UserApi.ACTION_CREATE);
		UserInfo userInfo = new UserInfo();
		userInfo.setEmail(email);
		userInfo.setFirst_name(name);
		userInfo.setType(1);
		userInfo.setPassword(password);
		ua.setUser_info(userInfo);
		net.sf.json.JSONObject jsonObject = net.sf.json.JSONObject.fromObject(ua);
		RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
		Request request = new Request.Builder()
				.url(CREATE_USER_URL)
				.post(body)
				.addHeader("content-type", "application/json")
				.addHeader("authorization", "Bearer "+jwt)
				.build();

		Response response = client.newCall(request).execute();
		// Returns the raw body text whatever the HTTP status, leaving the parsing to the caller.
		return response.body().string();

	}

	/**
	 * 获取zak
	 * @param email
	 * @param jwt
	 * @return
	 * @throws IOException
	 */
	public static String getZak(String email,String jwt)throws IOException{
		OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder()
				.url(GET_ZAK_URL.replace(USERID_MARK,email))
				.get()
				.addHeader("authorization", "Bearer "+jwt)
				.build();
		Response response = client.newCall(request).execute();
		String string = response.body().string();
		net.sf.json.JSONObject jo = net.sf.json.JSONObject.fromObject(string);
		// json-lib turns the reply object into a Map, and only its "token" entry is returned.
		Map<String,String> o = (Map<String,String>)net.sf.json.JSONObject.toBean(jo,Map.class);
		return o.get("token");
	}

	/**
	 * Sets exp to the current Unix time in seconds plus 3600. For example, at 1,700,000,000 the
	 * claim is 1,700,003,600, so the token is valid for one hour.
	 */
	public static String getJwt(String apiKey,String apiSecret){
		//1小时过期
		Date now = new Date();
		long time = now.getTime()/1000;
		long exp =time+3600;
		String jwt = Jwts.builder()
				.setHeaderParam("alg", SignatureAlgorithm.HS256)
				.setHeaderParam("typ", "JWT")
				.claim("iss",apiKey)
				.claim("exp", exp)
				.signWith(SignatureAlgorithm.HS256, apiSecret.getBytes())
				.compact();
		return jwt;
	}

	/**
	 * app的jwt
	 *
	 * @return
	 */
	public static String getAppJwt(){
		Date now = new Date();
		long time = now.getTime()/1000;
		long exp =time+3600;
		String jwt = Jwts.builder()
				.setHeaderParam("alg", SignatureAlgorithm.HS256)
				.setHeaderParam("typ", "JWT")
				.claim("appKey","YOUR_APP_KEY")//App Key
				.claim("iat", time)
				.claim("exp", exp)
				.claim("tokenExp",exp)
				//App Secret
				.signWith(SignatureAlgorithm.HS256, "YOUR_APP_SECRET".getBytes())
				.compact();
		return jwt;
	}
}
