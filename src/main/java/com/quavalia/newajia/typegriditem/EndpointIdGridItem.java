/*
 * A plain mutable record for one cell of a sectioned grid. It pairs the grouping data (section,
 * index within the section, header id and name) with identifier strings, attribute key, value,
 * type and name fields, a memo, a spare int and a checked flag. The single constructor assigns all
 * sixteen fields, so the null and false initializers below are always overwritten. After that,
 * each field is read or replaced only through its own getter and setter, which do a plain read or
 * write.
 */
package com.quavalia.newajia.typegriditem;

/**
 * 创建一个代表GridView中的一个单元格的类
 */
public class EndpointIdGridItem
{
    /**
     * 列表项的文件路径
     */
    private String path;
    /**
     * 列表项的添加时间
     */
    private String time;
    /**
     * 此项所在的部分标题
     */
    private int section;
    /**
     * 此项在部分标题中的索引位置
     */
    private int indexid;
    /**
     * 此项所属部分标题的ID
     */
    private int headerid;
    /**
     * 此项所属部分标题的名称
     */
    private String headername;
    /**
     * Identifier strings are stored exactly as passed; nothing here checks them for null or
     * format.
     */
    private String hid=null;
    private String deviceId=null;
    private String EndpointId=null;

    /**
     * All attribute fields are held as raw strings; attrType is stored but never used to convert
     * attrValue here.
     */
    private String attrKey=null;
    private String memo=null;
    private String attrValue=null;
    private String attrType=null;
    private String attrName=null;
    /**
     * 备用的ID
     */
    private int beiyong_id;
    /**
     * Checked state of the cell, read with geth_check and changed with seth_check.
     */
    private  boolean h_ischeck=false;

    public boolean geth_check() {
        return h_ischeck;
    }

    public void seth_check(boolean T_h_ischeck) {
        h_ischeck = T_h_ischeck;
    }

    public String getEndpointId(){
        return EndpointId;
    }

    public void setEndpointId(String T_EndpointId){
        EndpointId = T_EndpointId;
    }

    public String getdeviceId(){
        return deviceId;
    }

    public void setdeviceId(String T_deviceId){
        deviceId = T_deviceId;
    }

    public String getattrKey(){
        return attrKey;
    }

    public void setattrKey(String T_attrKey){
        attrKey = T_attrKey;
    }

    public String getmemo(){
        return memo;
    }

    public void setmemo(String T_memo){
        memo = T_memo;
    }

    public String getattrValue(){
        return attrValue;
    }

    public void setattrValue(String T_attrValue){
        attrValue = T_attrValue;
    }

    public String getattrType(){
        return attrType;
    }

    public void setattrType(String T_attrType){
        attrType = T_attrType;
    }

    public String getattrName(){
        return attrName;
    }

    public void setattrName(String T_attrName){
        attrName = T_attrName;
    }

    public String gethid(){
        return hid;
    }

    public void sethid(String T_hid){
        hid = T_hid;
    }

    public int getbeiyong_id(){
        return beiyong_id;
    }

    public void setbeiyong_id(int T_beiyong_id){
        beiyong_id = T_beiyong_id;
    }

    public int getindexid(){
        return indexid;
    }

    public void setindexid(int T_indexid){
        indexid = T_indexid;
    }
    /**
     * Header id and header name are independent fields, so setting one does not update the other.
     */
    public int getHeaderID() {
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
    public String getPath() {
        return path;
    }

    public void setPath(String T_path) {
        path = T_path;
    }
    public String getTime() {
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
    /**
     * Arguments are positional, and eleven of them are Strings, so callers must keep exactly this
     * order: path, time, section, indexid, headerid, headername, hid, deviceId, EndpointId,
     * attrKey, memo, attrValue, attrType, attrName, beiyong_id, h_ischeck. Two swapped String
     * arguments compile without error.
     */
    public EndpointIdGridItem(
            String T_path,
            String T_time,
            int T_section,
            int T_indexid,
            int T_headerid,
            String T_headername,
            String T_hid,
            String T_deviceId,
            String T_EndpointId,
            String T_attrKey,
            String T_memo,
            String T_attrValue,
            String T_attrType,
            String T_attrName,
            int T_beiyong_id,
            boolean T_h_ischeck)
    {
        this.path=T_path;
        this.time=T_time;
        this.section=T_section;
        this.indexid=T_indexid;
        this.headerid=T_headerid;//父项ID
        this.headername=T_headername;
        this.hid=T_hid;
        this.deviceId=T_deviceId;
        this.EndpointId=T_EndpointId;

        this.attrKey=T_attrKey;
        this.memo=T_memo;
        this.attrValue=T_attrValue;
        this.attrType=T_attrType;
        this.attrName=T_attrName;

        this.beiyong_id = T_beiyong_id;

        this.h_ischeck=T_h_ischeck;
    }
}
