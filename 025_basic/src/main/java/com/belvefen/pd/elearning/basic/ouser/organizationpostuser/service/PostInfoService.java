package com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service;

import java.util.List;

public interface PostInfoService {

    void addPostInfo(PostInfo poseInfo);

    void updatePostInfo(PostInfo poseInfo);

    void deletePostInfo(String[] ids);

    PostInfo getPostInfo(String id);

    List<PostInfo> listPostInfo(PostInfoQuery query);

    /** Moves the post to the row of the order (zero-based). */
    void moveToRow(String parentID, int targetRow, String sourceID);

    /** Moves the post to the place of the target post. */
    void moveToRow(String parentID, String targetID, String sourceID);
}
