/*
 * Thin wrapper over a SharedPreferences instance that the caller must assign to the public
 * preferences field before calling any method. Each write opens an editor, applies one change and
 * commits it synchronously. Reads return "", 0 or false when the key is absent.
 */
package com.quavalia.aka.yun;

import android.content.SharedPreferences;

public class rw_config_data{
	public SharedPreferences preferences;
	public void clear(){	
		SharedPreferences.Editor editor = preferences.edit();
		editor.clear();
		editor.commit();
	}
	
	public void remove(String name){
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove(name);
		editor.commit();
	}
	
	public void write_str(String name,String stri){	
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(name, stri);
		editor.commit();
	}	

	public void write_bool(String name,boolean stri){	
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(name, stri);
		editor.commit();
	}	
	
	public void write_int(String name,int stri){	
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(name, stri);
		editor.commit();
	}	
	
	public String get_str(String name){	
		return preferences.getString(name, "");
	}
	
	public int get_int(String name){
		return preferences.getInt(name, 0);
	}
	
	public boolean get_bool(String name){
		return preferences.getBoolean(name, false);
	}	
}
