/*
 * Holds one photo entry for a grouped grid. It has the shared header fields (section, index,
 * header id and name, path, time) plus photo data given at construction. The header fields have
 * setters, but photo_path, photo_type, photo_uri, photo_datab64 and photo_beizhu2 have getters
 * only, so they stay as constructed unless a new item is built.
 */
package com.quavalia.newajia.typegriditem;

import android.net.Uri;

public class PhotoGridItem {

    private String path = null;
    private String time = null;
    private int    section=0;
    private int    indexid =0;
    private int headerid =0;//头部标识符id号
    private String headername =null; //头部标识符文本内容号

    /**
     * photo_path is separate from the header field path. The constructor takes each from its own
     * argument, and nothing keeps them equal.
     */
    private String photo_path = null;
    private String photo_type = null;
    /**
     * The Uri is stored as the reference passed in and returned as is by getphoto_uri.
     */
    private Uri    photo_uri  = null;
    private String photo_datab64 = null;
    private String photo_beizhu2 = null;
    private boolean photo_ischeck =false; //是否在列表中选中

    /**
     * Copies arguments in one pass without checks. Five of the six photo arguments are Strings
     * next to each other, so swapping two of them still compiles.
     */
    public PhotoGridItem(final String T_path,final String T_time,final int T_section,final int T_indexid,
                         final int T_headerid,final String T_headername,
                         final String T_photo_path,
                         final String T_photo_type,
                         final Uri T_photo_uri,
                         final String T_photo_datab64,
                         final String T_photo_beizhu2,
                         boolean T_photo_ischeck) {
        path = T_path;
        time = T_time;
        section =T_section;
        indexid =T_indexid;
        headerid =T_headerid;
        headername =T_headername;

        photo_path =T_photo_path;
        photo_type =T_photo_type;
        photo_uri =T_photo_uri;
        photo_datab64 =T_photo_datab64;
        photo_beizhu2 =T_photo_beizhu2;
        photo_ischeck =T_photo_ischeck;

    }

    /**
     * Photo getters return fields exactly as constructed. A null argument gives a null result.
     */
    public String getphoto_path(){
        return   photo_path;
    }
    public String getphoto_type(){
        return   photo_type;
    }
    public String getphoto_datab64(){
        return  photo_datab64;
    }
    public String getphoto_beizhu2(){
        return   photo_beizhu2;
    }
    public Uri  getphoto_uri(){
        return  photo_uri;
    }

    public int getindexid(){
        return  indexid;
    }
    public void setindexid(final int T_indexid){
        indexid =T_indexid;
    }

    /**
     * setHeaderID leaves headername as it was, so both must be set together by the caller.
     */
    public int getHeaderID() {
        return headerid;//注意使用后把两个需要相等否则会错乱
    }
    public void setHeaderID(final int T_headerid) {
        headerid =T_headerid;
    }

    public String getHeaderName() {
        return headername;//注意使用后把两个需要相等否则会错乱
    }
    public void setHeaderName(final String T_headername) {
        headername =T_headername;
    }

    public String getPath() {
        return path;
    }
    public void setPath(final String T_path) {
        path =T_path;
    }

    public String getTime() {
        return time;
    }
    public void setTime(final String T_time) {
        time =T_time;
    }

    public int getSection() {
        return section;
    }
    public void setSection(final int T_section) {
        section =T_section;
    }

}
