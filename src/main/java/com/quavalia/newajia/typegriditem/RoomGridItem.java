/*
 * Holds one grid entry as a mutable bean. The single constructor copies fourteen positional values
 * into their fields, and each getter and setter pair then reads or replaces exactly one of them.
 * Nothing is checked or converted, so nulls and any int values are stored as given. Fields are
 * unsynchronized, and the class keeps Object's identity-based equals and hashCode.
 */
package com.quavalia.newajia.typegriditem;

public class RoomGridItem {
    private String path;
    private String time;
    private int section;
    private int indexid;
    private int headerid;
    private String headername;
    private String hid;

    /**
     * These initial values are always replaced in the constructor, which assigns every field. A
     * null T_housename therefore leaves housename null, and gpid holds whatever int was passed
     * rather than the declared 0.
     */
    private String housename = null;
    private int gpid = 0;
    private String roomname = null;
    private String rooms = null;
    private String rid = null;
    private int beiyong_id;
    private boolean h_ischeck = false;
    /**
     * After T_hid the parameters come in the order housename, rooms, gpid, rid, roomname, which
     * differs from the field declaration order. Four of these are Strings, so a mis-ordered call
     * compiles and stores the values in the wrong fields.
     */
    public RoomGridItem(String T_path,String T_time,int T_section,int T_indexid,int T_headerid,String T_headername,String T_hid,
                         String T_housename,String T_rooms,int T_gpid,String T_rid,String T_roomname, int T_beiyong_id,boolean T_h_ischeck) {
        super();
        this. path = T_path;
        this.time = T_time;
        this.section = T_section;
        this.indexid = T_indexid;
        this.headerid = T_headerid;
        this.headername = T_headername;
        this.hid = T_hid;
        this.housename = T_housename;
        this.rooms = T_rooms;
        this.gpid = T_gpid;
        this.rid = T_rid;
        this.roomname = T_roomname;

        this.beiyong_id = T_beiyong_id;
        this.h_ischeck = T_h_ischeck;

    }

    public boolean geth_check() {
        return  h_ischeck;
    }
    public void seth_check(boolean T_h_ischeck) {
        this.h_ischeck = T_h_ischeck;
    }
    /**
     * The accessor names add an underscore the fields lack. gethouse_name and sethouse_name use
     * housename, and getroom_name and setroom_name below use roomname.
     */
    public String gethouse_name() {
        return  housename;
    }
    public void sethouse_name(String T_housename) {
        this.housename = T_housename;
    }
    public String gethid() {
        return  hid;
    }
    public void sethid(String T_hid) {
        this.hid = T_hid;
    }

    public String getroom_name() {
        return  roomname;
    }
    public void setroom_name(String T_roomname) {
        this.roomname = T_roomname;
    }

    /**
     * gpid is an int while rid and rooms are Strings. The setters store each value exactly as
     * passed, so a negative gpid or a null rid is kept.
     */
    public int getgpid() {
        return  gpid;
    }
    public void setgpid(int T_gpid) {
        this.gpid = T_gpid;
    }
    public String getrid() {
        return  rid;
    }
    public void setrid(String T_rid) {
        this.rid = T_rid;
    }


    public String getrooms() {
        return  rooms;
    }
    public void setrooms(String T_rooms) {
        this.rooms = T_rooms;
    }

    public int getbeiyong_id() {
        return  beiyong_id;
    }
    public void setbeiyong_id(int T_beiyong_id) {
        this.beiyong_id = T_beiyong_id;
    }


    public int getindexid() {
        return  indexid;
    }
    public void setindexid(int T_indexid) {
        this.indexid = T_indexid;
    }
    /**
     * getHeaderID and setHeaderID map to the lowercase headerid field. The remaining accessors
     * down to setSection read and replace their fields directly, with no checks.
     */
    public int getHeaderID() {
        return  headerid;
    }
    public void setHeaderID(int T_headerid) {
        this.headerid = T_headerid;
    }
    public String getHeaderName() {
        return  headername;
    }
    public void setHeaderName(String T_headername) {
        this.headername = T_headername;
    }
    public String getPath() {
        return  path;
    }
    public void setPath(String T_path) {
        this.path = T_path;
    }
    public String getTime() {
        return  time;
    }
    public void setTime(String T_time) {
        this.time = T_time;
    }
    public int getSection() {
        return  section;
    }
    public void setSection(int T_section) {
        this.section = T_section;
    }


}
