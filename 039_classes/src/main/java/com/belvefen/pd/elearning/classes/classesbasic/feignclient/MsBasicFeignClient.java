/*
 * Feign client for the basic service at the client.ms-basic URL. It offers one dictionary listing,
 * and it declares dictionary type codes as interface constants, which Java makes public static
 * final.
 */
package com.belvefen.pd.elearning.classes.classesbasic.feignclient;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 基础模块对外服务
 * */
@FeignClient(name = "ms-basic", url = "${client.ms-basic}")
public interface MsBasicFeignClient {
	/** 培训性质 字典编码*/
	String DICT_SPECIAL_REQUIREMENT="SPECIAL_REQUIREMENT";
	/** 民族 字典编码*/
	String DICT_NATIONALITY_ID="4";
	/** 学历 字典编码*/
	String DICT_EDUCATION_ID="3";
	/** 班级类型 字典编码*/
	String DICT_TRAINING_TYPE="TRAINING_TYPE";
	/** 职务编码*/
	String DICT_POSITION_CLASS="1";
	/** 角色类型 字典编码*/
	String DICT_CLASS_ROLE="CLASS_ROLE";
	
	/**
	 * Sends queryDictTypeID and pageSize as query parameters and returns the Dict entries inside a
	 * FeignListDate.
	 */
	@RequestMapping(value = "/workbench/dict",  method = RequestMethod.GET)
	FeignListDate<Dict> listDict(@RequestParam(name="queryDictTypeID")String queryDictTypeID,@RequestParam(name="pageSize")Integer pageSize);
	
}
