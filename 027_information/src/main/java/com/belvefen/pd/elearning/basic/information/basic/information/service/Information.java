/*
 * Data record for one information item, read and written by InformationDao and handled by
 * InformationService. Besides the fields with their getters and setters, it holds shared
 * constants: header names for the current user and scope, the state-machine model code that
 * InfoMessageReceiver filters on, publish state codes, top flags, range values and enable flags.
 */
package com.belvefen.pd.elearning.basic.information.basic.information.service;

import java.util.Date;

/**
 * Every getter and setter reads or writes one field directly, with no check or conversion.
 */
public class Information {
    /**
     * MsFsmFeignClient sends the user ID under this same header name.
     */
    public static final String CURRENT_USER_ID = "authService.USERID";
    /**
     * 当前用户的主体
     */
    public static final String CURRENT_SCOPECODE = "authService.SCOPECODE";

    /** 审批推荐 */
    public static final String FSM_INFORMATION_RECOMMEND = "informationState";

    /** 是置顶 */
    public static final int IS_TOP_YES = 1;
    /** 不是置顶 */
    public static final int IS_TOP_NO = 2;

    /** 未发布 */
    public static final String STATE_NO_PUBLISH = "infor_state_1";

    /** 审批通过 发布 */
    public static final String STATE_YES_PUBLISH = "infor_state_2";

    /** pc端 */
    public static final int INFORMATION_RANGE_PC = 1;

    /** app端 */
    public static final int INFORMATION_RANGE_APP = 2;

    /** 全部 */
    public static final int INFORMATION_RANGE_All = 3;

    /** 有效用户  0无效 1 有效*/
    public static final Integer IS_ENABLE_TRUE = 1;

    /**
     * This is boxed like isEnable, so compare with equals, because isEnable may be null.
     */
    public static final Integer IS_ENABLE_FALSE = 0;

    /**
     * 作者
     **/
    private String author;
    /**
     * Key passed to getInformation and deleteInformation, and received as the businessID of
     * state-machine messages.
     */
    private String informationID;
    /**
     * 标题
     **/
    private String title;
    /**
     * 是否显示封面图片
     **/
    private String isShowCoverImg;

    /**
     * 封面图片
     **/
    private String coverImgID;
    /**
     * 信息来源
     **/
    private String informationSource;
    /**
     * 子站点地址链接
     **/
    private String informationUrl;
    /**
     * 关键词
     **/
    private String keyWords;
    /**
     * 文章详情
     **/
    private String informationDetail;
    /**
     * 简介
     **/
    private String introduction;
    /**
     * Integer fields stay null when unset, and unboxing a null one into an int throws
     * NullPointerException.
     */
    private Integer isComment;
    /**
     * 浏览人数
     **/
    private Integer browserNum;
    /**
     * 评论数
     **/
    private Integer commentNum;
    /**
     * 点赞数
     **/
    private Integer praiseNumber;
    /**
     * 视频组ID
     **/
    private String videoGroupID;
    /**
     * 附件组ID
     **/
    private String attGroupID;
    private Date updateTime;
    /**
     * 创建用户
     **/
    private String createUser;
    /**
     * 创建时间
     **/
    private Date createDate;
    /**
     * 是否有效 1 有效，0无效
     **/
    private Integer isEnable;
    /**
     * 状态
     **/
    private String state;
    /**
     * 发布时间
     **/
    private Date publishDate;
    /**
     * 用户主体
     **/
    private String scopeCode;
    /** 分类名称 **/
    private String categoryName;
    /**
     * Sort value. InformationQuery.searchLessOrderNum selects items whose value is not greater than a
     * given one.
     */
    private Integer orderNum;
    /**
     * 是否置顶
     **/
    private Integer isTop;
    /** 推荐范围  1pc端  2app 端 **/
    private Integer informationRange;
    /** 资讯类型 **/
    private Integer informationType;

    /** 置顶时间 **/
    private Date topDate;

    private String createUserName;

    /** 头像地址 **/
    private String headImg;

    /**
     * A single category ID, whereas InformationQuery can filter by one ID or by an array of them.
     */
    private String categoryID;

    /**
     * This is set independently of isTop, and nothing here clears it when isTop changes.
     */
    public Date getTopDate() {
        return topDate;
    }

    public void setTopDate(Date topDate) {
        this.topDate = topDate;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    /**
     * Held apart from categoryID and categoryName, and no code here keeps the three in step.
     */
    private InformationCateGory informationCateGory;

    /**
     * Holds INFORMATION_RANGE_PC (1), INFORMATION_RANGE_APP (2) or INFORMATION_RANGE_All (3),
     * where 3 covers both ends.
     */
    public Integer getInformationRange() {
        return informationRange;
    }

    public void setInformationRange(Integer informationRange) {
        this.informationRange = informationRange;
    }

    public Integer getInformationType() {
        return informationType;
    }

    public void setInformationType(Integer informationType) {
        this.informationType = informationType;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * Holds IS_TOP_YES (1) or IS_TOP_NO (2), while InformationQuery.searchIsTop filters on this as
     * a String.
     */
    public Integer getIsTop() {
        return isTop;
    }

    public void setIsTop(Integer isTop) {
        this.isTop = isTop;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Returns the stored object itself, so changes a caller makes to it show up in this record.
     */
    public InformationCateGory getInformationCateGory() {
        return informationCateGory;
    }

    public void setInformationCateGory(InformationCateGory informationCateGory) {
        this.informationCateGory = informationCateGory;
    }

    /**
     * A String, unlike the Integer flags, so it is compared as text.
     */
    public String getIsShowCoverImg() {
        return isShowCoverImg;
    }

    public void setIsShowCoverImg(String isShowCoverImg) {
        this.isShowCoverImg = isShowCoverImg;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor() {
        return author;
    }

    public void setInformationID(String informationID) {
        this.informationID = informationID;
    }

    public String getInformationID() {
        return informationID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setCoverImgID(String coverImgID) {
        this.coverImgID = coverImgID;
    }

    public String getCoverImgID() {
        return coverImgID;
    }

    public void setInformationSource(String informationSource) {
        this.informationSource = informationSource;
    }

    public String getInformationSource() {
        return informationSource;
    }

    public void setInformationUrl(String informationUrl) {
        this.informationUrl = informationUrl;
    }

    public String getInformationUrl() {
        return informationUrl;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setInformationDetail(String informationDetail) {
        this.informationDetail = informationDetail;
    }

    public String getInformationDetail() {
        return informationDetail;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIsComment(Integer isComment) {
        this.isComment = isComment;
    }

    public Integer getIsComment() {
        return isComment;
    }

    public void setBrowserNum(Integer browserNum) {
        this.browserNum = browserNum;
    }

    public Integer getBrowserNum() {
        return browserNum;
    }

    public void setCommentNum(Integer commentNum) {
        this.commentNum = commentNum;
    }

    public Integer getCommentNum() {
        return commentNum;
    }

    public void setPraiseNumber(Integer praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public Integer getPraiseNumber() {
        return praiseNumber;
    }

    public void setVideoGroupID(String videoGroupID) {
        this.videoGroupID = videoGroupID;
    }

    public String getVideoGroupID() {
        return videoGroupID;
    }

    public void setAttGroupID(String attGroupID) {
        this.attGroupID = attGroupID;
    }

    public String getAttGroupID() {
        return attGroupID;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Holds IS_ENABLE_TRUE (1) or IS_ENABLE_FALSE (0).
     */
    public void setIsEnable(Integer isEnable) {
        this.isEnable = isEnable;
    }

    public Integer getIsEnable() {
        return isEnable;
    }

    /**
     * State codes include STATE_NO_PUBLISH and STATE_YES_PUBLISH, and since this is a String it is
     * compared with equals.
     */
    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    /**
     * Date is mutable and the getters return the stored object, so code that modifies a returned
     * date changes this record too.
     */
    public void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
    }

    public Date getPublishDate() {
        return publishDate;
    }

    /**
     * InformationQuery.searchScopeCode filters on this value, and CURRENT_SCOPECODE names the
     * header that carries the current user's scope.
     */
    public void setScopeCode(String scopeCode) {
        this.scopeCode = scopeCode;
    }

    public String getScopeCode() {
        return scopeCode;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }
}
