/*
 * Holds one grid entry as a mutable bean. The single constructor takes all seventeen values by
 * position and copies each one into the field of the same name. Each getter and setter pair then
 * reads or replaces exactly one field. No step validates, copies or converts a value, so nulls,
 * empty strings and any int or long pass through unchanged. Fields are plain and unsynchronized.
 * The class keeps Object's identity-based equals and hashCode, so two items holding the same
 * values still compare unequal.
 */
package com.quavalia.newajia.typegriditem;

public class QjGridItem {
    private String path;
    private String time;
    private int section;
    private int indexid;
    private int headerid;
    private String headername;
    /**
     * The null, 0 and "0" initializers on these fields never survive construction, because the
     * only constructor assigns every field. For example, a caller passing null for T_common gets
     * null in common, not "0".
     */
    private String hid = null;
    private String Trigger = null;
    private String Scene = null;
    private long SceneId = 0;
    private String Name = null;
    private String icon = null;
    private String gwId = null;
    private String Type = null;
    private String common = "0";

    private int beiyong_id;
    private boolean h_ischeck = false;
    /**
     * Arguments are positional, and many share the String type. Swapping two of them, for example
     * T_Scene and T_Name, still compiles and stores each value in the other's field, so call sites
     * must keep this exact order.
     */
    public QjGridItem(String T_path,String T_time,int T_section,int T_indexid,int T_headerid,String T_headername,String T_hid,
                         String T_Trigger,String T_Scene,long T_SceneId,String T_Name,String T_icon,String T_gwId,String T_Type,String T_common,int T_beiyong_id,boolean T_h_ischeck) {
        super();
        this. path = T_path;
        this.time = T_time;
        this.section = T_section;
        this.indexid = T_indexid;
        this.headerid = T_headerid;
        this.headername = T_headername;
        this.hid = T_hid;
        this.Trigger = T_Trigger;
        this.Scene = T_Scene;
        this.SceneId = T_SceneId;
        this.Name = T_Name;
        this.icon = T_icon;
        this.gwId = T_gwId;
        this.Type = T_Type;
        this.common = T_common;
        this.beiyong_id = T_beiyong_id;
        this.h_ischeck = T_h_ischeck;

    }

    /**
     * The getter and setter read and write the h_ischeck field, although their names drop the "is"
     * part of the field name.
     */
    public boolean geth_check() {
        return  h_ischeck;
    }
    public void seth_check(boolean T_h_ischeck) {
        this.h_ischeck = T_h_ischeck;
    }

    /**
     * Returns whatever the constructor or setcommon stored last, which may be null despite the
     * field's declared "0".
     */
    public String getcommon() {
        return  common;
    }
    public void setcommon(String T_common) {
        this.common = T_common;
    }
    public String getType() {
        return  Type;
    }
    public void setType(String T_Type) {
        this.Type = T_Type;
    }

    public String getgwId() {
        return  gwId;
    }
    public void setgwId(String T_gwId) {
        this.gwId = T_gwId;
    }
    public String geticon() {
        return  icon;
    }
    public void seticon(String T_icon) {
        this.icon = T_icon;
    }
    public String getName() {
        return  Name;
    }
    public void setName(String T_Name) {
        this.Name = T_Name;
    }

    public long getSceneId() {
        return  SceneId;
    }
    public void setSceneId(long T_SceneId) {
        this.SceneId = T_SceneId;
    }

    public String getScene() {
        return  Scene;
    }
    public void setScene(String T_Scene) {
        this.Scene = T_Scene;
    }

    public String getTrigger() {
        return  Trigger;
    }
    public void setTrigger(String T_Trigger) {
        this.Trigger = T_Trigger;
    }
    public String gethid() {
        return  hid;
    }
    public void sethid(String T_hid) {
        this.hid = T_hid;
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
     * getHeaderID and setHeaderID map to the lowercase headerid field. The index, header, path,
     * time and section accessors below read and replace their fields directly, with no range or
     * null checks.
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
