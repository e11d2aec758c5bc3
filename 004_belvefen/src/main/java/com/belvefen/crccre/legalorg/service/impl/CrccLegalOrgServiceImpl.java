/*
 * Fetches an organisation tree and a business-license map from a remote HTTP service through the
 * injected RestTemplate. Both methods build the same request: an Authorization header taken from
 * the static token map in TaskGetToken, an empty form body, and a GET to a URL made of the
 * configured base address, the organisation code and a fixed suffix. The response is bound to
 * LegalOrg or to a raw Map, and any status other than 200 yields null.
 */
package com.belvefen.crccre.legalorg.service.impl;

import com.belvefen.crccre.config.CrccreProperties;
import com.belvefen.crccre.legalorg.bean.Certificates;
import com.belvefen.crccre.legalorg.bean.LegalOrg;
import com.belvefen.crccre.legalorg.service.CrccLegalOrgService;
import com.belvefen.crccre.task.TaskGetToken;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

@Service
public class CrccLegalOrgServiceImpl implements CrccLegalOrgService  {
	@Autowired
	private   RestTemplate restTemplate;
	@Autowired
	private CrccreProperties crccreProperties;
	@Override
	public LegalOrg getLegalTree(String lengName) {
		HttpHeaders requestHeaders = new HttpHeaders();
		// The header carries whatever is stored under "token" in the shared map at the moment of
		// the call, cast to String.
		requestHeaders.add("Authorization", (String)TaskGetToken.codeMap.get("token"));
		MultiValueMap<String, String> requestBody = new LinkedMultiValueMap<String, String>();
		HttpEntity<MultiValueMap> requestEntity = new HttpEntity<MultiValueMap>(requestBody, requestHeaders);
		// The code is joined in as is; for code ABC the URL is the configured orgurl followed by
		// /ABC/tree.
		String orgTreeUrl = crccreProperties.getOrgurl()+"/"+lengName+"/tree";
		ResponseEntity<LegalOrg> entity = restTemplate.exchange(orgTreeUrl, HttpMethod.GET, requestEntity, LegalOrg.class);
		// Only exactly 200 returns the body; other success codes such as 204 also return null, so
		// callers must handle null.
		if(entity.getStatusCodeValue()==200){
			return  (LegalOrg)entity.getBody();
		}else {
			return  null;
		}
	}

	@Override
	public Map<String, Certificates> getCertificates(String lengName) {
		HttpHeaders requestHeaders = new HttpHeaders();
		requestHeaders.add("Authorization", (String)TaskGetToken.codeMap.get("token"));
		MultiValueMap<String, String> requestBody = new LinkedMultiValueMap<String, String>();
		HttpEntity<MultiValueMap> requestEntity = new HttpEntity<MultiValueMap>(requestBody, requestHeaders);
		// The request is the same as in getLegalTree but uses the /businesslicenses suffix; the
		// body is bound to a plain Map and returned with an unchecked cast, and no Certificates
		// objects are built here.
		String orgTreeUrl = crccreProperties.getOrgurl()+"/"+lengName+"/businesslicenses";
		ResponseEntity<Map> entity = restTemplate.exchange(orgTreeUrl, HttpMethod.GET, requestEntity, Map.class);
		if(entity.getStatusCodeValue()==200){
			return  (Map)entity.getBody();
		}else {
			return  null;
		}
	}
}
