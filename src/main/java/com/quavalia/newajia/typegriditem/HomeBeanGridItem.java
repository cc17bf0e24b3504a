/*
 * Holds one device entry for a grouped grid. It has header fields (section, index, header id and
 * name, path, time) that place the item under a group, plus a long run of device fields that the
 * constructor copies in one pass. Each getter or setter reads or writes a single private field
 * directly, with no check, conversion or copy. Null strings and zero ints are stored as given.
 * Setting one field never changes another, so any relation between fields must be kept by the
 * caller.
 */
package com.quavalia.newajia.typegriditem;

/**
 * There is no no-argument constructor, so every instance comes from the long constructor below.
 * There is also no equals or hashCode override, so two items with identical fields are still
 * unequal, and list lookups match by reference.
 */
public class HomeBeanGridItem {

    /**
     * The constructor assigns each header field from path through headername, so these initial
     * values are replaced on every construction.
     */
    private String path = null;
    private String time = null;
    /**
     * section, indexid and headerid are plain ints with no range check, and zero is both the
     * default and a value a caller may pass in.
     */
    private int    section=0;
    private int    indexid =0;
    private int headerid =0;//头部标识符id号
    private String headername =null; //头部标识符文本内容号
    private String homename = null;
    private String background = null;
    private double lon = 0.0;
    private double lat = 0.0;
    private String geoName = null;
    private int homeId = 0;
    /**
     * dl_id, h_id and r_id are separate ints taken straight after the header name in the
     * constructor. Nothing here checks them against each other or against devlist_room_id.
     */
    private int dl_id = 0;//设备id号
    private int h_id = 0;
    private int r_id  = 0;
    /**
     * The port and the MAC-like fields below are free strings with no format check, so empty, null
     * or malformed text is stored unchanged.
     */
    private String devlist_port = null;
    private String devlist_source_mac = null;
    private String devlist_mac = null;
    private String devlist_device_key = null;
    private String devlist_name = null;
    private String devlist_type_code = null;
    private String devlist_type_name = null;
    /**
     * devlist_room_id and devlist_control_type are ints, unlike most device fields, so their
     * constructor slots take numbers while the neighbouring slots take strings.
     */
    private int devlist_room_id = 0;
    private int devlist_control_type = 0;
    /**
     * The min and max values are kept as strings, not numbers, so any comparison or range use
     * needs the caller to parse them and to handle null first.
     */
    private String devlist_min_val = null;
    private String devlist_max_val = null;
    private String devlist_status = null;
    private String devlist_info = null;
    private int devlist_devtypeid = 0; //设备类型id号
    private int devlist_lid = 0;
    private String devlist_ac_name = null;//设备协议
    private String devlist_model = null;//设备型号
    private int devlist_hwtypeid = 0; //设备类型id号

    private String devlist_pinpai = null;//设备品牌
    private String devlist_xinghao = null;//设备型号
    private String devlist_gwmac = null;//设备网关mac
    /**
     * devlist_checkid and devlist_iconid are reached after construction only through
     * getdl_checkid/setdl_checkid and getdl_iconid/setdl_iconid, not through devlist_-named
     * accessors.
     */
    private int    devlist_checkid =0;
    private int    devlist_iconid =0;
    private String devlist_icon =null;
    private boolean dev_ischeck =false; //设备是否在列表中选中
    private boolean dev_isdelcheck =false; //是否删除点击该设备
    /**
     * Each backid slot pairs an int with a string. The two halves are independent, and neither is
     * derived from the other.
     */
    private int    devlist_backid0 =0;
    private String devlist_backid0str =null;
    private int    devlist_backid1 =0;
    private String devlist_backid1str =null;

    /**
     * Copies every argument into the field of the matching name, without validation. The parameter
     * order follows neither the field declarations nor the types: for example, T_devlist_gwmac
     * comes right after T_devlist_mac although its field is declared much later. Many neighbouring
     * parameters share String or int, so swapping two of them still compiles and silently stores
     * values in the wrong fields.
     */
    public HomeBeanGridItem(final String T_path,final String T_time,final int T_section,final int T_indexid,
                            final int T_headerid,final String T_headername,
                            final int T_dl_id,final int T_h_id, final int T_r_id,
                            final String T_devlist_port,
                            final String T_devlist_source_mac, final String T_devlist_mac, final String T_devlist_gwmac,
                            final String T_devlist_device_key, final String T_devlist_name,
                            final String T_devlist_type_code, final String T_devlist_type_name,
                            final int T_devlist_room_id,
                            final int T_devlist_control_type, final String T_devlist_min_val,
                            final String T_devlist_max_val, final String T_devlist_status,
                            final String T_devlist_info,
                            final int T_devlist_devtypeid, final int T_devlist_lid,
                            final String T_devlist_ac_name,
                            final String T_devlist_model, final int T_devlist_hwtypeid,
                            final String T_devlist_pinpai, final String T_devlist_xinghao,
                            final int T_devlist_checkid, final int T_devlist_iconid,
                            final String T_devlist_icon, boolean T_dev_ischeck,boolean T_dev_isdelcheck,
                            final int T_devlist_backid0,final String T_devlist_backid0str
                            ,final int T_devlist_backid1,final String T_devlist_backid1str) {
        path = T_path;
        time = T_time;
        section =T_section;
        indexid =T_indexid;
        headerid =T_headerid;
        headername =T_headername;
        dl_id =T_dl_id;
        h_id =T_h_id;
        r_id =T_r_id;
        devlist_port = T_devlist_port;
        devlist_source_mac = T_devlist_source_mac;
        devlist_mac = T_devlist_mac;
        // devlist_gwmac is filled from the argument that follows T_devlist_mac, which matches the
        // parameter list rather than the field order.
        devlist_gwmac = T_devlist_gwmac;
        devlist_device_key =T_devlist_device_key;
        devlist_name =T_devlist_name;
        devlist_type_code = T_devlist_type_code;
        devlist_type_name =T_devlist_type_name;
        devlist_room_id =T_devlist_room_id;
        devlist_control_type =T_devlist_control_type;
        devlist_min_val =T_devlist_min_val;
        devlist_max_val =T_devlist_max_val;
        devlist_status =T_devlist_status;
        devlist_info =T_devlist_info;
        devlist_devtypeid =T_devlist_devtypeid;
        devlist_lid =T_devlist_lid;
        devlist_ac_name =T_devlist_ac_name;
        devlist_model =T_devlist_model;
        devlist_hwtypeid =T_devlist_hwtypeid;
        devlist_pinpai =T_devlist_pinpai;
        devlist_xinghao =T_devlist_xinghao;
        devlist_checkid =T_devlist_checkid;
        devlist_iconid =T_devlist_iconid;
        devlist_icon =T_devlist_icon;
        dev_ischeck =T_dev_ischeck;
        dev_isdelcheck =T_dev_isdelcheck;
        devlist_backid0 =T_devlist_backid0;
        devlist_backid0str =T_devlist_backid0str;
        devlist_backid1 =T_devlist_backid1;
        devlist_backid1str =T_devlist_backid1str;
    }

    /**
     * Reads and writes the selection flag directly. Nothing here notifies a list or view, so
     * whoever calls setdev_ischeck must refresh any display that shows it.
     */
    public boolean getdev_ischeck(){
        return  dev_ischeck;
    }
    public void setdev_ischeck(boolean T_dev_ischeck){
        dev_ischeck =T_dev_ischeck;
    }

    /**
     * The delete flag is a separate boolean from dev_ischeck, and setting one leaves the other as
     * it was.
     */
    public boolean getdev_isdelcheck(){
        return  dev_isdelcheck;
    }
    public void setdev_isdelcheck(boolean T_dev_isdelcheck){
        dev_isdelcheck =T_dev_isdelcheck;
    }

    public String getdevlist_icon(){
        return  devlist_icon;
    }
    public void setdevlist_icon(final String T_devlist_icon){
        devlist_icon =T_devlist_icon;

    }

    /**
     * Named dl_iconid but backed by devlist_iconid. There is no getdevlist_iconid, so this pair is
     * the only way to reach that field after construction.
     */
    public int getdl_iconid(){
        return  devlist_iconid;
    }
    public void setdl_iconid(final int T_dl_iconid){
        devlist_iconid=T_dl_iconid;
    }

    /**
     * Named dl_checkid but backed by devlist_checkid, the same naming split as the icon id above.
     */
    public int getdl_checkid(){
        return  devlist_checkid;
    }
    public void setdl_checkid(final int T_dl_checkid){
        devlist_checkid =T_dl_checkid;
    }

    public int getdl_id(){
        return  dl_id;
    }
    public void setdl_id(final int T_dl_id){
        dl_id =T_dl_id;
    }

    public int geth_id(){
        return  h_id;
    }
    public void seth_id(final int T_h_id){
        h_id =T_h_id;
    }
    public int getr_id(){
        return  r_id;
    }
    public void setr_id(final int T_r_id){
        r_id =T_r_id;
    }

    public int getindexid(){
        return  indexid;
    }
    public void setindexid(final int T_indexid){
        indexid =T_indexid;
    }
    public String getdevlist_port(){
        return  devlist_port;
    }
    public void setdevlist_port(final String T_devlist_port){
        devlist_port =T_devlist_port;
    }

    public String getdevlist_source_mac(){
        return  devlist_source_mac;
    }
    public void setdevlist_source_mac(final String T_devlist_source_mac){
        devlist_source_mac =T_devlist_source_mac;
    }

    public String getdevlist_mac(){
        return  devlist_mac;
    }
    public void setdevlist_mac(final String T_devlist_mac){
        devlist_mac =T_devlist_mac;
    }

    public String getdevlist_gwmac(){
        return  devlist_gwmac;
    }
    public void setdevlist_gwmac(final String T_devlist_gwmac){
        devlist_gwmac =T_devlist_gwmac;
    }

    public String getdevlist_device_key(){
        return  devlist_device_key;
    }
    public void setdevlist_device_key(final String T_devlist_device_key){
        devlist_device_key =T_devlist_device_key;
    }

    public String getdevlist_name(){
        return  devlist_name;
    }
    public void setdevlist_name(final String T_devlist_name){
        devlist_name =T_devlist_name;
    }
    public String getdevlist_type_code(){
        return  devlist_type_code;
    }
    public void setdevlist_type_code(final String T_devlist_type_code){
        devlist_type_code =T_devlist_type_code;
    }

    public String getdevlist_type_name(){
        return  devlist_type_name;
    }
    public void setdevlist_type_name(final String T_devlist_type_name){
        devlist_type_name =T_devlist_type_name;
    }

    /**
     * The room id accessors touch only devlist_room_id. r_id is a different field with its own
     * accessors.
     */
    public int getdevlist_room_id(){
        return  devlist_room_id;
    }
    public void setdevlist_room_id(final int T_devlist_room_id){
        devlist_room_id=T_devlist_room_id;
    }

    public int getdevlist_control_type(){
        return  devlist_control_type;
    }
    public void setdevlist_control_type(final int T_devlist_control_type){
        devlist_control_type=T_devlist_control_type;
    }

    public String getdevlist_min_val(){
        return  devlist_min_val;
    }
    public void setdevlist_min_val(final String T_devlist_min_val){
        devlist_min_val =T_devlist_min_val;
    }

    public String getdevlist_max_val(){
        return  devlist_max_val;
    }
    public void setdevlist_max_val(final String T_devlist_max_val){
        devlist_max_val =T_devlist_max_val;
    }

    public String getdevlist_status(){
        return  devlist_status;
    }
    public void setdevlist_status(final String T_devlist_status){
        devlist_status =T_devlist_status;
    }

    public String getdevlist_info(){
        return  devlist_info;
    }
    public void setdevlist_info(final String T_devlist_info){
        devlist_info =T_devlist_info;
    }

    public int getdevlist_devtypeid(){
        return  devlist_devtypeid;
    }
    public void setdevlist_devtypeid(final int T_devlist_devtypeid){
        devlist_devtypeid =T_devlist_devtypeid;
    }

     public int getdevlist_lid(){
        return  devlist_lid;
    }
    public void setdevlist_lid(final int T_devlist_lid){
        devlist_lid =T_devlist_lid;
    }


    public String getdevlist_ac_name(){
        return  devlist_ac_name;
    }
    public void setdevlist_ac_name(final String T_devlist_ac_name){
        devlist_ac_name =T_devlist_ac_name;
    }


    public String getdevlist_model(){
        return  devlist_model;
    }
    public void setdevlist_model(final String T_devlist_model){
        devlist_model =T_devlist_model;
    }
    public int getdevlist_hwtypeid(){
        return  devlist_hwtypeid;
    }
    public void setdevlist_hwtypeid(final int T_devlist_hwtypeid){
        devlist_hwtypeid =T_devlist_hwtypeid;
    }

    public String getdevlist_pinpai(){
        return  devlist_pinpai;
    }
    public void setdevlist_pinpai(final String T_devlist_pinpai){
        devlist_pinpai =T_devlist_pinpai;
    }

    public String getdevlist_xinghao(){
        return  devlist_xinghao;
    }
    public void setdevlist_xinghao(final String T_devlist_xinghao){
        devlist_xinghao =T_devlist_xinghao;
    }

    /**
     * The int half of the first backid slot. It is unaffected by the String overload of
     * setdevlist_backid0 below.
     */
    public int getdevlist_backid0(){
        return  devlist_backid0;
    }
    public void setdevlist_backid0(final int T_devlist_backid0){
        devlist_backid0 =T_devlist_backid0;
    }

    public String getdevlist_backid0str(){
        return  devlist_backid0str;
    }
    /**
     * This String overload of setdevlist_backid0 writes devlist_backid0str, not devlist_backid0.
     * Java picks the overload by argument type: setdevlist_backid0(7) updates the int, while
     * setdevlist_backid0("7") updates only the string, and getdevlist_backid0() still returns the
     * old int.
     */
    public void setdevlist_backid0(final String T_devlist_backid0str){
        devlist_backid0str =T_devlist_backid0str;
    }

    public int getdevlist_backid1(){
        return  devlist_backid1;
    }
    public void setdevlist_backid1(final int T_devlist_backid1){
        devlist_backid1 =T_devlist_backid1;
    }

    public String getdevlist_backid1str(){
        return  devlist_backid1str;
    }
    /**
     * This String overload works the same way for the second slot: setdevlist_backid1("3") changes
     * only devlist_backid1str, and getdevlist_backid1() is unchanged.
     */
    public void setdevlist_backid1(final String T_devlist_backid1str){
        devlist_backid1str =T_devlist_backid1str;
    }

    /**
     * Nothing links headerid to headername. setHeaderID leaves the name as it was, so a caller
     * that changes one must also set the other itself.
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

    /**
     * section is stored as given and is independent of headerid. Grouping code that relies on both
     * must set them together.
     */
    public int getSection() {
        return section;
    }
    public void setSection(final int T_section) {
        section =T_section;
    }

}
