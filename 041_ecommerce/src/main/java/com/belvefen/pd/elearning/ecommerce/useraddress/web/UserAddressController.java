/*
 * Exposes user address create, update, delete, get and list as REST endpoints under /userAddress,
 * each mapped to one call on the address service and wrapped in a JSON reply object. Request
 * parameters are bound by field name onto UserAddress or UserAddressQuery. ApiIgnore hides those
 * objects from the Swagger docs, so the ApiImplicitParams lists are the only record of the
 * accepted fields. Add and update return the bound object, delete returns a shared success
 * constant, and list stores the rows into the query before wrapping it.
 */
package com.belvefen.pd.elearning.ecommerce.useraddress.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.ecommerce.useraddress.service.UserAddress;
import com.belvefen.pd.elearning.ecommerce.useraddress.service.UserAddressQuery;
import com.belvefen.pd.elearning.ecommerce.useraddress.service.UserAddressService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/userAddress")
@Api(tags = "用户地址")
public class UserAddressController {
    
    /**
     * Injected service; the controller holds no other state.
     */
    @Autowired
    private UserAddressService userAddressService;
    
    @ApiOperation(value = "新增用户地址")
    @ApiImplicitParams({@ApiImplicitParam(name = "userAddID", value = "用户地址Id", paramType = "query"), 
    	@ApiImplicitParam(name = "userID", value = "用户Id", paramType = "query"), 
    	@ApiImplicitParam(name = "provinceCode", value = "省份编码", paramType = "query"),
    	@ApiImplicitParam(name = "cityCode", value = "市编码", paramType = "query"),
    	@ApiImplicitParam(name = "countyCode", value = "区县编码", paramType = "query"),
    	@ApiImplicitParam(name = "detailAdd", value = "详细地址", paramType = "query"),
    	@ApiImplicitParam(name = "postCode", value = "邮政编码", paramType = "query")})
    @PostMapping
    public JsonObject<Object> addUserAddress(@ApiIgnore UserAddress userAddress, @RequestHeader(name = "authService.USERID") String userID){
    	// The authService.USERID header is required by default, so a request without it is
    	// rejected before this line runs.
    	userAddressService.addUserAddress(userAddress);
        // The reply holds the same object that was passed to the service, so any changes the
        // service or DAO makes to it appear in the response.
        return new JsonSuccessObject(userAddress);
    }
    
    @ApiOperation(value = "更新用户地址")
    @ApiImplicitParams({@ApiImplicitParam(name = "userAddID", value = "用户地址Id", paramType = "query"), 
    	@ApiImplicitParam(name = "userID", value = "用户Id", paramType = "query"), 
    	@ApiImplicitParam(name = "provinceCode", value = "省份编码", paramType = "query"),
    	@ApiImplicitParam(name = "cityCode", value = "市编码", paramType = "query"),
    	@ApiImplicitParam(name = "countyCode", value = "区县编码", paramType = "query"),
    	@ApiImplicitParam(name = "detailAdd", value = "详细地址", paramType = "query"),
    	@ApiImplicitParam(name = "postCode", value = "邮政编码", paramType = "query")})
    @PutMapping
    public JsonObject<Object> updateUserAddress(@ApiIgnore UserAddress userAddress){
    	// Unlike add, this endpoint requires no user header.
    	userAddressService.updateUserAddress(userAddress);
        return new JsonSuccessObject(userAddress);
    }

    @ApiOperation(value = "批量删除用户地址")
    @ApiImplicitParams(@ApiImplicitParam(name = "ids", value = "用户地址ID", paramType = "query", allowMultiple = true))
    @DeleteMapping
    public JsonObject<Object> deleteUserAddress(String[] ids){
    	// ids binds from repeated query parameters, for example ?ids=a&ids=b gives a two-element
    	// array, and Spring also splits a comma list such as ids=a,b. If no ids are sent, ids is
    	// null and is passed on as is.
    	userAddressService.deleteUserAddress(ids);
        // A fixed success reply is returned whatever the DAO removed.
        return JsonSuccessObject.SUCCESS;
    }
    
	@ApiOperation("根据用户地址ID查询用户地址信息")
    @ApiImplicitParams(@ApiImplicitParam(name = "userAddressID", value = "用户地址ID", paramType = "path"))
    @GetMapping("/{userAddressID}")
    public JsonObject<UserAddress> getUserAddress(@PathVariable("userAddressID") String userAddressID) {
    	// The DAO result is wrapped as success just as returned; this method has no separate
    	// not-found branch.
    	UserAddress userAddress = this.userAddressService.getUserAddress(userAddressID);
        return new JsonSuccessObject(userAddress);
    }
	
	@GetMapping
    @ApiOperation("分页查询用户地址信息")
	@ApiImplicitParams(@ApiImplicitParam(name = "searchUserID", value = "查询用户Id", paramType = "query"))
    public JsonQueryObject<UserAddress> listUserAddress(@ApiIgnore UserAddressQuery query) {
    	// The DAO reads searchUserID and any other criteria straight from the bound query.
    	List<UserAddress> list = this.userAddressService.listUserAddress(query);
    	// The rows are stored back on the same query so JsonQueryObject can serialize them
    	// together with the query's other fields.
    	query.setResultList(list);
		return new JsonQueryObject<>(query);
    }
}
