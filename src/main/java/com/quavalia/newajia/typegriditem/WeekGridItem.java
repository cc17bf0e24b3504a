/*
 * Holds one weekday choice for a sectioned grid: six grouping fields, a day name string, a day id
 * string, an int named beiyong_id and a selection flag. The constructor stores all ten arguments
 * as given, and every field then has a plain getter and a setter. Nothing here converts the day id
 * to a number or checks it against the name.
 */
package com.quavalia.newajia.typegriditem;

public class WeekGridItem {

    // ========================== 变量定义
    private int indexid;
    private int headerid;
    private String headername;
    private String path;
    private String time;
    private int section;

    private String weekname;    // 星期名称
    /**
     * weekid is a String, not an int, so if items are ever ordered by it the comparison is
     * textual: "10" sorts before "2".
     */
    private String weekid;      // 星期序号ID
    /**
     * This field has no initializer, so Java's default of false applies until the constructor
     * assigns the caller's value.
     */
    private boolean h_ischeck;      // 选择状态

    private int beiyong_id = 0;  // 备用ID
    // ============================ End

    public WeekGridItem(String T_path,                            // 0 数据文件路径
                      String T_time,                            // 1 数据时间日期
                      int T_section,                            // 2 数据分组ID
                      int T_indexid,                            // 3 数据分组下的索引ID
                      int T_headerid,                           // 4 标题分组ID
                      String T_headername,                      // 5 标题分组名称
                      String T_weekname,                        // 6 星期名称
                      String T_weekid,                          // 7 星期序号ID
                      int T_beiyong_id,                         // 8 备用ID
                      boolean T_h_ischeck                       // 9 选择状态
    ){
        super();

        // Arguments are stored as given. The parameter list puts beiyong_id before the flag, the
        // reverse of the field order, so callers must follow the parameter order.
        this.path = T_path;
        this.time = T_time;
        this.section = T_section;
        this.indexid = T_indexid;
        this.headerid = T_headerid;
        this.headername = T_headername;
        this.weekname = T_weekname;
        this.weekid = T_weekid;
        this.beiyong_id = T_beiyong_id;
        this.h_ischeck = T_h_ischeck;

    }


    // ========================= 选择状态 成员函数
    public boolean geth_check(){
        // Reads the selection flag, which is independent of the day name and id.
        return this.h_ischeck;
    }
    public void seth_check(boolean T_h_ischeck){
        this.h_ischeck = T_h_ischeck;
    }
    // ========================= 选择状态 成员函数

    // ========================= 星期名称 成员函数
    public String getweekname(){
        return this.weekname;
    }
    public void setweekname( String T_weekname){
        this.weekname = T_weekname;
    }
    // ======================== 星期名称 成员函数

    // ========================= 星期ID 成员函数
    public String getweekid(){
        // Returns the id string unchanged and may return null if null was passed in.
        return this.weekid;
    }
    public void setweekid( String T_weekid){
        this.weekid = T_weekid;
    }
    // ======================== 星期ID 成员函数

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
    public String getTime(){
        return this.time;
    }
    public void setTime(String T_time){
        this.time = T_time;
    }
    public int getSection(){
        return this.section;
    }
    public void setSection(int T_section){
        this.section = T_section;
    }
}
