/*
 * Holds one user and host row for a sectioned grid: six grouping fields, a host id, account and
 * host name strings, an int ishead, an int named beiyong_id and a selection flag. The constructor
 * stores all twelve arguments as given, and every field then has a plain getter and a setter. No
 * method validates a value or derives one field from another.
 */
package com.quavalia.newajia.typegriditem;

public class UserGridItem {

    // ========================== 变量定义
    private int indexid;
    private int headerid;
    private String headername;
    private String path;
    private String time;
    private int section;

    /**
     * Unlike the fields below, hid has no initializer, but the constructor always assigns it, so
     * the difference never shows.
     */
    private String hid;         // 主机ID
    private String account = null;  // 账号
    private String hname = null;    // 主机名称
    /**
     * ishead is an int, not a boolean. No value is checked or mapped, so callers decide what 0, 1
     * or any other number means.
     */
    private int ishead = 0;      // 是否主机

    private int beiyong_id = 0;  // 备用ID
    private boolean h_ischeck = false; // 选择状态

    // ============================ End

    public UserGridItem(String T_path,                    // 0 数据文件路径
                         String T_time,                        // 1 数据时间日期
                         int T_section,                        // 2 数据分组ID
                         int T_indexid,                        // 3 数据分组下的索引ID
                         int T_headerid,                       // 4 标题分组ID
                         String T_headername,                  // 5 标题分组名称
                         String T_hid,                         // 6 主机ID
                         String T_account,                     // 7 账号
                         String T_hname,                       // 8 主机名称
                         int T_ishead,                         // 9 是否主机
                         int T_beiyong_id,                     // 10 备用ID
                         boolean T_h_ischeck                   // 11 选择状态
    ){
        super();

        // Each argument is stored in parameter order. hid, account and hname are adjacent Strings,
        // so swapping two of them still compiles and fills the wrong fields.
        this.path = T_path;
        this.time = T_time;
        this.section = T_section;
        this.indexid = T_indexid;
        this.headerid = T_headerid;
        this.headername = T_headername;
        this.hid = T_hid;
        this.account = T_account;
        this.hname = T_hname;
        this.ishead = T_ishead;
        this.beiyong_id = T_beiyong_id;
        this.h_ischeck = T_h_ischeck;

    }


    // ========================= 选择状态 成员函数
    public boolean geth_check(){
        // Reads the selection flag; the setter below changes only this field.
        return this.h_ischeck;
    }
    public void seth_check(boolean T_h_ischeck){
        this.h_ischeck = T_h_ischeck;
    }
    // ========================= 选择状态 成员函数


    // ========================= 是否主机 成员函数
    public int getishead(){
        // Returns the stored int unchanged; no conversion to boolean happens here, so callers make
        // the comparison themselves.
        return this.ishead;
    }
    public void setishead(int T_ishead){
        this.ishead = T_ishead;
    }
    // ======================== 是否主机 成员函数

    // ========================= 主机名称 成员函数
    public String gethname(){
        return this.hname;
    }
    public void sethname( String T_hname){
        this.hname = T_hname;
    }
    // ======================== 主机名称 成员函数

    // ========================= 主机ID 成员函数
    public String gethid(){
        return this.hid;
    }
    public void sethid( String T_hid){
        this.hid = T_hid;
    }
    // ======================== 主机ID 成员函数


    // ========================= 账号 成员函数
    public String getaccount(){
        // The account string is returned as stored and may be null; it is not trimmed or compared
        // with hid.
        return this.account;
    }
    public void setaccount( String T_account){
        this.account = T_account;
    }
    // ======================== 账号 成员函数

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
