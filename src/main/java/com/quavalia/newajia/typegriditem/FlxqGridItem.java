/*
 * A grid-cell record that holds the shared grouping data together with photo information: a path,
 * a type string, an android.net.Uri, a datab64 string and a beizhu2 string, plus a checked flag.
 * The grouping fields have both getters and setters. The photo fields have getters only, so they
 * can be set only through the constructor and stay fixed after that.
 */
package com.quavalia.newajia.typegriditem;

import android.net.Uri;

/**
 * 创建一个代表GridView中的一个单元格的类
 */
public class FlxqGridItem
{
    /**
     * 列表项的文件路径
     */
    private String path;
    /**
     * 列表项的添加时间
     */
    private String time;
    /**
     * 此项所在的部分标题
     */
    private int section;
    /**
     * 此项在部分标题中的索引位置
     */
    private int indexid;
    /**
     * Taken from the constructor's last argument.
     */
    private  boolean h_ischeck;
    /**
     * 此项所属部分标题的ID
     */
    private int headerid;
    /**
     * 此项所属部分标题的名称
     */
    private String headername;

    /**
     * 图片的文件路径
     */
    private String photo_path=null;
    /**
     * Photo fields default to null and are replaced by the constructor arguments, which may
     * themselves be null, so code reading them through the getters must allow for null.
     */
    private String photo_type=null;
    private Uri photo_uri=null;
    private String photo_datab64=null;
    private String photo_beizhu2=null;

    /**
     * Access is read-only because there are no matching setters; changing a photo means building a
     * new item.
     */
    public String getphoto_path(){
        return photo_path;
    }

    public String getphoto_type(){
        return photo_type;
    }

    public String getphoto_datab64(){
        return photo_datab64;
    }

    public String getphoto_beizhu2(){
        return photo_beizhu2;
    }

    public Uri getphoto_uri(){
        return photo_uri;
    }

    public int getindexid(){
        return indexid;
    }

    public void setindexid(int T_indexid){
        indexid = T_indexid;
    }
    public int getHeaderID() {
        return headerid;
    }

    public void setHeaderID(int T_headerid) {
        headerid = T_headerid;
    }
    public String getHeaderName() {
        return headername;
    }

    public void setHeaderName(String T_headername) {
        headername = T_headername;
    }
    public String getPath() {
        return path;
    }

    public void setPath(String T_path) {
        path = T_path;
    }
    public String getTime() {
        return time;
    }

    public void setTime(String T_time) {
        time = T_time;
    }
    public int getSection() {
        return section;
    }

    public void setSection(int T_section) {
        section = T_section;
    }
    /**
     * Positional order: the six grouping arguments, then photo path, type, Uri, datab64 and
     * beizhu2, and finally the check flag.
     */
    public FlxqGridItem(
            String T_path,
            String T_time,
            int T_section,
            int T_indexid,
            int T_headerid,
            String T_headername,
            String T_photo_path,
            String T_photo_type,
            Uri T_photo_uri,
            String T_photo_datab64,
            String T_photo_beizhu2,
            boolean T_h_ischeck)
    {
        this.path=T_path;
        this.time=T_time;
        this.section=T_section;
        this.indexid=T_indexid;
        this.headerid=T_headerid;//父项ID
        this.headername=T_headername;
        this.photo_path=T_photo_path;
        this.photo_type=T_photo_type;
        this.photo_uri=T_photo_uri;
        this.photo_datab64=T_photo_datab64;
        this.photo_beizhu2=T_photo_beizhu2;
        this.h_ischeck=T_h_ischeck;
    }


}
