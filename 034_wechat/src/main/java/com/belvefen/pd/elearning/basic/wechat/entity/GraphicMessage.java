package com.belvefen.pd.elearning.basic.wechat.entity;

import java.io.File;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * A picture-and-text (news) message sent to every follower: its cover picture, title, text,
 * author and the address of the original.
 */
@Data
public class GraphicMessage {
    @NotNull
    private File file;
    @NotNull
    private String title;
    @NotNull
    private String content;
    private String author;
    private String contentSourceUrl;
}
