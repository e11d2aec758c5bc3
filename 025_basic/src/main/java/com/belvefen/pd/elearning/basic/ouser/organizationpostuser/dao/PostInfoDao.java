package com.belvefen.pd.elearning.basic.ouser.organizationpostuser.dao;

import com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service.PostInfo;
import com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service.PostInfoQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Posts (job titles) that organisations can hold, in their display order.
 */
@Mapper
public interface PostInfoDao {

    void addPostInfo(PostInfo postInfo);

    void updatePostInfo(PostInfo postInfo);

    void deletePostInfo(@Param("ids") String[] ids);

    PostInfo getPostInfo(@Param("id") String id);

    List<PostInfo> listPostInfo(@Param("query") PostInfoQuery query);

    /** Id of the post at the zero-based row of the order. */
    String getIdByRow(@Param("parentID") String parentID, @Param("row") int row);

    Integer getOrderNum(@Param("id") String id);

    /** Adds one to the order numbers from "from" up to before "to"; -1 means no upper bound. */
    void increaseOrderNum(@Param("parentID") String parentID, @Param("from") Integer from, @Param("to") Integer to);

    void updateOrderNum(@Param("id") String id, @Param("orderNum") Integer orderNum);
}
