/*
 * Holds one grid entry with a String hid, an int gpid with its name, and a selection flag. It also
 * carries the shared header fields (section, index, header id and name, path, time). Each getter
 * or setter touches one field directly with no check.
 */
package com.quavalia.newajia.typegriditem;

public class LcGridItem {

    private String path = null;
    private String time = null;
    private int    section=0;
    private int    indexid =0;
    private int headerid =0;//头部标识符id号
    private String headername =null; //头部标识符文本内容号
    /**
     * hid is a String while gpid is an int, so they cannot be compared without conversion by the
     * caller.
     */
    private String hid = null;
    private int gpid=0;
    private String gpidname =null;
    private boolean h_ischeck =false; //是否在列表中选中
    private int beiyong_id =0;

    /**
     * Copies arguments in one pass without validation. T_gpid sits between two Strings, T_hid and
     * T_gpidname, and gpidname is not derived from gpid.
     */
    public LcGridItem(final String T_path,final String T_time,final int T_section,final int T_indexid,
                      final int T_headerid,final String T_headername,final String T_hid,final int T_gpid,
                      final String T_gpidname,int T_beiyong_id,boolean T_h_ischeck) {
        path = T_path;
        time = T_time;
        section =T_section;
        indexid =T_indexid;
        headerid =T_headerid;
        headername =T_headername;
        hid =T_hid;
        gpid =T_gpid;
        gpidname =T_gpidname;
        beiyong_id =T_beiyong_id;
        h_ischeck =T_h_ischeck;
    }

    /**
     * The flag is read and written directly. Nothing here refreshes a view when it changes.
     */
    public boolean geth_check(){
        return   h_ischeck;
    }
    public void seth_check(boolean T_h_ischeck){
        h_ischeck =T_h_ischeck;
    }

    public String getgpidname(){
        return   gpidname;
    }
    public void setgpidname(final String T_gpidname){
        gpidname =T_gpidname;
    }


    public String gethid(){
        return  hid;
    }
    public void sethid(final String T_hid){
        hid =T_hid;
    }


    public int getgpid(){
        return  gpid;
    }
    public void setgpid(final int T_gpid){
        gpid =T_gpid;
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
     * setHeaderID does not update headername, so the caller must keep the two matched.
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
