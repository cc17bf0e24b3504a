/*
 * Carries one device-style grid entry as a flat set of mutable fields. A single long positional
 * constructor fills them, and getter and setter pairs then read or replace one field at a time,
 * with no validation, parsing or copying. The endpoint list is the one field the constructor
 * leaves out, so it stays null until its setter is called. The location fields, hid, housename,
 * beiyong_id and h_ischeck repeat those of attrsGridItem under the same accessor names, but the
 * two classes share no supertype.
 */
package com.quavalia.newajia.typegriditem;

import java.util.List;

public class nrArrarGridItem{

    /**
     * The constructor does not assign this field, so getmEndpointIdGridItem returns null until
     * setmEndpointIdGridItem has run. The class never builds this list from EndpointIdJson or
     * EndpointIdNums.
     */
    private List<EndpointIdGridItem> mEndpointIdGridItem;
    public  List<EndpointIdGridItem> getmEndpointIdGridItem() {
        return mEndpointIdGridItem;
    }
    /**
     * Stores the caller's list reference itself, so later adds or removes on that list show
     * through the getter. The getter also hands out that same list for callers to change.
     */
    public  void setmEndpointIdGridItem(List<EndpointIdGridItem> T_mEndpointIdGridItem) {
        mEndpointIdGridItem = T_mEndpointIdGridItem;
    }



    /**
     * These six fields and their accessors match attrsGridItem by name, but code handling both
     * types must still treat each class separately.
     */
    private String path;
    private String time;
    private int section;
    private int indexid;
    private int headerid;
    private String headername;

    private String housename = null;
    private String hid = null;
    private String rid = null;
    private int beiyong_id;


    private String roomName = null;
    private String productId = null;
    private String modelId = null;
    private String scr = null;
    /**
     * Like the other initializers, the "0" default is always replaced by the constructor argument,
     * so an item built with a null T_common holds null here.
     */
    private  String common = "0";
    private long onlinetime = 0;
    /**
     * hasattrs, isGw, switchNums, online, open and theOrder are plain ints with no range check;
     * any int passed in is stored unchanged.
     */
    private int hasattrs = 0;
    private int isGw = 0;
    private int switchNums = 0;
    private String curswitchrouid = null;
    /**
     * These two strings are kept as given; nothing in the class parses them or keeps them in step
     * with mEndpointIdGridItem or switchNums.
     */
    private String EndpointIdNums = null;
    private String EndpointIdJson = null;
    private String deviceId = null;
    private String deviceName = null;
    private String productName = null;
    private String attrs = null;
    /**
     * addtime and onlinetime are stored as raw long values; the class fixes no unit or epoch and
     * does no arithmetic on them.
     */
    private long addtime = 0;
    private int online = 0;
    private String account = null;
    private int theOrder = 0;
    private int open = 0;
    private String img = null;
    private String switchNames = null;
    private String devicenameinfo = null;


    private String Commandinfo = null;
    private String OnOffWaitTime = null;
    private String IsStates = null;
    private String TransitionTime = null;
    private String HUE = null;
    private String Saturation = null;
    private String Level = null;
    private String Operate = null;
    private String Memoinfo = null;
    private String Performtasks = null;

    private boolean h_ischeck = false;



    /**
     * Parameter order differs from field order: T_modelId, T_scr and T_common come before
     * T_productId, and T_account comes after T_online. Because most parameters are Strings, a call
     * that swaps two of them compiles and silently stores each value under the other field, so
     * callers must follow this list exactly.
     */
    public nrArrarGridItem(String T_path, String T_time, int T_section, int T_indexid, int T_headerid, String T_headername,
                           String T_hid, String T_housename,String T_rid, String T_rouseName,String T_modelId,
                           String T_scr,String T_common, String T_productId, long T_onlinetime, int T_hasattrs,
                           int T_isGw, int T_switchNums, String T_curswitchrouid, String T_EndpointIdNums, String T_EndpointIdJson,
                           String T_deviceId,String T_deviceName,String T_productName,String T_attrs,long T_addtime,
                           int T_online,String T_account,int T_theOrder,int T_open,String T_img,
                           String T_switchNames,  String T_devicenameinfo,  String T_Commandinfo,
                           String T_OnOffWaitTime,  String T_IsStates,  String T_TransitionTime,
                           String T_HUE,  String T_Saturation,  String T_Level,  String T_Operate,
                           String T_Memoinfo,  String T_Performtasks, int T_beiyong_id,boolean T_h_ischeck){
        path=T_path;time=T_time;section=T_section;indexid=T_indexid;headerid=T_headerid;headername=T_headername;
        hid = T_hid;
        housename = T_housename;
        rid = T_rid;
        // The parameter spelled T_rouseName is the source of roomName; setroomName is the only
        // other way to change it.
        roomName=T_rouseName;
        productId=T_productId;
        modelId=T_modelId;
        scr=T_scr;
        common=T_common;
        onlinetime=T_onlinetime;
        hasattrs=T_hasattrs;
        isGw=T_isGw;
        switchNums=T_switchNums;
        curswitchrouid=T_curswitchrouid;
        EndpointIdNums=T_EndpointIdNums;
        EndpointIdJson=T_EndpointIdJson;
        deviceId=T_deviceId;
        deviceName=T_deviceName;
        productName=T_productName;
        attrs=T_attrs;
        addtime=T_addtime;
        online=T_online;
        theOrder=T_theOrder;
        open=T_open;
        img=T_img;
        switchNames=T_switchNames;
        devicenameinfo=T_devicenameinfo;
        account=T_account;

        // The command-related values, including HUE, Saturation and Level, arrive and stay as
        // Strings, so any numeric parsing is left to the code that reads them.
        Commandinfo = T_Commandinfo;
        OnOffWaitTime = T_OnOffWaitTime;
        IsStates = T_IsStates;
        TransitionTime = T_TransitionTime;
        HUE = T_HUE;
        Saturation = T_Saturation;
        Level = T_Level;
        Operate = T_Operate;
        Memoinfo = T_Memoinfo;
        Performtasks = T_Performtasks;


        // Each assignment writes a distinct field from its own parameter with no reads in between,
        // so their order has no effect on the result.
        beiyong_id = T_beiyong_id;
        h_ischeck = T_h_ischeck;

    }

    public  String getPerformtasks() {
        return Performtasks;
    }
    public  void setPerformtasks(String T_Performtasks) {
        Performtasks = T_Performtasks;
    }

    public  String getOnOffWaitTime() {
        return OnOffWaitTime;
    }
    public  void setOnOffWaitTime(String T_OnOffWaitTime) {
        OnOffWaitTime = T_OnOffWaitTime;
    }

    public  String getIsStates() {
        return IsStates;
    }
    public  void setIsStates(String T_IsStates) {
        IsStates = T_IsStates;
    }

    public  String getTransitionTime() {
        return TransitionTime;
    }
    public  void setTransitionTime(String T_TransitionTime) {
        TransitionTime = T_TransitionTime;
    }

    public  String getHUE() {
        return HUE;
    }
    public  void setHUE(String T_HUE) {
        HUE = T_HUE;
    }

    public  String getSaturation() {
        return Saturation;
    }
    public  void setSaturation(String T_Saturation) {
        Saturation = T_Saturation;
    }

    public  String getLevel() {
        return Level;
    }
    public  void setLevel(String T_Level) {
        Level = T_Level;
    }

    public  String getOperate() {
        return Operate;
    }
    public  void setOperate(String T_Operate) {
        Operate = T_Operate;
    }

    public  String getCommandinfo() {
        return Commandinfo;
    }
    public  void setCommandinfo(String T_Commandinfo) {
        Commandinfo = T_Commandinfo;
    }

    public  String getMemoinfo() {
        return Memoinfo;
    }
    public  void setMemoinfo(String T_Memoinfo) {
        Memoinfo = T_Memoinfo;
    }




    /**
     * Accessor names drift from field names here and below: geth_check serves h_ischeck and
     * gethouse_name serves housename.
     */
    public boolean geth_check() {
        return h_ischeck;
    }
    public  void seth_check(boolean T_h_ischeck) {
        h_ischeck = T_h_ischeck;
    }

    public int gettheOrder() {
        return theOrder;
    }
    public  void settheOrder(int T_theOrder) {
        theOrder = T_theOrder;
    }

    public int getopen() {
        return open;
    }
    public  void setopen(int T_open) {
        open = T_open;
    }

    public String getdevicenameinfo() {
        return devicenameinfo;
    }
    public  void setdevicenameinfo(String T_devicenameinfo) {
        devicenameinfo = T_devicenameinfo;
    }

    public String getswitchNames() {
        return switchNames;
    }
    public  void setswitchNames(String T_switchNames) {
        switchNames = T_switchNames;
    }

    public String getimg() {
        return img;
    }
    public  void setimg(String T_img) {
        img = T_img;
    }

    public String getproductId() {
        return productId;
    }
    public  void setproductId(String T_productId) {
        productId = T_productId;
    }

    public String getcommon() {
        return common;
    }
    public  void setcommon(String T_common) {
        common = T_common;
    }

    public String getmodelId() {
        return modelId;
    }
    public  void setmodelId(String T_modelId) {
        modelId = T_modelId;
    }

    public String getscr() {
        return scr;
    }
    public  void setscr(String T_scr) {
        scr = T_scr;
    }

    public  long getonlinetime() {
        return onlinetime;
    }
    public  void setonlinetime(long T_onlinetime) {
        onlinetime = T_onlinetime;
    }

    public  int gethasattrs() {
        return hasattrs;
    }
    public  void sethasattrs(int T_hasattrs) {
        hasattrs = T_hasattrs;
    }

    public  int getisGw() {
        return isGw;
    }
    public  void setisGw(int T_isGw) {
        isGw = T_isGw;
    }

    public  String getEndpointIdNums() {
        return EndpointIdNums;
    }
    public  void setEndpointIdNums(String T_EndpointIdNums) {
        EndpointIdNums = T_EndpointIdNums;
    }

    public String getEndpointIdJson() {
        return EndpointIdJson;
    }
    public  void setEndpointIdJson(String T_EndpointIdJson) {
        EndpointIdJson = T_EndpointIdJson;
    }

    public String getcurswitchrouid() {
        return curswitchrouid;
    }
    public  void setcurswitchrouid(String T_curswitchrouid) {
        curswitchrouid = T_curswitchrouid;
    }

    public  int getswitchNums() {
        return switchNums;
    }
    public  void setswitchNums(int T_switchNums) {
        switchNums = T_switchNums;
    }

    public String getdeviceId() {
        return deviceId;
    }
    public  void setdeviceId(String T_deviceId) {
        deviceId = T_deviceId;
    }

    public String getdeviceName() {
        return deviceName;
    }
    public  void setdeviceName(String T_deviceName) {
        deviceName = T_deviceName;
    }

    public String getproductName() {
        return productName;
    }
    public  void setproductName(String T_productName) {
        productName = T_productName;
    }

    public String getattrs() {
        return attrs;
    }
    public  void setattrs(String T_attrs) {
        attrs = T_attrs;
    }

    public  long getaddtime() {
        return addtime;
    }
    public  void setaddtime(long T_addtime) {
        addtime = T_addtime;
    }

    public int getonline() {
        return online;
    }
    public  void setonline(int T_online) {
        online = T_online;
    }

    public String getaccount() {
        return account;
    }
    /**
     * Written on one line, but it behaves like the other setters: a plain replacement with no null
     * check.
     */
    public  void setaccount(String T_account) { account = T_account; }



    public String getroomName() {
        return roomName;
    }
    public  void setroomName(String T_roomName) { roomName = T_roomName; }

    /**
     * rid and roomName are independent fields; changing one through its setter leaves the other as
     * it was.
     */
    public String getrid() {
        return rid;
    }
    public  void setrid(String T_rid) {
        rid = T_rid;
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

    /**
     * setSection does not touch headerid, headername or indexid, so a caller that moves an item to
     * another section must update those fields separately.
     */
    public int getSection() {
        return section;
    }
    public void setSection(int T_section) {
        section = T_section;
    }



}
