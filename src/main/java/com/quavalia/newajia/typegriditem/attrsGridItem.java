/*
 * Holds one grid entry as plain mutable state: the constructor copies its eleven arguments into
 * fields by position, and each getter and setter pair reads or replaces one field without checks
 * or copying. Null strings and any int values are stored exactly as given.
 */
package com.quavalia.newajia.typegriditem;

public class attrsGridItem {
    private String path;
    private String time;
    private int section;
    private int indexid;
    private int headerid;
    private String headername;

    /**
     * The null and false initializers never survive construction, because the only constructor
     * assigns every field.
     */
    private String hid = null;
    private String housename = null;
    private String rooms = null;
    private int beiyong_id;
    private boolean h_ischeck = false;

    /**
     * Six of these parameters are Strings, so swapping two of them at a call site still compiles
     * and files each value under the wrong field; callers must follow this order exactly.
     */
    public attrsGridItem(String T_path, String T_time, int T_section, int T_indexid,  int T_headerid, String T_headername,
                         String T_hid, String T_housename,String T_rooms,int T_beiyong_id,boolean T_h_ischeck){
        path=T_path;time=T_time;section=T_section;indexid=T_indexid;headerid=T_headerid;headername=T_headername;

        hid = T_hid;
        housename = T_housename;
        rooms = T_rooms;
        beiyong_id = T_beiyong_id;
        h_ischeck = T_h_ischeck;
    }

    /**
     * Accessor names do not always match field names: geth_check serves h_ischeck and
     * gethouse_name serves housename.
     */
    public boolean geth_check() {
        return h_ischeck;
    }
    public  void seth_check(boolean T_h_ischeck) {
        h_ischeck = T_h_ischeck;
    }

    public String gethouse_name() {
        return housename;
    }
    public  void sethouse_name(String T_housename) {
        housename = T_housename;
    }

    public String gethid() {
        return hid;
    }
    public  void sethid(String T_hid) {
        hid = T_hid;
    }

    public String getrooms() {
        return rooms;
    }
    public  void setrooms(String T_rooms) {
        rooms = T_rooms;
    }

    public int getbeiyong_id() {
        return beiyong_id;
    }
    public  void setbeiyong_id(int T_beiyong_id) {
        beiyong_id = T_beiyong_id;
    }

    public int getindexid() {
        return indexid;
    }
    public void setindexid(int T_indexid) {
        indexid = T_indexid;
    }

    public  int getHeaderID() {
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

    public  String getPath() {
        return path;
    }
    public void setPath(String T_path) {
        path = T_path;
    }

    public  String getTime() {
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



}
