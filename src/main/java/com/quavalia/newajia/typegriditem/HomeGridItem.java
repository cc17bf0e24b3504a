/*
 * Holds one house entry for a grouped grid. It has the shared header fields (section, index,
 * header id and name, path, time) plus house text fields and one selection flag. Each getter or
 * setter touches a single field with no checks, so null strings and zero ints pass through as
 * given.
 */
package com.quavalia.newajia.typegriditem;

public class HomeGridItem {

    private String path = null;
    private String time = null;
    private int    section=0;
    private int    indexid =0;
    private int headerid =0;//头部标识符id号
    private String headername =null; //头部标识符文本内容号
    private String housename = null;
    /**
     * hid is a String here, not an int, so a numeric id must be formatted or parsed by the caller.
     */
    private String hid = null;
    private String rooms = null;
    private String nrArr = null;
    private boolean h_ischeck =false; //是否在列表中选中
    private int beiyong_id =0;

    /**
     * Arguments are copied in one pass without validation. T_hid comes before T_housename, and
     * T_beiyong_id before T_h_ischeck. Adjacent String parameters can be swapped without a compile
     * error.
     */
    public HomeGridItem(final String T_path,final String T_time,final int T_section,final int T_indexid,
                        final int T_headerid,final String T_headername,final String T_hid,final String T_housename,
                        final String T_rooms,final String T_nrArr,int T_beiyong_id,boolean T_h_ischeck) {
        path = T_path;
        time = T_time;
        section =T_section;
        indexid =T_indexid;
        headerid =T_headerid;
        headername =T_headername;
        hid =T_hid;
        housename = T_housename;
        rooms =T_rooms;
        nrArr =T_nrArr;
        beiyong_id =T_beiyong_id;
        h_ischeck =T_h_ischeck;

    }

    /**
     * The selection flag is read and written directly. Setting it triggers no refresh of any list
     * that shows it.
     */
    public boolean geth_check(){
        return   h_ischeck;
    }
    public void seth_check(boolean T_h_ischeck){
        h_ischeck =T_h_ischeck;
    }
    public String gethouse_name(){
        return   housename;
    }
    public void sethouse_name(final String T_housename){
        housename =T_housename;
    }

    public String gethid(){
        return  hid;
    }
    public void sethid(final String T_hid){
        hid =T_hid;
    }

    public String getrooms(){
        return  rooms;
    }
    public void setrooms(final String T_rooms){
        rooms =T_rooms;
    }

    public String getnrArr(){
        return   nrArr;
    }
    public void setnrArr(final String T_nrArr){
        nrArr =T_nrArr;
    }

    public int getbeiyong_id(){
        return  beiyong_id;
    }
    public void setbeiyong_id(final int T_beiyong_id){
        beiyong_id =T_beiyong_id;
    }

    public int getindexid(){
        return  indexid;
    }
    public void setindexid(final int T_indexid){
        indexid =T_indexid;
    }

    /**
     * setHeaderID does not touch headername, so both must be set by the caller to keep them
     * matched.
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
