package com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service;

import java.util.List;

public interface PostInfoService {

    void addPostInfo(PostInfo poseInfo);

    void updatePostInfo(PostInfo poseInfo);

    void deletePostInfo(String[] ids);

    PostInfo getPostInfo(String id);

    List<PostInfo> listPostInfo(PostInfoQuery query);
}
