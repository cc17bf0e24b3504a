/*
 * Holds one scene-action row for a sectioned grid: six grouping fields, a host id, six scene
 * strings (address, device type, endpoint id, command type, command and Performtasks), an int
 * named beiyong_id and a selection flag. The constructor assigns all fifteen arguments in
 * parameter order. The scene strings, host id, beiyong_id, flag and most grouping fields each have
 * a getter and a setter. Every value is kept as an opaque string or int, and nothing parses or
 * validates a command.
 */
package com.quavalia.newajia.typegriditem;

public class SceneGridItem {

    // ========================== 变量定义
    private int indexid;
    private int headerid;
    private String headername;
    private String path;
    private String time;
    private int section;

    /**
     * The host id is a String here, unlike the int ids in the device grid item. It is null only
     * until the constructor overwrites it.
     */
    private String hid = null;
    private String Address = null;
    private String DeviceType = null;
    private String EndpointId = null;
    private String CommandType = null;
    private String Command = null;
    private String Performtasks = null;

    /**
     * These initializers are always overwritten by the constructor, so their values never show
     * through a getter.
     */
    private int beiyong_id = 0;

    private boolean h_ischeck = false;
    // ============================ End

    public SceneGridItem(String T_path,                                // 0 数据文件路径
                         String T_time,                                // 1 数据时间日期
                         int T_section,                                // 2 数据分组ID
                         int T_indexid,                                // 3 数据分组下的索引ID
                         int T_headerid,                               // 4 标题分组ID
                         String T_headername,                          // 5 标题分组名称
                         String T_hid,                                 // 6 主机ID
                         String T_Address,
                         String T_DeviceType,
                         String T_EndpointId,
                         String T_CommandType,
                         String T_Command,
                         String T_Performtasks,
                         int T_beiyong_id,                             // 13 备用ID
                         boolean T_h_ischeck                           // 14 选择状态
    ){
        // The explicit super() is the same call Java would insert anyway; Object's constructor
        // adds no state.
        super();

        // Assignment runs in parameter order: six grouping fields, then the host id, the six scene
        // strings, and finally the int and the flag, each stored as given.
        this.path = T_path;
        this.time = T_time;
        this.section = T_section;
        this.indexid = T_indexid;
        this.headerid = T_headerid;
        this.headername = T_headername;
        this.hid = T_hid;
        this.Address = T_Address;
        this.DeviceType = T_DeviceType;
        this.EndpointId = T_EndpointId;
        this.CommandType = T_CommandType;
        this.Command = T_Command;
        this.Performtasks = T_Performtasks;
        this.beiyong_id = T_beiyong_id;
        this.h_ischeck = T_h_ischeck;

    }


    // ========================= 选择状态 成员函数
    public boolean geth_check(){
        // Reads and writes only the selection flag; no other field or object is told when it
        // changes.
        return this.h_ischeck;
    }
    public void seth_check( boolean T_h_ischeck ){
        this.h_ischeck = T_h_ischeck;
    }
    // ========================= 选择状态 成员函数



    // ========================= 场景数据 成员函数
    public String getPerformtasks(){
        // The scene strings are returned exactly as stored and may be null. Nothing here parses
        // Command or Performtasks or checks them against CommandType.
        return this.Performtasks;
    }
    public void setPerformtasks( String T_Performtasks ){
        this.Performtasks = T_Performtasks;
    }
    public String getCommand(){
        return this.Command;
    }
    public void setCommand( String T_Command ){
        this.Command = T_Command;
    }
    public String getCommandType(){
        return this.CommandType;
    }
    public void setCommandType( String T_CommandType ){
        this.CommandType = T_CommandType;
    }
    public String getEndpointId(){
        return this.EndpointId;
    }
    public void setEndpointId( String T_EndpointId ){
        this.EndpointId = T_EndpointId;
    }
    public String getDeviceType(){
        return this.DeviceType;
    }
    public void setDeviceType( String T_DeviceType ){
        this.DeviceType = T_DeviceType;
    }
    public String getAddress(){
        return this.Address;
    }
    public void setAddress( String T_Address ){
        this.Address = T_Address;
    }
    public String gethid(){
        return this.hid;
    }
    public void sethid( String T_hid ){
        this.hid = T_hid;
    }
    // ======================== 场景数据 成员函数

    // ========================= 备用ID 成员函数
    public int getbeiyong_id(){
        return this.beiyong_id;
    }
    public void setbeiyong_id( int T_beiyong_id ){
        this.beiyong_id = T_beiyong_id;
    }
    // ======================== 备用ID 成员函数


    public int getindexid(){
        return this.indexid;
    }
    public void setindexid(int T_indexid){
        this.indexid = T_indexid;
    }


    // ========================== 成员函数
    public int getHeaderID(){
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
    public String getPath(){
        return this.path;
    }
    public void setPath(String T_path){
        this.path = T_path;
    }
    public int getSection(){
        return this.section;
    }
    public void setSection(int T_section){
        this.section = T_section;
    }
}
