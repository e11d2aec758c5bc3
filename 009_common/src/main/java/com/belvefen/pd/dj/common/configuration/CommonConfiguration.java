/*
 * Registers five cached TreeFactoryBean beans, each wrapping one injected tree source: unit orgs,
 * HR orgs, the party organization tree, the Dw tree and the full organization tree. Spring injects
 * the source fields first, then each bean method hands one of them to a new factory with caching
 * switched on.
 */
package com.belvefen.pd.dj.common.configuration;

import com.belvefen.pd.dj.common.manager.commontree.TreeFactoryBean;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.service.HrOrgService;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyunit.service.UnitOrgService;
import com.belvefen.pd.dj.common.module.partyorg.OrganizationAllTree;
import com.belvefen.pd.dj.common.module.partyorg.OrganizationDwTree;
import com.belvefen.pd.dj.common.module.partyorg.OrganizationTree;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class CommonConfiguration {

	/**
	 * Optional source: if no matching bean exists, the field stays null and that null is what
	 * orgTreeFactoryBean passes as its handler.
	 */
	@Autowired(required = false)
	private OrganizationTree organizationTree;
	@Autowired(required = false)
	private OrganizationAllTree organizationAllTree;

	/**
	 * The qualifier picks the bean named UnitOrgServiceImpl, and injection may leave it null like
	 * the optional trees above.
	 */
	@Autowired(required = false)
	@Qualifier("UnitOrgServiceImpl")
	private UnitOrgService unitOrgService;

	/**
	 * Required, so startup fails if no bean named HrOrgServiceImpl exists.
	 */
	@Autowired
	@Qualifier("HrOrgServiceImpl")
	private HrOrgService hrOrgService;
	
	@Autowired
	private OrganizationDwTree organizationDwTree;
	
	//配置单位信息树的读取策略，并提供缓存功能
	@Bean("unitTreeFactoryBean")
	public TreeFactoryBean unitTreeFactoryBean(){
		// The true flag routes getTree through listTreeNodeForCache rather than calling the
		// handler directly.
		return new TreeFactoryBean(true,unitOrgService);
	}
	
	//配置行政信息树的读取策略，并提供缓存功能
	@Bean("hrTreeFactoryBean")
	public TreeFactoryBean hrTreeFactoryBean(){
		return new TreeFactoryBean(true,hrOrgService);
	}
	//配置组织信息树的读取策略，并提供缓存功能
	@Bean("orgTreeFactoryBean")
	public TreeFactoryBean orgTreeFactoryBean(){
		return new TreeFactoryBean(true,organizationTree);
	}

	@Bean("orgDwTreeFactoryBean")
	public TreeFactoryBean orgDwTreeFactoryBean(){
		return new TreeFactoryBean(true,organizationDwTree);
	}

	@Bean("orgTreeFactoryBeanAll")
	public TreeFactoryBean orgTreeFactoryBeanAll(){
		return new TreeFactoryBean(true,organizationAllTree);
	}
}
