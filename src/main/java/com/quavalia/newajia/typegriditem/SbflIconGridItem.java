/*
 * Holds one picture entry for a sectioned grid: the same six grouping fields as the other grid
 * items, plus a photo's path, type, content Uri, base64 text, a note string and a selection flag.
 * The constructor stores all twelve arguments as given. After construction the six grouping fields
 * can be changed through setters. The photo path, type, Uri, base64 text and note have getters
 * only, so they keep their constructor values for the object's lifetime.
 */
package com.quavalia.newajia.typegriditem;

import android.net.Uri;

public class SbflIconGridItem {

    // ========================== 变量定义
    private int indexid;
    private int headerid;
    private String headername;
    private String path;
    private String time;
    private int section;

    // 图片
    private String photo_path = null;
    private String photo_type = null;
    /**
     * The Uri reference is stored as is; android.net.Uri objects are immutable, so the stored
     * value cannot change underneath this item.
     */
    private Uri photo_uri = null;
    /**
     * The base64 text and the path are stored independently; nothing here decodes the text or
     * checks that both describe the same picture.
     */
    private String photo_datab64 = null;   // base64数据
    private String photo_beizhu2 = null;   // 备注
    private boolean photo_ischeck = false;  // 选择状态
    // ============================ End


    public SbflIconGridItem(String T_path,                           // 0 数据文件路径
                         String T_time,                            // 1 数据时间日期
                         int T_section,                            // 2 数据分组ID
                         int T_indexid,                            // 3 数据分组下的索引ID
                         int T_headerid,                           // 4 标题分组ID
                         String T_headername,                      // 5 标题分组名称
                         String T_photo_path,                      // 6
                         String T_photo_type,                      // 7
                         Uri T_photo_uri,                          // 8
                         String T_photo_datab64,                   // 9
                         String T_photo_beizhu2,                   // 10
                         boolean T_photo_ischeck                   // 11
    ){

        // Each argument is assigned directly with no copy or check, so null strings and a null Uri
        // are kept exactly as given.
        this.path = T_path;
        this.time = T_time;
        this.section = T_section;
        this.indexid = T_indexid;
        this.headerid = T_headerid;
        this.headername = T_headername;
        this.photo_path = T_photo_path;
        this.photo_type = T_photo_type;
        this.photo_uri = T_photo_uri;
        this.photo_datab64 = T_photo_datab64;
        this.photo_beizhu2 = T_photo_beizhu2;
        this.photo_ischeck = T_photo_ischeck;
    }


    // ========================= 图片 成员函数

    public String getphoto_path(){
        // The photo getters return the stored references unchanged, including null when the caller
        // passed null.
        return this.photo_path;
    }
    public String getphoto_type(){
        return this.photo_type;
    }
    public String getphoto_datab64(){
        return this.photo_datab64;
    }
    public String getphoto_beizhu2(){
        return this.photo_beizhu2;
    }
    public Uri getphoto_uri(){ return this.photo_uri; }


    /**
     * The grouping fields from here on, unlike the photo fields, can be changed after
     * construction.
     */
    public int getindexid(){
        return this.indexid;
    }
    public void setindexid(int T_indexid){
        this.indexid = T_indexid;
    }


    // ========================== 成员函数
    public int getHeaderID(){
        return this.headerid;
    }
    public void setHeaderID(int T_headerid){
        this.headerid = T_headerid;
    }
    public String getHeaderName(){
        return this.headername;
    }
    public void setHeaderName(String T_headername){
        this.headername = T_headername;
    }
    public String getPath(){
        return this.path;
    }
    public void setPath(String T_path){
        this.path = T_path;
    }
    public String getTime(){
        return this.time;
    }
    public void setTime(String T_time){
        this.time = T_time;
    }
    public int getSection(){
        return this.section;
    }
    public void setSection(int T_section){
        this.section = T_section;
    }
}
