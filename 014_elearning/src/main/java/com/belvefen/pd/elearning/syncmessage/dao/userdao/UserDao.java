package com.belvefen.pd.elearning.syncmessage.dao.userdao;

import com.belvefen.pd.elearning.operate.web.model.UserLHExportQuery;
import com.belvefen.pd.elearning.syncmessage.service.userservice.User;
import com.belvefen.pd.elearning.syncmessage.service.userservice.UserQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * MyBatis mapper for users; the query object is bound as "query", so the mapped SQL must reference
 * its fields through that name.
 */
@Mapper
public interface UserDao {

    /**
     * 根据id查找用户信息
     *
     * @param userID 用户id
     * @return User
     */
    User getUserByID(@Param("userID") String userID);

    /**
     * 查找所有用户信息
     *
     * @return List<User>
     */
    List<User> listAllUser();

    /**
     * 用户信息分页查找
     *
     * @param query 查询条件
     * @return List<User>
     */
    List<User> listUserByPage(@Param("query") UserQuery query);

    /**
     * 查询要导出的用户id
     *
     * @param query 查询条件
     * @return List<String>
     */
    List<String> listExportUserID(@Param("query") UserLHExportQuery query);
}
