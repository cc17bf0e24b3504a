/*
 * A grid-cell record for a house entry. It holds the shared grouping data, an hid string, a house
 * name, rooms and nrArr as plain strings, a spare int and a checked flag. The constructor fills
 * every field, and each field has a getter and a setter that only read or write it. The name
 * accessors are gethouse_name and sethouse_name, while the field itself is called housename.
 */
package com.quavalia.newajia.typegriditem;

/**
 * 创建一个代表GridView中的一个单元格的类
 */
public class HomeArrarGridItem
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
     * rooms and nrArr are kept as single strings, and nothing in this class splits or parses them.
     */
    private String hid=null;
    private String housename=null;
    private String rooms=null;
    private String nrArr=null;
    /**
     * 备用的ID
     */
    private int beiyong_id;
    /**
     * Selection flag; it is false until the constructor overwrites it with its last argument.
     */
    private  boolean h_ischeck=false;

    public boolean geth_check() {
        return h_ischeck;
    }

    public void seth_check(boolean T_h_ischeck) {
        h_ischeck = T_h_ischeck;
    }

    public String getnrArr(){
        return nrArr;
    }

    public void setnrArr(String T_nrArr){
        nrArr = T_nrArr;
    }

    public String gethouse_name(){
        return housename;
    }

    public void sethouse_name(String T_housename){
        housename = T_housename;
    }

    public String gethid(){
        return hid;
    }

    public void sethid(String T_hid){
        hid = T_hid;
    }

    public String getrooms(){
        return rooms;
    }

    public void setrooms(String T_rooms){
        rooms = T_rooms;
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
     * After the six grouping arguments, the order is hid, housename, rooms, nrArr, beiyong_id and
     * then the flag. The assignments below run in a different order, but each parameter still goes
     * to the field with the same name.
     */
    public HomeArrarGridItem(
            String T_path,
            String T_time,
            int T_section,
            int T_indexid,
            int T_headerid,
            String T_headername,
            String T_hid,
            String T_housename,
            String T_rooms,
            String T_nrArr,
            int T_beiyong_id,
            boolean T_h_ischeck)
    {
        this.path=T_path;
        this.time=T_time;
        this.section=T_section;
        this.indexid=T_indexid;
        this.headerid=T_headerid;//父项ID
        this.nrArr=T_nrArr;
        this.headername=T_headername;
        this.hid=T_hid;
        this.housename=T_housename;
        this.rooms=T_rooms;
        this.beiyong_id = T_beiyong_id;
        this.h_ischeck=T_h_ischeck;
    }


}
