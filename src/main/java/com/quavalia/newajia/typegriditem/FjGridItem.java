/*
 * A plain mutable record for one grid cell. It carries the shared grouping data (path, time,
 * section, index, header id and name), a house name and id pair, an fj name and id pair, and a
 * checked flag. The constructor sets every field; afterwards, getters and setters read or
 * overwrite single fields with no validation and no link between them.
 */
package com.quavalia.newajia.typegriditem;

/**
 * 创建一个代表GridView中的一个单元格的类
 */
public class FjGridItem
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
     * The ids are ints and default to 0, the names default to null, and the constructor replaces
     * all four.
     */
    private String house_name=null;
    private  int house_id;
    private String fj_name=null;
    private int fj_id;

    /**
     * Selection state, read by getfj_check and written by setfj_check.
     */
    private  boolean fj_check=false;

    public boolean getfj_check() {
        return fj_check;
    }

    public void setfj_check(boolean T_fj_check) {
        fj_check = T_fj_check;
    }

    public String gethouse_name(){
        return house_name;
    }

    public void sethouse_name(String T_house_name){
        house_name = T_house_name;
    }

    public int gethouse_id(){
        return house_id;
    }

    public void sethouse_id(int T_house_id){
        house_id = T_house_id;
    }

    public String getfj_name(){
        return fj_name;
    }

    public void setfj_name(String T_fj_name){
        fj_name = T_fj_name;
    }

    public int getfj_id(){
        return fj_id;
    }

    public void setfj_id(int T_fj_id){
        fj_id = T_fj_id;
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
     * Each id comes before its name in the parameter list (T_house_id, T_house_name, T_fj_id,
     * T_fj_name), which is the reverse of the field order above. The last argument becomes
     * fj_check.
     */
    public FjGridItem(
            String T_path,
            String T_time,
            int T_section,
            int T_indexid,
            int T_headerid,
            String T_headername,
            int T_house_id,
            String T_house_name,
            int T_fj_id,
            String T_fj_name,
            boolean T_fj_ischeck)
    {
        this.path=T_path;
        this.time=T_time;
        this.section=T_section;
        this.indexid=T_indexid;
        this.headerid=T_headerid;//父项ID
        this.headername=T_headername;
        this.house_name=T_house_name;
        this.house_id=T_house_id;
        this.fj_name=T_fj_name;
        this.fj_id=T_fj_id;
        this.fj_check=T_fj_ischeck;
    }


}
