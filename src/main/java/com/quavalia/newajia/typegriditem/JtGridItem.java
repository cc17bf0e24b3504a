/*
 * Holds one house entry with status, gateway and online fields for a grouped grid. It also carries
 * the shared header fields (section, index, header id and name, path, time). Each getter or setter
 * reads or writes one private field directly, with no check or conversion. The constructor fills
 * every field once, and afterwards each field changes only through its own setter.
 */
package com.quavalia.newajia.typegriditem;

public class JtGridItem {

    /**
     * h_id and house_id are two separate ints. The constructor takes them in different slots, and
     * nothing keeps them equal.
     */
    private int h_id =0 ;
    /**
     * house_status and house_online are ints, so their meaning as states lies with the caller.
     * Zero is both the default and a possible value.
     */
    private int house_status =0;
    private String house_msg =null;
    private int house_id =0;
    private String house_name= null;

    private String house_gw_mac= null;
    private int house_online= 0;

    /**
     * The two flags are independent booleans, and setting one leaves the other unchanged.
     */
    private boolean fw_ischeck=false; //是否分组中的星星点击了
    private boolean fw_isclickcheck =false; //是否分组中被点击了

    /**
     * The device count is held as a String. Callers that need a number must parse it and handle
     * null.
     */
    private String house_devicecount = null;//房屋设备数量
    private int house_backid0= 0;
    private String house_backid0str =null;
    private int house_backid1 =0;
    private String house_backid1str =null;

    /**
     * These header fields have no initialiser, so Java gives them null or 0. The constructor
     * assigns each of them anyway, so the defaults are never seen.
     */
    private String path;
    private String time;
    private int    section;
    private int    indexid;
    private int headerid;//头部标识符id号
    private String headername; //头部标识符文本内容号

    /**
     * Copies each argument into its field in one pass without validation. int and String
     * parameters alternate in places, for example T_house_backid0 then T_house_backid0str. Two
     * neighbouring ints, such as T_h_id and T_house_status, can still be swapped without a compile
     * error.
     */
    public JtGridItem(final String T_path,final String T_time,final int T_section,final int T_indexid,
                      final int T_headerid,final String T_headername,
                      final int T_h_id,
                      final int T_house_status,final String T_house_msg,
                      final int T_house_id,
                      final String T_house_name,
                      final String T_house_gw_mac, final int T_house_online,
                      final boolean T_fw_ischeck,final boolean T_fw_isclickcheck ,
                      final String T_house_devicecount,
                      final int T_house_backid0 ,final String T_house_backid0str ,
                      final int T_house_backid1,final String T_house_backid1str){
        path = T_path;
        time = T_time;
        section =T_section;
        indexid =T_indexid;
        headerid =T_headerid;
        headername =T_headername;
        h_id =T_h_id;
        house_status =T_house_status;
        house_msg =T_house_msg;
        house_id =T_house_id;
        house_name =T_house_name;
        house_gw_mac =T_house_gw_mac;
        house_online =T_house_online;
        fw_ischeck =T_fw_ischeck;
        fw_isclickcheck =T_fw_isclickcheck;
        house_devicecount =T_house_devicecount;
        house_backid0 =T_house_backid0;
        house_backid0str =T_house_backid0str;
        house_backid1 =T_house_backid1;
        house_backid1str =T_house_backid1str;

    }

    public int geth_id(){
        return  h_id;
    }
    public void seth_id(final int T_h_id){
        h_id =T_h_id;
    }

    public int gethouse_status(){
        return  house_status;
    }
    public void sethouse_status(final int T_house_status){
        house_status =T_house_status;
    }

    public String gethouse_msg(){
        return  house_msg;
    }
    public void sethouse_msg(final String T_house_msg){
        house_msg =T_house_msg;
    }

    public int gethouse_id(){
        return  house_id;
    }
    public void sethouse_id(final int T_house_id){
        house_id =T_house_id;
    }

    public String gethouse_name(){
        return  house_name;
    }
    public void sethouse_name(final String T_house_name){
        house_name =T_house_name;
    }

    public String gethouse_gw_mac(){
        return  house_gw_mac;
    }
    public void sethouse_gw_mac(final String T_house_gw_mac){
        house_gw_mac =T_house_gw_mac;
    }

    public int gethouse_online(){
        return  house_online;
    }
    public void sethouse_online(final int T_house_online){
        house_online =T_house_online;
    }

    public boolean getfw_ischeck(){
        return  fw_ischeck;
    }
    public void setfw_ischeck(final boolean T_fw_ischeck){
        fw_ischeck =T_fw_ischeck;
    }
    public boolean getfw_isclickcheck(){
        return  fw_isclickcheck;
    }
    public void setfw_isclickcheck(final boolean T_fw_isclickcheck){
        fw_isclickcheck =T_fw_isclickcheck;
    }

    /**
     * The accessor pair is named devicecountstr but reads and writes house_devicecount.
     */
    public String gethouse_devicecountstr(){
        return  house_devicecount;
    }
    public void sethouse_devicecountstr(final String T_house_devicecount){
        house_devicecount =T_house_devicecount;
    }

    /**
     * Unlike the device item, each half of a backid slot has its own distinctly named setter here,
     * so the int and str values cannot be confused through overloads.
     */
    public int gethouse_backid0(){
        return  house_backid0;
    }
    public void sethouse_backid0(final int T_house_backid0){
        house_backid0 =T_house_backid0;
    }

    public String gethouse_backid0str(){
        return  house_backid0str;
    }
    public void sethouse_backid0str(final String T_house_backid0str){
        house_backid0str =T_house_backid0str;
    }

    public int gethouse_backid1(){
        return  house_backid1;
    }
    public void sethouse_backid1(final int T_house_backid1){
        house_backid1 =T_house_backid1;
    }

    public String gethouse_backid1str(){
        return  house_backid1str;
    }
    public void sethouse_backid1str(final String T_house_backid1str){
        house_backid1str =T_house_backid1str;
    }

    public int getindexid(){
        return  indexid;
    }
    public void setindexid(final int T_indexid){
        indexid =T_indexid;
    }

    /**
     * setHeaderID leaves headername unchanged, so a caller must update both to keep a group
     * consistent.
     */
    public int getHeaderID() {
        return headerid;//注意使用后把两个需要相等否则会错乱
    }
    public void setHeaderID(final int T_headerid) {
        headerid =T_headerid;
    }

    public String getHeaderName() {
        return headername;//注意使用后把两个需要相等否则会错乱
    }
    public void setHeaderName(final String T_headername) {
        headername =T_headername;
    }

    public String getPath() {
        return path;
    }
    public void setPath(final String T_path) {
        path =T_path;
    }

    public String getTime() {
        return time;
    }
    public void setTime(final String T_time) {
        time =T_time;
    }

    public int getSection() {
        return section;
    }
    public void setSection(final int T_section) {
        section =T_section;
    }

}
