/*
 * Holds one device entry for a sectioned grid: six grouping fields (data path, time, section,
 * index within the section, header id and header name), a flat set of device attributes that are
 * mostly strings and ints, and two selection flags. The only constructor takes 39 arguments and
 * assigns every field from them in one pass, so each object starts fully populated. Every field
 * then has a plain getter and a setter. None of them copies, parses, validates or derives
 * anything, so a null or malformed value passed in comes back out unchanged. A few accessor names
 * do not match their fields; those are noted where they occur.
 */
package com.quavalia.newajia.typegriditem;

public class SbGridItem {

    // ========================== 变量定义
    private int indexid;
    /**
     * The grouping fields are stored exactly as given; nothing in this class keeps section,
     * indexid and headerid consistent with each other, so the code that builds the grid list has
     * to.
     */
    private int headerid;
    private String headername;
    private String path;
    private String time;
    private int section;
    
    // 设备实体
    private int dl_id = 0;
    private int h_id = 0;
    private int r_id = 0;
    private String devlist_port = null;
    private String devlist_source_mac = null;
    private String devlist_mac = null;
    private String devlist_device_key = null;
    private String devlist_name = null;
    private String devlist_type_code = null;
    private String devlist_type_name = null;
    private int devlist_room_id = 0;
    private int devlist_control_type = 0;
    /**
     * Limits are held as text, so any numeric comparison needs parsing first; nothing here checks
     * that the minimum is below the maximum or that either string is a number.
     */
    private String devlist_min_val = null;    // 最小值
    private String devlist_max_val = null;    // 最大值
    private String devlist_status = null;
    private String devlist_info = null;
    private int devlist_devtypeid = 0;        // 设备类型
    private int devlist_lid = 0;
    private String devlist_ac_name = null;
    private String devlist_model = null;
    private int devlist_hwtypeid = 0;         // 硬件类型
    private String devlist_pinpai = null;
    private String devlist_xinghao = null;
    private String devlist_gwmac = null;      // 网关MAC
    private int devlist_checkid = 0;
    private int devlist_iconid = 0;
    private String devlist_icon = null;   // 图标
    /**
     * The two flags are independent: setting one leaves the other untouched, so an entry can be
     * both selected and marked for deletion at once.
     */
    private boolean dev_ischeck = false;  // 选择状态
    private boolean dev_isdelcheck = false;  // 删除选择状态
    /**
     * Each backid slot is kept twice, once as an int and once as a String, with no link between
     * them; changing one half does not update its partner.
     */
    private int devlist_backid0 = 0;
    private String devlist_backid0str = null;
    private int devlist_backid1 = 0;
    private String devlist_backid1str = null;
    // ============================ End
    

	public SbGridItem(String T_path,                           // 0 数据文件路径
                      String T_time,                           // 1 数据时间日期
                      int T_section,                           // 2 数据分组ID
                      int T_indexid,                           // 3 数据分组下的索引ID
                      int T_headerid,                          // 4 标题分组ID
                      String T_headername,                     // 5 标题分组名称
                      int T_dl_id,                             // 6
                      int T_h_id,                              // 7
                      int T_r_id,                              // 8
                      String T_devlist_port,                   // 9
                      String T_devlist_source_mac,             // 10
                      String T_devlist_mac,                    // 11
                      String T_devlist_gwmac,                  // 12
                      String T_devlist_device_key,             // 13
                      String T_devlist_name,                   // 14
                      String T_devlist_type_code,              // 15
                      String T_devlist_type_name,              // 16
                      int T_devlist_room_id,                   // 17
                      int T_devlist_control_type,              // 18
                      String T_devlist_min_val,                // 19
                      String T_devlist_max_val,                // 20
                      String T_devlist_status,                 // 21
                      String T_devlist_info,                   // 22
                      int T_devlist_devtypeid,                 // 23
                      int T_devlist_lid,                       // 24
                      String T_devlist_ac_name,                // 25
                      String T_devlist_model,                  // 26
                      int T_devlist_hwtypeid,                  // 27
                      String T_devlist_pinpai,                 // 28
                      String T_devlist_xinghao,                // 29
                      int T_devlist_checkid,                   // 30
                      int T_devlist_iconid,                    // 31
                      String T_devlist_icon,                   // 32
                      boolean T_dev_ischeck,                   // 33
                      boolean T_dev_isdelcheck,                // 34
                      int T_devlist_backid0,                   // 35
                      String T_devlist_backid0str,             // 36
                      int T_devlist_backid1,                   // 37
                      String T_devlist_backid1str              // 38
                      ){


        // Callers must follow parameter order, not field order: T_devlist_gwmac is argument 12,
        // right after T_devlist_mac, although its field is declared much later. There are long
        // runs of parameters with the same type (arguments 9 to 16 are all Strings), so a swapped
        // pair still compiles and silently lands in the wrong fields.
        this.path = T_path;
        this.time = T_time;
        this.section = T_section;
        this.indexid = T_indexid;
        this.headerid = T_headerid;
        this.headername = T_headername;
        this.dl_id = T_dl_id;
        this.h_id = T_h_id;
        this.r_id = T_r_id;
        this.devlist_port = T_devlist_port;
        this.devlist_source_mac = T_devlist_source_mac;
        this.devlist_mac = T_devlist_mac;
        this.devlist_gwmac = T_devlist_gwmac;
        this.devlist_device_key = T_devlist_device_key;
        this.devlist_name = T_devlist_name;
        this.devlist_type_code = T_devlist_type_code;
        this.devlist_type_name = T_devlist_type_name;

        // Arguments 17 and 18 are ints. Like the other int ids they are not range-checked, so 0
        // and negative values are stored just as readily as positive ones.
        this.devlist_room_id = T_devlist_room_id;
        this.devlist_control_type = T_devlist_control_type;
        this.devlist_min_val = T_devlist_min_val;
        this.devlist_max_val = T_devlist_max_val;
        this.devlist_status = T_devlist_status;
        this.devlist_info = T_devlist_info;
        this.devlist_devtypeid = T_devlist_devtypeid;
        this.devlist_lid = T_devlist_lid;

        this.devlist_ac_name = T_devlist_ac_name;
        this.devlist_model = T_devlist_model;
        this.devlist_hwtypeid = T_devlist_hwtypeid;
        this.devlist_pinpai = T_devlist_pinpai;
        this.devlist_xinghao = T_devlist_xinghao;
        this.devlist_checkid = T_devlist_checkid;
        this.devlist_iconid = T_devlist_iconid;
        this.devlist_icon = T_devlist_icon;
        this.dev_ischeck = T_dev_ischeck;
        this.dev_isdelcheck = T_dev_isdelcheck;

        this.devlist_backid0 = T_devlist_backid0;
        this.devlist_backid0str = T_devlist_backid0str;
        this.devlist_backid1 = T_devlist_backid1;
        this.devlist_backid1str = T_devlist_backid1str;


    }

    // ========================= 选择状态 成员函数
    public boolean getdev_ischeck(){
        // Returns the current selection flag. The setter below replaces it and notifies no
        // listener, so anything that displays the flag must re-read it.
        return this.dev_ischeck;
    }
    public void setdev_ischeck(boolean T_dev_ischeck){
        this.dev_ischeck = T_dev_ischeck;
    }
    // ========================= 选择状态 End


    // ========================= 删除选择状态 成员函数
    public boolean getdev_isdelcheck(){
        // Reads the deletion-mark flag, which is kept separately from the selection flag above.
        return this.dev_isdelcheck;
    }
    public void setdev_isdelcheck(boolean T_dev_isdelcheck){
        this.dev_isdelcheck = T_dev_isdelcheck;
    }
    // ========================= 删除选择状态 End


    // ========================= 图标 成员函数
    public String getdevlist_icon(){
        // Returns the icon string exactly as stored; this class never resolves it to an image and
        // has no fallback when it is null.
        return this.devlist_icon;
    }
    public void setdevlist_icon(String T_devlist_icon){
        this.devlist_icon = T_devlist_icon;
    }
    // ========================= 图标 成员函数


    // ========================= 图标id 成员函数
    public int getdl_iconid(){
        // Named getdl_iconid but reads devlist_iconid; no accessor here is spelled
        // getdevlist_iconid.
        return this.devlist_iconid;
    }
    public void setdl_iconid(int T_dl_iconid){
        this.devlist_iconid = T_dl_iconid;
    }
    // ========================= 图标id 成员函数

    // ========================= 设备检查id 成员函数
    public int getdl_checkid(){
        // Likewise, getdl_checkid and setdl_checkid read and write devlist_checkid.
        return this.devlist_checkid;
    }
    public void setdl_checkid(int T_dl_checkid){
        this.devlist_checkid = T_dl_checkid;
    }
    // ========================= 设备检查id 成员函数

    // ========================= 设备实体  成员函数
    public int getdl_id(){
        // dl_id, h_id and r_id are plain ints stored as given; this class does not look them up or
        // tie them to any other field.
        return this.dl_id;
    }
    public void setdl_id(int T_dl_id){
        this.dl_id = T_dl_id;
    }
    public int geth_id(){
        return this.h_id;
    }
    public void seth_id(int T_h_id){
        this.h_id = T_h_id;
    }
    public int getr_id(){
        return this.r_id;
    }
    public void setr_id(int T_r_id){
        this.r_id = T_r_id;
    }
    /**
     * Index within the section. Changing it does not move the item or renumber its neighbours, so
     * whoever owns the list must keep the indices unique.
     */
    public int getindexid(){
        return this.indexid;
    }
    public void setindexid(int T_indexid){
        this.indexid = T_indexid;
    }
    /**
     * The port, MAC, key and name strings from here on are stored and returned without trimming or
     * case normalisation, so two MACs that differ only in letter case are distinct values here.
     */
    public String getdevlist_port(){
        return this.devlist_port;
    }
    public void setdevlist_port(String T_devlist_port){
        this.devlist_port = T_devlist_port;
    }

    public String getdevlist_source_mac(){
        return this.devlist_source_mac;
    }
    public void setdevlist_source_mac(String T_devlist_source_mac){
        this.devlist_source_mac = T_devlist_source_mac;
    }
    public String getdevlist_mac(){
        return this.devlist_mac;
    }
    public void setdevlist_mac(String T_devlist_mac){
        this.devlist_mac = T_devlist_mac;
    }
    public String getdevlist_gwmac(){
        return this.devlist_gwmac;
    }
    public void setdevlist_gwmac(String T_devlist_gwmac){
        this.devlist_gwmac = T_devlist_gwmac;
    }
    public String getdevlist_device_key(){
        return this.devlist_device_key;
    }
    public void setdevlist_device_key(String T_devlist_device_key){
        this.devlist_device_key = T_devlist_device_key;
    }
    public String getdevlist_name(){
        return this.devlist_name;
    }
    public void setdevlist_name(String T_devlist_name){
        this.devlist_name = T_devlist_name;
    }
    public String getdevlist_type_code(){
        return this.devlist_type_code;
    }
    public void setdevlist_type_code(String T_devlist_type_code){
        this.devlist_type_code = T_devlist_type_code;
    }
    public String getdevlist_type_name(){
        return this.devlist_type_name;
    }
    public void setdevlist_type_name(String T_devlist_type_name){
        this.devlist_type_name = T_devlist_type_name;
    }
    /**
     * The room id defaults to 0 in its initializer, but the constructor always overwrites it, so a
     * 0 seen here came from the caller.
     */
    public int getdevlist_room_id(){
        return this.devlist_room_id;
    }
    public void setdevlist_room_id(int T_devlist_room_id){
        this.devlist_room_id = T_devlist_room_id;
    }
    public int getdevlist_control_type(){
        return this.devlist_control_type;
    }
    public void setdevlist_control_type(int T_devlist_control_type){
        this.devlist_control_type = T_devlist_control_type;
    }
    /**
     * Returns the minimum as the stored String, which may be null; callers that need a number must
     * parse it and handle a NumberFormatException themselves.
     */
    public String getdevlist_min_val(){
        return this.devlist_min_val;
    }
    public void setdevlist_min_val(String T_devlist_min_val){
        this.devlist_min_val = T_devlist_min_val;
    }
    public String getdevlist_max_val(){
        return this.devlist_max_val;
    }
    public void setdevlist_max_val(String T_devlist_max_val){
        this.devlist_max_val = T_devlist_max_val;
    }
    public String getdevlist_status(){
        return this.devlist_status;
    }
    public void setdevlist_status(String T_devlist_status){
        this.devlist_status = T_devlist_status;
    }
    public String getdevlist_info(){
        return this.devlist_info;
    }
    public void setdevlist_info(String T_devlist_info){
        this.devlist_info = T_devlist_info;
    }
    /**
     * devlist_devtypeid and devlist_hwtypeid are separate ints, and setting one never changes the
     * other.
     */
    public int getdevlist_devtypeid(){
        return this.devlist_devtypeid;
    }
    public void setdevlist_devtypeid(int T_devlist_devtypeid){
        this.devlist_devtypeid = T_devlist_devtypeid;
    }
    public int getdevlist_lid(){
        return this.devlist_lid;
    }
    public void setdevlist_lid(int T_devlist_lid){
        this.devlist_lid = T_devlist_lid;
    }
    public String getdevlist_ac_name(){
        return this.devlist_ac_name;
    }
    public void setdevlist_ac_name(String T_devlist_ac_name){
        this.devlist_ac_name = T_devlist_ac_name;
    }
    public String getdevlist_model(){
        return this.devlist_model;
    }
    public void setdevlist_model(String T_devlist_model){
        this.devlist_model = T_devlist_model;
    }
    public int getdevlist_hwtypeid(){
        return this.devlist_hwtypeid;
    }
    public void setdevlist_hwtypeid(int T_devlist_hwtypeid){
        this.devlist_hwtypeid = T_devlist_hwtypeid;
    }

    public String getdevlist_pinpai(){
        return this.devlist_pinpai;
    }
    public void setdevlist_pinpai(String T_devlist_pinpai){
        this.devlist_pinpai = T_devlist_pinpai;
    }
    public String getdevlist_xinghao(){
        return this.devlist_xinghao;
    }
    public void setdevlist_xinghao(String T_devlist_xinghao){
        this.devlist_xinghao = T_devlist_xinghao;
    }


    /**
     * Reads only the int half of slot 0; its String half is read by getdevlist_backid0str.
     */
    public int getdevlist_backid0(){
        return this.devlist_backid0;
    }
    public void setdevlist_backid0(int T_devlist_backid0){
        this.devlist_backid0 = T_devlist_backid0;
    }
    public String getdevlist_backid0str(){
        return this.devlist_backid0str;
    }
    /**
     * This String overload of setdevlist_backid0 writes devlist_backid0str, not devlist_backid0.
     * The argument type picks the field at compile time: passing the int 5 sets the int field,
     * while passing "5" sets only the string field.
     */
    public void setdevlist_backid0(String T_devlist_backid0str){
        this.devlist_backid0str = T_devlist_backid0str;
    }
    public int getdevlist_backid1(){
        return this.devlist_backid1;
    }
    public void setdevlist_backid1(int T_devlist_backid1){
        this.devlist_backid1 = T_devlist_backid1;
    }
    public String getdevlist_backid1str(){
        return this.devlist_backid1str;
    }
    /**
     * Slot 1 uses the same overload pattern: a String argument updates devlist_backid1str and
     * leaves devlist_backid1 unchanged.
     */
    public void setdevlist_backid1(String T_devlist_backid1str){
        this.devlist_backid1str = T_devlist_backid1str;
    }

    // ========================== 成员函数
    public int getHeaderID(){
        // The header id and name are independent fields, and setting one does not update the
        // other. Each item holds its own copy, so renaming a header means updating every item that
        // carries it.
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
    /**
     * Path and time are kept as plain strings; nothing here checks that the path exists or parses
     * the time.
     */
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
    /**
     * Section is an int group id with no range check. Moving an item to another section is only
     * this assignment and leaves indexid unchanged.
     */
    public int getSection(){
        return this.section;
    }
    public void setSection(int T_section){
        this.section = T_section;
    }
}
