package com.quavalia.newajia.newsets;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.typegriditem.EndpointIdGridItem;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class new_qjbjyj extends BaseSocketAPPActivity {
    
    private app_newajia myda;
    private SeekBar sbar_bjtggdsj;
    private TextView tv_bjtggdsjvalue;
    /**
     * Holds the last value written to both the seek bar and the text view, which the buttons keep
     * in step.
     */
    private int bjtg_gdsj;

    private void bjtgjian_gdsj() {
        // Empty text is treated as 0 and written back, so the view shows a number even if parsing
        // then fails.
        String tstr = tv_bjtggdsjvalue.getText().toString();
        if (tstr.equals("")) {
            tstr = "0";
            tv_bjtggdsjvalue.setText("0");
        }

        try {
            // Text that is not an integer throws before the assignment, so the field, seek bar and
            // text all keep their old values. Only the empty-text reset above has already taken
            // effect.
            bjtg_gdsj = Integer.valueOf(tstr) - 1;
            // Floor at zero: "0" gives -1 here and is reset to 0, so the value never goes
            // negative.
            if (bjtg_gdsj < 0) {
                bjtg_gdsj = 0;
            }
            sbar_bjtggdsj.setProgress(bjtg_gdsj);
            tv_bjtggdsjvalue.setText(bjtg_gdsj + "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void bjtgjia_gdsj() {
        // Empty text is treated as 0 and written back, so the view shows a number even if parsing
        // then fails.
        String tstr = tv_bjtggdsjvalue.getText().toString();
        if (tstr.equals("")) {
            tstr = "0";
            tv_bjtggdsjvalue.setText("0");
        }

        try {
            bjtg_gdsj = Integer.valueOf(tstr) + 1;
            // Upper bound is 65535 / 10, which integer division makes 6553, so 6553 + 1 stays at
            // 6553.
            if (bjtg_gdsj > 65535 / 10) {
                bjtg_gdsj = 65535 / 10;
            }
            sbar_bjtggdsj.setProgress(bjtg_gdsj);
            tv_bjtggdsjvalue.setText(bjtg_gdsj + "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void dealattrdatas(String hidstr,String deviceId_str,String attrs) {
        // Any parse failure ends the whole method. Lists filled before the failure, and items
        // added before the failing entry, stay in place.
        try {
            String jsonstr = attrs;

            // All five lists are cleared before the empty-input check, so null, "", "{}", "[]" or
            // "[null]" input leaves every list empty rather than holding the previous device's
            // items.
            myda.mEndpointIdGridItemList.clear();
            myda.mEndpointId_1GridItemList.clear();
            myda.mEndpointId_2GridItemList.clear();
            myda.mEndpointId_3GridItemList.clear();
            myda.mEndpointId_4GridItemList.clear();

            if (jsonstr == null || jsonstr.toString().equals("") || jsonstr.toString().equals("{}") || jsonstr.toString().equals("[]") || jsonstr.toString().equals("[null]")) {
            	return;
            }

            JSONObject json = JSONObject.fromString(jsonstr);

            // myda.mEndpointId_1GridItemList
            if (json.has("EndpointId_1")) {
                String EndpointId_1_str = json.getString("EndpointId_1");
                
                // The same empty markers as the whole payload skip this endpoint, leaving its list
                // empty.
                if (EndpointId_1_str == null || EndpointId_1_str.toString().equals("") || EndpointId_1_str.toString().equals("{}") || EndpointId_1_str.toString().equals("[]") || EndpointId_1_str.toString().equals("[null]")) {

                }else{
                    // Entries keep their array order, and the index is also passed as the item's
                    // position.
                    JSONArray harr = JSONArray.fromString(EndpointId_1_str);
                    if (harr != null && harr.length() > 0) {
                        int len = harr.length();
                        for (int i = 0; i <= len - 1; i++) {
                            JSONObject c = harr.getJSONObject(i);
                            String attrKey_str = c.getString("attrKey");
                            String memo_str = c.getString("memo");
                            String attrValue_str = c.getString("attrValue");
                            String attrType_str = c.getString("attrType");
                            String attrName_str = c.getString("attrName");
                            int beiyongid = 0;
                            // With beiyongid fixed at 0, ids are "0..." plus the array index, for
                            // example "0...2" for the third entry. The same ids repeat in every
                            // endpoint list, so they are unique only within one list.
                            EndpointIdGridItem mEndpointIdGridItem = new EndpointIdGridItem(beiyongid + "..." + i, beiyongid + "..." + i, 0, i, 0, "headname", hidstr,deviceId_str, "1", attrKey_str, memo_str, attrValue_str, attrType_str, attrName_str, beiyongid, false);
                            myda.mEndpointId_1GridItemList.add(mEndpointIdGridItem);
                        }
                    }
                    
                }
            }

            // myda.mEndpointId_2GridItemList
            if (json.has("EndpointId_2")) {
                String EndpointId_2_str = json.getString("EndpointId_2");
                if (EndpointId_2_str == null || EndpointId_2_str.toString().equals("") || EndpointId_2_str.toString().equals("{}") || EndpointId_2_str.toString().equals("[]") || EndpointId_2_str.toString().equals("[null]")) {

                }else{
                    JSONArray harr = JSONArray.fromString(EndpointId_2_str);
                    if (harr != null && harr.length() > 0) {
                        int len = harr.length();
                        for (int i = 0; i <= len - 1; i++) {
                            JSONObject c = harr.getJSONObject(i);
                            String attrKey_str = c.getString("attrKey");
                            String memo_str = c.getString("memo");
                            String attrValue_str = c.getString("attrValue");
                            String attrType_str = c.getString("attrType");
                            String attrName_str = c.getString("attrName");
                            int beiyongid = 0;
                            // The endpoint is passed as the text "2", matching the key it was read
                            // from. The other sections use "1", "3" and "4".
                            EndpointIdGridItem mEndpointIdGridItem = new EndpointIdGridItem(beiyongid + "..." + i, beiyongid + "..." + i, 0, i, 0, "headname", hidstr, deviceId_str,"2", attrKey_str, memo_str, attrValue_str, attrType_str, attrName_str, beiyongid, false);
                            myda.mEndpointId_2GridItemList.add(mEndpointIdGridItem);
                        }
                    }

                }
            }

            // myda.mEndpointId_3GridItemList
            if (json.has("EndpointId_3")) {
                String EndpointId_3_str = json.getString("EndpointId_3");
                if (EndpointId_3_str == null || EndpointId_3_str.toString().equals("") ||EndpointId_3_str.toString().equals("{}") || EndpointId_3_str.toString().equals("[]") || EndpointId_3_str.toString().equals("[null]")) {

                }else{
                    JSONArray harr = JSONArray.fromString(EndpointId_3_str);
                    if (harr != null && harr.length() > 0) {
                        int len = harr.length();
                        for (int i = 0; i <= len - 1; i++) {
                            JSONObject c = harr.getJSONObject(i);
                            String attrKey_str = c.getString("attrKey");
                            String memo_str = c.getString("memo");
                            String attrValue_str = c.getString("attrValue");
                            String attrType_str = c.getString("attrType");
                            String attrName_str = c.getString("attrName");
                            int beiyongid = 0;
                            EndpointIdGridItem mEndpointIdGridItem = new EndpointIdGridItem(beiyongid + "..." + i, beiyongid + "..." + i, 0, i, 0, "headname", hidstr, deviceId_str, "3", attrKey_str, memo_str, attrValue_str, attrType_str, attrName_str, beiyongid, false);
                            myda.mEndpointId_3GridItemList.add(mEndpointIdGridItem);
                        }
                    }

                }
            }

            // myda.mEndpointId_4GridItemList
            if (json.has("EndpointId_4")) {
                String EndpointId_4_str = json.getString("EndpointId_4");
                if (EndpointId_4_str == null || EndpointId_4_str.toString().equals("") ||EndpointId_4_str.toString().equals("{}") || EndpointId_4_str.toString().equals("[]") || EndpointId_4_str.toString().equals("[null]")) {

                }else{
                    JSONArray harr = JSONArray.fromString(EndpointId_4_str);
                    if (harr != null && harr.length() > 0) {
                        int len = harr.length();
                        for (int i = 0; i <= len - 1; i++) {
                            JSONObject c = harr.getJSONObject(i);
                            String attrKey_str = c.getString("attrKey");
                            String memo_str = c.getString("memo");
                            String attrValue_str = c.getString("attrValue");
                            String attrType_str = c.getString("attrType");
                            String attrName_str = c.getString("attrName");
                            int beiyongid = 0;
                            EndpointIdGridItem mEndpointIdGridItem = new EndpointIdGridItem(beiyongid + "..." + i, beiyongid + "..." + i, 0, i, 0, "headname", hidstr, deviceId_str, "4", attrKey_str, memo_str, attrValue_str, attrType_str, attrName_str, beiyongid, false);
                            myda.mEndpointId_4GridItemList.add(mEndpointIdGridItem);
                        }
                    }
                    
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void loaddefaultdata(String hidstr,String getdeviceId,String getendpointidnums) {
        // Clearing first means repeated calls rebuild the five defaults instead of appending
        // duplicates.
        myda.mEndpointId_DefaultGridItemList.clear();
        // Arguments follow the same order as in dealattrdatas: key, memo, value, type, name.
        // Positions 0 to 4 and ids "0...0" to "0...4" follow list order.
        EndpointIdGridItem mEndpointIdGridItem_ColorMode = new EndpointIdGridItem(
            0 + "..." + 0, 0 + "..." + 0, 0, 0, 0,
            "headname", hidstr, getdeviceId, getendpointidnums, "ColorMode", "0", "0", "default", "颜色模式", 0, false);
        myda.mEndpointId_DefaultGridItemList.add(mEndpointIdGridItem_ColorMode);

        EndpointIdGridItem mEndpointIdGridItem_HUE = new EndpointIdGridItem(
            0 + "..." + 1, 0 + "..." + 1, 0, 1, 0,
            "headname", hidstr, getdeviceId, getendpointidnums, "HUE", "0,300", "0", "bet_num", "色调", 0, false);
        myda.mEndpointId_DefaultGridItemList.add(mEndpointIdGridItem_HUE);
        
        EndpointIdGridItem mEndpointIdGridItem_Level = new EndpointIdGridItem(
            0 + "..." + 2, 0 + "..." + 2, 0, 2, 0,
            "headname", hidstr, getdeviceId, getendpointidnums, "Level", "0,100", "0", "bet_num", "亮度", 0, false);
        myda.mEndpointId_DefaultGridItemList.add(mEndpointIdGridItem_Level);
        
        EndpointIdGridItem mEndpointIdGridItem_Saturation = new EndpointIdGridItem(
            0 + "..." + 3, 0 + "..." + 3, 0, 3, 0,
            "headname", hidstr, getdeviceId, getendpointidnums, "Saturation", "0,100", "0", "bet_num", "饱和度", 0, false);
        myda.mEndpointId_DefaultGridItemList.add(mEndpointIdGridItem_Saturation);
        
        EndpointIdGridItem mEndpointIdGridItem_State = new EndpointIdGridItem(
            0 + "..." + 4, 0 + "..." + 4, 0, 4, 0,
            "headname", hidstr, getdeviceId, getendpointidnums, "State", "0,1,2", "0", "bet_num", "开关", 0, false);
        myda.mEndpointId_DefaultGridItemList.add(mEndpointIdGridItem_State);
    }

}
