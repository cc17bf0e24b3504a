/*
 * Holds one grid entry with many values as a mutable bean. The single constructor takes
 * thirty-nine positional arguments and stores each in the field of the same name. Each getter and
 * setter pair afterwards reads or replaces exactly one field. No value is parsed, checked or
 * copied, so String fields such as HUE, Level or TransitionTime stay strings and may be null.
 * Fields are unsynchronized, and equality stays the identity-based default from Object.
 */
package com.quavalia.newajia.typegriditem;

public class SbDataGridItem {
    private String path;
    private String time;
    private int section;
    private int indexid;
    private int headerid;
    private String headername;
    private String hid;

    /**
     * None of these initializers (null, 0 or "0") survives construction, because the only
     * constructor assigns all thirty-nine fields. For example, passing null as T_common leaves
     * common null rather than "0", and whatever long is passed as T_onlinetime replaces the
     * declared 0.
     */
    private String housename = null;
    private String modelId = null;
    private String scr = null;
    private String common = "0";
    private String productId = null;
    private long onlinetime = 0;
    /**
     * hasattrs, isGw and online are ints, not booleans, so the class does not limit them to 0 and
     * 1. Any int a caller supplies, such as 2 or -1, is returned unchanged by the matching getter.
     */
    private int hasattrs = 0;
    private int isGw = 0;
    private int switchNums = 0;
    private String deviceId = null;
    private String deviceName = null;
    private String productName = null;
    private String attrs = null;
    private long addtime = 0;
    private int online = 0;
    private String account = null;
    private String switchNames = null;
    private String EndpointIdNums = null;
    private String devicenameinfo = null;
    private String Commandinfo = null;

    /**
     * These seven values are kept as Strings, and nothing in this class parses them. Code that
     * reads HUE, Level or TransitionTime as numbers has to cope with null and with text that does
     * not parse.
     */
    private String OnOffWaitTime = null;
    private String States = null;
    private String TransitionTime = null;
    private String HUE = null;
    private String Saturation = null;
    private String Level = null;
    private String Operate = null;


    private String Memoinfo = null;
    private String Performtasks = null;

    /**
     * state_id and beiyong_id have no initializer, but the constructor always sets them, so their
     * implicit 0 default is never observed.
     */
    private int state_id;
    private int beiyong_id;
    private boolean h_ischeck = false;
    /**
     * Arguments are positional, thirty-nine in all, with long runs of String parameters:
     * T_deviceId through T_attrs, and T_switchNames through T_Performtasks. A transposed pair in
     * either run compiles and stores each value in the other's field, and the same holds for
     * swapping the longs T_onlinetime and T_addtime. The order at every call site must match this
     * list exactly.
     */
    public SbDataGridItem(String T_path,String T_time,int T_section,int T_indexid,int T_headerid,String T_headername,
                             String T_hid,String T_housename,String T_modelId,String T_scr,String T_common,
                             String T_productId,long T_onlinetime,int T_hasattrs,int T_isGw,int T_switchNums,String T_deviceId,
                             String T_deviceName,String T_productName,String T_attrs,long T_addtime,int T_online,String T_account,
                             String T_switchNames,String T_EndpointIdNums,String T_devicenameinfo,
                             String T_Commandinfo,
                             String T_OnOffWaitTime,
                             String T_States,
                             String T_TransitionTime,
                             String T_HUE,
                             String T_Saturation,
                             String T_Level,
                             String T_Operate,
                             String T_Memoinfo,
                             String T_Performtasks,
                             int T_state_id,int T_beiyong_id,boolean T_h_ischeck) {
        // The assignments follow the parameter order one to one, so each field is set exactly
        // once. A later setter call on any field leaves all the others unchanged.
        super();
        this. path = T_path;
        this.time = T_time;
        this.section = T_section;
        this.indexid = T_indexid;
        this.headerid = T_headerid;
        this.headername = T_headername;

        this.hid = T_hid;
        this.housename = T_housename;

        this.modelId = T_modelId;
        this.scr = T_scr;
        this.common = T_common;
        this.productId = T_productId;
        this.onlinetime = T_onlinetime;
        this.hasattrs = T_hasattrs;
        this.isGw = T_isGw;
        this.switchNums = T_switchNums;

        this.deviceId = T_deviceId;
        this.deviceName = T_deviceName;
        this.productName = T_productName;
        this.attrs = T_attrs;
        this.addtime = T_addtime;
        this.online = T_online;
        this.account = T_account;

        this.switchNames = T_switchNames;
        this.EndpointIdNums = T_EndpointIdNums;
        this.devicenameinfo = T_devicenameinfo;
        this.Commandinfo = T_Commandinfo;
        this.OnOffWaitTime = T_OnOffWaitTime;
        this.States = T_States;
        this.TransitionTime = T_TransitionTime;
        this.HUE = T_HUE;
        this.Saturation = T_Saturation;
        this.Level = T_Level;
        this.Operate = T_Operate;
        this.Memoinfo = T_Memoinfo;
        this.Performtasks = T_Performtasks;
        this.state_id = T_state_id;
        this.beiyong_id = T_beiyong_id;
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
    public String getmodelId() {
        return  modelId;
    }
    public void setmodelId(String T_modelId) {
        this.modelId = T_modelId;
    }
    public String getscr() {
        return  scr;
    }
    public void setscr(String T_scr) {
        this.scr = T_scr;
    }
    public String getPerformtasks() {
        return  Performtasks;
    }
    public void setPerformtasks(String T_Performtasks) {
        this.Performtasks = T_Performtasks;
    }
    /**
     * This getter and setter, and the pairs for States through Operate, store and return the raw
     * String reference. No trimming, parsing or range check happens, so an empty string and null
     * stay distinct.
     */
    public String getOnOffWaitTime() {
        return  OnOffWaitTime;
    }
    public void setOnOffWaitTime(String T_OnOffWaitTime) {
        this.OnOffWaitTime = T_OnOffWaitTime;
    }
    public String getStates() {
        return  States;
    }
    public void setStates(String T_States) {
        this.States = T_States;
    }
    public String getTransitionTime() {
        return  TransitionTime;
    }
    public void setTransitionTime(String T_TransitionTime) {
        this.TransitionTime = T_TransitionTime;
    }
    public String getHUE() {
        return  HUE;
    }
    public void setHUE(String T_HUE) {
        this.HUE = T_HUE;
    }
    public String getSaturation() {
        return  Saturation;
    }
    public void setSaturation(String T_Saturation) {
        this.Saturation = T_Saturation;
    }
    public String getLevel() {
        return  Level;
    }
    public void setLevel(String T_Level) {
        this.Level = T_Level;
    }
    public String getOperate() {
        return  Operate;
    }
    public void setOperate(String T_Operate) {
        this.Operate = T_Operate;
    }

    public String getCommandinfo() {
        return  Commandinfo;
    }
    public void setCommandinfo(String T_Commandinfo) {
        this.Commandinfo = T_Commandinfo;
    }

    public String getMemoinfo() {
        return  Memoinfo;
    }
    public void setMemoinfo(String T_Memoinfo) {
        this.Memoinfo = T_Memoinfo;
    }
    /**
     * geth_check and seth_check read and write the h_ischeck field; the accessor names drop the
     * "is" part.
     */
    public boolean geth_check() {
        return  h_ischeck;
    }
    public void seth_check(boolean T_h_ischeck) {
        this.h_ischeck = T_h_ischeck;
    }
    public String getdevicenameinfo() {
        return  devicenameinfo;
    }
    public void setdevicenameinfo(String T_devicenameinfo) {
        this.devicenameinfo = T_devicenameinfo;
    }
    public String getswitchNames() {
        return  switchNames;
    }
    public void setswitchNames(String T_switchNames) {
        this.switchNames = T_switchNames;
    }
    public String getproductId() {
        return  productId;
    }
    public void setproductId(String T_productId) {
        this.productId = T_productId;
    }
    /**
     * Returns the stored long exactly as given. No time unit or clock lookup is applied here, and
     * getaddtime below behaves the same way.
     */
    public long getonlinetime() {
        return  onlinetime;
    }
    public void setonlinetime(long T_onlinetime) {
        this.onlinetime = T_onlinetime;
    }
    public int gethasattrs() {
        return  hasattrs;
    }
    public void sethasattrs(int T_hasattrs) {
        this.hasattrs = T_hasattrs;
    }
    /**
     * Returns the int stored by the constructor or setisGw. Because it is not a boolean, callers
     * comparing it must choose which values count as set.
     */
    public int getisGw() {
        return  isGw;
    }
    public void setisGw(int T_isGw) {
        this.isGw = T_isGw;
    }
    public int getswitchNums() {
        return  switchNums;
    }
    public void setswitchNums(int T_switchNums) {
        this.switchNums = T_switchNums;
    }
    /**
     * EndpointIdNums is a String, while switchNums above is an int. The class does not keep the
     * two consistent with each other, so setting one never changes the other.
     */
    public String getEndpointIdNums() {
        return  EndpointIdNums;
    }
    public void setEndpointIdNums(String T_EndpointIdNums) {
        this.EndpointIdNums = T_EndpointIdNums;
    }
    public String getdeviceId() {
        return  deviceId;
    }
    public void setdeviceId(String T_deviceId) {
        this.deviceId = T_deviceId;
    }
    public String getdeviceName() {
        return  deviceName;
    }
    public void setdeviceName(String T_deviceName) {
        this.deviceName = T_deviceName;
    }
    public String getproductName() {
        return  productName;
    }
    public void setproductName(String T_productName) {
        this.productName = T_productName;
    }
    public String getattrs() {
        return  attrs;
    }
    public void setattrs(String T_attrs) {
        this.attrs = T_attrs;
    }
    public long getaddtime() {
        return  addtime;
    }
    public void setaddtime(long T_addtime) {
        this.addtime = T_addtime;
    }
    public int getonline() {
        return  online;
    }
    public void setonline(int T_online) {
        this.online = T_online;
    }
    public String getaccount() {
        return  account;
    }
    public void setaccount(String T_account) {
        this.account = T_account;
    }
    /**
     * gethouse_name and sethouse_name map to the housename field; only the accessor names carry
     * the underscore.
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
    /**
     * state_id and beiyong_id are plain ints whose getters return the last value stored, starting
     * from the constructor's argument.
     */
    public int getstate_id() {
        return  state_id;
    }
    public void setstate_id(int T_state_id) {
        this.state_id = T_state_id;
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
     * time and section accessors through the end of the class read and replace their fields
     * directly, with no checks.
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
