package com.alvavel.daquan.bean;

/** Reply of uploadPicture. */
public class UploadFileResult {
    public String url;
}
