/*
 * Holds one trigger-condition row for a sectioned grid: six grouping fields, a host id, an int
 * Type, address, device type, endpoint id, State, Time and Repeat strings, an int named beiyong_id
 * and a selection flag. The constructor assigns all sixteen arguments in parameter order. The
 * class has two distinct fields that differ only in case. The grouping field time is filled from
 * T_time, and Time is filled from T_Time. getTime and setTime read and write Time only. Every
 * value is stored as given, and nothing parses a state, time or repeat string.
 */
package com.quavalia.newajia.typegriditem;

public class TriggerGridItem {

    // ========================== 变量定义
    private int indexid;
    private int headerid;
    private String headername;
    private String path;
    private String time;
    private int section;

    private String hid = null;
    /**
     * Type is the only int among the trigger fields. The rest are Strings stored as given, and
     * State, Time and Repeat are never parsed.
     */
    private int Type = 0;
    private String Address = null;
    private String DeviceType = null;
    private String EndpointId = null;
    private String State = null;
    /**
     * Time differs from the grouping field time only by case; they are separate fields holding
     * separate values.
     */
    private String Time = null;
    private String Repeat = null;

    private int beiyong_id = 0;

    private boolean h_ischeck = false;
    // ============================ End

    public TriggerGridItem(String T_path,                            // 0 数据文件路径
                         String T_time,                            // 1 数据时间日期
                         int T_section,                            // 2 数据分组ID
                         int T_indexid,                            // 3 数据分组下的索引ID
                         int T_headerid,                           // 4 标题分组ID
                         String T_headername,                      // 5 标题分组名称
                         String T_hid,                             // 6 主机ID
                         int T_Type,
                         String T_Address,
                         String T_DeviceType,
                         String T_EndpointId,
                         String T_State,
                         String T_Time,
                         String T_Repeat,
                         int T_beiyong_id,                         // 14 备用ID
                         boolean T_h_ischeck                       // 15 选择状态
    ){
        // Calls Object's constructor explicitly; nothing else is initialised before the
        // assignments below.
        super();

        this.path = T_path;
        // The lowercase grouping time comes from argument 1, T_time, while argument 12, T_Time,
        // goes to the capitalised Time field. Passing them in the other order swaps the two values
        // without any error.
        this.time = T_time;
        this.section = T_section;
        this.indexid = T_indexid;
        this.headerid = T_headerid;
        this.headername = T_headername;
        this.hid = T_hid;
        this.Type = T_Type;
        this.Address = T_Address;
        this.DeviceType = T_DeviceType;
        this.EndpointId = T_EndpointId;
        this.State = T_State;
        this.Time = T_Time;
        this.Repeat = T_Repeat;
        this.beiyong_id = T_beiyong_id;
        this.h_ischeck = T_h_ischeck;

    }


    // ========================= 选择状态 成员函数
    public boolean geth_check(){
        // Reads the selection flag, which is independent of every trigger field.
        return this.h_ischeck;
    }
    public void seth_check(boolean T_h_ischeck){
        this.h_ischeck = T_h_ischeck;
    }
    // ========================= 选择状态 成员函数


    // ========================= 触发条件 成员函数
    public String getRepeat(){
        return this.Repeat;
    }
    public void setRepeat( String T_Repeat){
        this.Repeat = T_Repeat;
    }
    /**
     * getTime returns the capitalised Time field. For this class it therefore gives the trigger
     * value from T_Time, not the grouping time that getTime returns in SbGridItem, UserGridItem
     * and WeekGridItem.
     */
    public String getTime(){
        return this.Time;
    }
    public void setTime( String T_Time){
        this.Time = T_Time;
    }
    public String getState(){
        return this.State;
    }
    public void setState( String T_State){
        this.State = T_State;
    }
    public String getEndpointId(){
        return this.EndpointId;
    }
    public void setEndpointId( String T_EndpointId){
        this.EndpointId = T_EndpointId;
    }
    public String getDeviceType(){
        return this.DeviceType;
    }
    public void setDeviceType( String T_DeviceType){
        this.DeviceType = T_DeviceType;
    }
    public String getAddress(){
        return this.Address;
    }
    public void setAddress( String T_Address){
        this.Address = T_Address;
    }
    /**
     * Type is stored as an int with no range check, and this class attaches no meaning to any
     * value.
     */
    public int getType(){
        return this.Type;
    }
    public void setType( int T_Type){
        this.Type = T_Type;
    }
    public String gethid(){
        return this.hid;
    }
    public void sethid(String T_hid){
        this.hid = T_hid;
    }
    // ======================== 触发条件 成员函数

    // ======================== 备用ID 成员函数
    public int getbeiyong_id(){
        return this.beiyong_id;
    }
    public void setbeiyong_id(int T_beiyong_id){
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
