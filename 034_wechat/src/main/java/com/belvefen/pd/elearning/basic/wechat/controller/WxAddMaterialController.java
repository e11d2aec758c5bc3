/*
 * Pushes content to the WeChat material API through the injected WxMpService. One endpoint uploads
 * an image as temporary media, one uploads it as permanent material, and one creates a permanent
 * news item with a single article. None of the handlers read request data. Each works from a fixed
 * local file or fixed article fields and prints the media ids the API returns to standard output.
 */
package com.belvefen.pd.elearning.basic.wechat.controller;

import io.swagger.annotations.Api;

import java.io.File;

import me.chanjar.weixin.common.bean.result.WxMediaUploadResult;
import me.chanjar.weixin.common.error.WxErrorException;
import me.chanjar.weixin.mp.api.WxMpService;
import me.chanjar.weixin.mp.bean.material.WxMpMaterial;
import me.chanjar.weixin.mp.bean.material.WxMpMaterialNews;
import me.chanjar.weixin.mp.bean.material.WxMpMaterialUploadResult;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/wx/material")
@Api("微信——添加图片")
public class WxAddMaterialController {


    @Autowired
    private WxMpService wxMpService;

    @PostMapping("/uploadTemporary")
    public void uploadTemporary() {
        File file = new File("C:\\Users\\Administrator\\Desktop\\课件\\图片\\dujiaoshou.jpg");
        WxMediaUploadResult res = null;
        try {
            // The "image" type stores temporary media; a WxErrorException is caught and printed
            // here rather than rethrown, so res stays null in that case.
            res = wxMpService.getMaterialService().mediaUpload("image", file);
        } catch (WxErrorException e) {
            e.printStackTrace();
        }
        res.getType();
        res.getCreatedAt();
        System.out.println("临时的图片ThumbMediaId:" + res.getThumbMediaId() + ",临时的图片MediaId:" + res.getMediaId());
    }

    @PostMapping("/uploadPermanent")
    public void uploadPermanent() throws WxErrorException {
        File file = new File("C:\\Users\\Administrator\\Desktop\\课件\\图片\\dujiaoshou.jpg");
        WxMpMaterial wxMaterial = new WxMpMaterial();
        // Permanent uploads wrap the file in a WxMpMaterial whose name is set to the file name,
        // and any WxErrorException propagates to the caller.
        wxMaterial.setFile(file);
        wxMaterial.setName("dujiaoshou.jpg");
        WxMpMaterialUploadResult res = wxMpService.getMaterialService().materialFileUpload("image", wxMaterial);
        System.out.println("永久素材的图片MediaId:" + res.getMediaId());
    }

    @PostMapping("/add")
    public void addMeterial() throws WxErrorException {
        //图片文章
        WxMpMaterialNews wxMpMaterialNewsSingle = new WxMpMaterialNews();
        WxMpMaterialNews.WxMpMaterialNewsArticle mpMaterialNewsArticleSingle = new WxMpMaterialNews.WxMpMaterialNewsArticle();
        mpMaterialNewsArticleSingle.setAuthor("JJJ");
        // The cover refers by media id to an image that is already stored, so no image upload
        // happens in this handler.
        mpMaterialNewsArticleSingle.setThumbMediaId("mqK4pjAE4NXLBZAR7m-Ph0jAcwQWivDX_7XizI2mBjs");
        mpMaterialNewsArticleSingle.setTitle("这是一个马还是一个独角兽?");
        mpMaterialNewsArticleSingle.setContent("这是一个马还是一个独角兽???");
        mpMaterialNewsArticleSingle.setContentSourceUrl("www.baidu.com");
        mpMaterialNewsArticleSingle.setShowCoverPic(true);
        mpMaterialNewsArticleSingle.setDigest("single news");
        wxMpMaterialNewsSingle.addArticle(mpMaterialNewsArticleSingle);
        // The whole news item is sent in one call, and the result carries the media id of the new
        // permanent news.
        WxMpMaterialUploadResult resSingle = wxMpService.getMaterialService().materialNewsUpload(wxMpMaterialNewsSingle);
        System.out.println("新增的图文MediaID是：" + resSingle.getMediaId());
    }
}
