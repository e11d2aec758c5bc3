/*
 * Sends WeChat messages to followers of the configured official account through WxMpService: a
 * plain text customer-service message, a news customer-service message with one article, a
 * template message, and a mass news message to followers. The mass send is a three-step chain in
 * which each call needs the id from the one before. It uploads the cover image, uploads a news
 * item that uses the image's media id, then sends that news by media id to a list of openids. Each
 * handler returns the same success object once its send call returns.
 */
package com.belvefen.pd.elearning.basic.wechat.controller;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.wechat.entity.GraphicMessage;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;

import me.chanjar.weixin.common.bean.result.WxMediaUploadResult;
import me.chanjar.weixin.common.error.WxErrorException;
import me.chanjar.weixin.mp.api.WxMpService;
import me.chanjar.weixin.mp.bean.WxMpMassNews;
import me.chanjar.weixin.mp.bean.WxMpMassOpenIdsMessage;
import me.chanjar.weixin.mp.bean.kefu.WxMpKefuMessage;
import me.chanjar.weixin.mp.bean.result.WxMpMassUploadResult;
import me.chanjar.weixin.mp.bean.result.WxMpUserList;
import me.chanjar.weixin.mp.bean.template.WxMpTemplateData;
import me.chanjar.weixin.mp.bean.template.WxMpTemplateMessage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/wx/message")
@Api("微信——发送消息")
public class WxMessageController {

    /**
     * All handlers use this one injected service with its current account configuration; none of
     * them switch accounts.
     */
    @Autowired
    private WxMpService wxMpService;

    @PostMapping("/sendMessage")
    @ApiOperation(value = "给指定用户发送消息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "openID", value = "openID", paramType = "query"),
            @ApiImplicitParam(name = "content", value = "消息内容", paramType = "query")
    })
    public JsonObject sendMessage(String openID,String content){
        // Builds a text customer-service message to a single openid; a WxErrorException from the
        // send is printed and not rethrown, so the handler answers with success in both cases.
        WxMpKefuMessage message = WxMpKefuMessage.TEXT().toUser(openID).content(content).build();
        try {
            wxMpService.getKefuService().sendKefuMessage(message);
        } catch (WxErrorException e) {
            e.printStackTrace();
        }
        return new JsonSuccessObject("发送成功");
    }

    @PostMapping("/sendNoHaveMessage")
    @ApiOperation(value = "上传并群发图文消息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "file", value = "封面图片", dataType = "file", paramType = "query"),
            @ApiImplicitParam(name = "title", value = "标题", paramType = "query"),
            @ApiImplicitParam(name = "content", value = "正文", paramType = "query"),
            @ApiImplicitParam(name = "author", value = "作者", paramType = "query"),
            @ApiImplicitParam(name = "contentSourceUrl", value = "阅读原文url", paramType = "query"),
            @ApiImplicitParam(name = "digest", value = "摘要", paramType = "query")
    })
    public JsonObject sendNoHaveMessage(@Valid @ApiIgnore GraphicMessage message) throws WxErrorException {

        // A null next-openid asks for the follower list from its beginning, and only the openids
        // in this one returned batch become recipients.
        WxMpUserList wxUserList = wxMpService.getUserService().userList(null);

        List<String> list = wxUserList.getOpenids();
        // The cover file from the bound GraphicMessage is uploaded as temporary image media, and
        // its media id serves as the article's thumbnail.
        WxMediaUploadResult uploadMediaRes = wxMpService.getMaterialService().mediaUpload("image", message.getFile());
        WxMpMassNews news = new WxMpMassNews();
        WxMpMassNews.WxMpMassNewsArticle article = new WxMpMassNews.WxMpMassNewsArticle();
        article.setTitle(message.getTitle());
        article.setContent(message.getContent());
        article.setShowCoverPic(true);
        article.setThumbMediaId(uploadMediaRes.getMediaId());
        article.setAuthor(message.getAuthor());
        article.setContentSourceUrl(message.getContentSourceUrl());
        news.addArticle(article);
        // Uploads the news for mass sending; the message below refers to the returned media id
        // with msgType mpnews.
        WxMpMassUploadResult massUploadResult = wxMpService.getMassMessageService().massNewsUpload(news);
        WxMpMassOpenIdsMessage massMessage = new WxMpMassOpenIdsMessage();
        massMessage.setMsgType("mpnews");
        massMessage.setMediaId(massUploadResult.getMediaId());
        // Each follower openid is appended to the message's recipient list before the single send
        // call.
        for(String openid :list)
        {
            massMessage.getToUsers().add(openid);
        }
        wxMpService.getMassMessageService().massOpenIdsMessageSend(massMessage);
        return new JsonSuccessObject("发送成功");
    }


    @PostMapping("/sendKfMessage")
    @ApiOperation(value = "发送客服图片消息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "url", value = "详情url", paramType = "query"),
            @ApiImplicitParam(name = "PicUrl", value = "图片url", paramType = "query"),
            @ApiImplicitParam(name = "description", value = "描述", paramType = "query"),
            @ApiImplicitParam(name = "title", value = "标题", paramType = "query"),
            @ApiImplicitParam(name = "openID", value = "openID", paramType = "query")
    })
    public JsonObject sendKfMessage(String openID,String url,String PicUrl,String description,String title) throws WxErrorException {
        // The news customer-service message carries exactly this one article, built from the query
        // parameters.
        WxMpKefuMessage.WxArticle article1 = new WxMpKefuMessage.WxArticle();
        article1.setUrl(url);
        article1.setPicUrl(PicUrl);
        article1.setDescription(description);
        article1.setTitle(title);
        WxMpKefuMessage message = WxMpKefuMessage.NEWS().toUser(openID).addArticle(article1).build();
        wxMpService.getKefuService().sendKefuMessage(message);
        return new JsonSuccessObject("发送成功");
    }

    @PostMapping("/sendTemplateMessage")
    @ApiOperation(value = "发送模板消息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "url", value = "详情url", paramType = "query"),
            @ApiImplicitParam(name = "templateID", value = "模板id", paramType = "query"),
            @ApiImplicitParam(name = "openID", value = "openID", paramType = "query")
    })
    public JsonObject sendTemplateMessage(String openID,String templateID,String url) throws WxErrorException {
        // The template id, recipient and click-through url come from the request, while the data
        // is fixed.
        WxMpTemplateMessage templateMessage = WxMpTemplateMessage.builder().toUser(openID).templateId(templateID).url(url).build();

        // Fills the template field named message with a fixed text shown in the colour #FF00FF.
        templateMessage.addData(new WxMpTemplateData("message", "我是jjj，你呢？", "#FF00FF"));
        wxMpService.getTemplateMsgService().sendTemplateMsg(templateMessage);
        return new JsonSuccessObject("发送成功");
    }

}
