/*
 * Backend network helpers: a SOAP caller, three near-identical HTTP POST senders and an MD5
 * request-signing routine, alongside a table of action names each paired with a numeric
 * transaction id. webService wraps the caller's payload in a one-property SOAP 1.1 request and
 * picks one of two endpoints by method name. The POST senders write the caller's body as-is to a
 * URL and return the response lines joined together. On a caught exception, each network method
 * returns the string "HTTPERROR" instead of throwing, so callers compare the result against
 * HTTPERROR. buildOrderParam turns an ordered map into a signature with buildKeyValue; every field
 * is static final, so the class keeps no mutable state.
 */
package com.quavalia.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.sf.json.JSONObject;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebServiceHelper {

	/**
	 * Host and port pair for a direct device-hub connection; nothing shown here opens a socket
	 * with them.
	 */
	public static final String ajia_IP = "devicehub.example";
	
	public static final int ajia_Port = 1118;

	private static final String Tag_WebServiceHelper = "Tag_WebSHelper";
	
	/**
	 * Used both as the SOAP request namespace and as the prefix of the SOAPAction header, which is
	 * NAMESPACE followed by the method name.
	 */
	private static final String NAMESPACE = "http://com/quavalia/iopen/service/UserDao";

	/**
	 * Default SOAP endpoint for every method except getVcode and login.
	 */
	private static final String URL = "http://soap.example/services/UerDao";
	/**
	 * SOAP endpoint chosen only when the method name is getVcode or login.
	 */
	private static final String URL1 = "http://auth.example/services/UerDao";
	

	/**
	 * Group address in the IPv4 multicast range, paired with ajia_UDPPort below.
	 */
	public static final String ajia_UDPIP = "239.239.100.100";

	public static final int ajia_UDPPort = 6543;

	private static final String HttpHead = "http://";

	/**
	 * Sentinel returned on failure; the methods below return the equal literal, so a comparison
	 * against this constant with equals matches.
	 */
	public static final String HTTPERROR = "HTTPERROR";

	public static final String gwReplace = "gwReplace";

	/**
	 * From here on, each action name is paired with a tid_ transaction code that identifies that
	 * request type.
	 */
	public static final String test = "test";

	public static final int tid_test = 8000;

	public static final int tid_gwReplace = 8052;

	public static final String getVcode = "getVcode";

	public static final int tid_getVcode = 8001;

	public static final String login = "login";

	public static final int tid_login = 8002;

	public static final String register = "register";

	public static final int tid_register = 8003;

	public static final String plogin = "plogin";

	public static final int tid_plogin = 8004;

	public static final String getEdn = "getEdn";

	public static final int tid_getEdn = 8005;

	public static final String index = "index";

	public static final int tid_index = 8006;

	public static final String indexExt = "indexExt";

	public static final int tid_indexExt = 8007;

	public static final String deviceCl = "deviceCl";

	public static final int tid_deviceCl = 8008;

	public static final String gWDeviceLoad = "gWDeviceLoad";

	public static final int tid_gWDeviceLoad = 8009;

	public static final String deviceModify = "deviceModify";

	public static final int tid_deviceModify = 8010;

	public static final String delDevice = "delDevice";

	public static final int tid_delDevice = 8011;

	public static final String addHouse = "addHouse";

	public static final int tid_addHouse = 8012;

	public static final String getHouses = "getHouses";

	public static final int tid_getHouses = 8013;

	public static final String houseModify = "houseModify";

	public static final int tid_houseModify = 8014;

	public static final String delHouse = "delHouse";

	public static final int tid_delHouse = 8015;

	public static final String addRoom = "addRoom";

	public static final int tid_addRoom = 8016;

	public static final String roomModify = "roomModify";

	public static final int tid_roomModify = 8017;

	public static final String delRoom = "delRoom";

	public static final int tid_delRoom = 8018;

	public static final String roomDeviceModify = "roomDeviceModify";

	public static final int tid_roomDeviceModify = 8019;

	public static final String roomDeviceModify1 = "roomDeviceModify1";
	public static final int tid_roomDeviceModify1 = 8031;

	public static final String delModify = "delModify";

	public static final int tid_delModify = 8028;

	public static final String delUser = "delUser";

	public static final int tid_delUser = 8053;


	public static final String getClass = "getClass";

	public static final int tid_getClass = 8020;

	public static final String getPorsByClass = "getPorsByClass";

	public static final int tid_getPorsByClass = 8021;

	public static final String getPorsByDevice = "getPorsByDevice";

	public static final int tid_getPorsByDevice = 8022;

	public static final String addHomeUser = "addHomeUser";

	public static final int tid_addHomeUser = 8023;

	public static final String homeUserModify = "homeUserModify";

	public static final int tid_homeUserModify = 8024;

	public static final String delHomeUser = "delHomeUser";

	public static final int tid_delHomeUser = 8025;

	public static final String addScene = "addScene";

	public static final int tid_addScene = 8026;

	public static final String sceneModify = "sceneModify";

	public static final int tid_sceneModify = 8027;

	public static final String openScene = "openScene";

	public static final int tid_openScene = 8029;

	public static final String openDevice = "openDevice";

	public static final int tid_openDevice = 8030;

	public static final String getScenes = "getScenes";

	public static final int tid_getScenes = 8034;

	public static final String getHomeUsers = "getHomeUsers";

	public static final int tid_getHomeUsers = 8032;

	public static final String delScene = "delScene";

	public static final int tid_delScene = 8033;

	public static final String getSwitchNames = "getSwitchNames";

	public static final int tid_getSwitchNames = 8044;

	public static final String switchNamesModify = "switchNamesModify";

	public static final int tid_switchNamesModify = 8043;

	public static final String addRoomGp = "addRoomGp";

	public static final int tid_addRoomGp = 8050;

	public static final String delRoomGp = "delRoomGp";

	public static final int tid_delRoomGp = 8048;

	public static final String getRoomGp = "getRoomGp";

	public static final int tid_getRoomGp = 8049;

	public static final String roomGpModify = "roomGpModify";

	public static final int tid_roomGpModify = 8047;

	public static final String getGpRoomsList = "getGpRoomsList";

	public static final int tid_getGpRoomsList = 8051;

	public static final String accountShift = "accountShift";

	public static final int tid_accountShift = 8046;

	public static final String getAllDevices = "getAllDevices";

	public static final int tid_getAllDevices = 8040;

	public static final String Claiming = "Claiming";

	public static final int tid_Claiming = 7001;

	public static final String Connect = "Connect";

	public static final int tid_Connect = 8035;

	public static final String Join = "Join";

	public static final int tid_Join = 8036;

	public static final String Leave = "Leave";

	public static final int tid_Leave = 8037;

	public static final String State = "State";

	public static final int tid_State = 8038;

	public static final String Event = "Event";

	public static final int tid_Event = 8039;

	public static final String CommandNet = "CommandNet";

	public static final int tid_CommandNet = 8041;

	public static final String Command = "Command";

	public static final int tid_Command = 8042;

	public static final String Scene = "Scene";

	public static final String getCommonDeviceEpList = "getCommonDeviceEpList";
	public static final int tid_getCommonDeviceEpList = 8053;

	public static final String setDeviceCommon = "setDeviceCommon";
	public static final int tid_setDeviceCommon = 8054;
	

	public static final String getCommonScenceList = "getCommonScenceList";
	public static final int tid_getCommonScenceList = 8056;

	public static final String setSceneCommon = "setSceneCommon";
	public static final int tid_setSceneCommon = 8055;
	public static final int tid_ping = 10001;
	public static final String ping = "ping";
	
	public static final int tid_Scene = 8045;

	public static final String checkUpdate = "checkUpdate";

	// Pass-through: parameters are sent as given.
	private static Object decode(Object imsiString) {
		return imsiString;
	}

	// Pass-through: responses are returned as received.
	private static String undecode(String imsiString) {
		return imsiString;
	}


	/**
	 * Sends a SOAP call and returns the first property of the response body as text. It returns
	 * null when that property prints as "anyType{}", which is how ksoap2 renders an empty element.
	 * It returns "" if the first property is null, and HTTPERROR if anything throws.
	 */
	public static String webService(Object params, String methodname) {
		SoapObject request = new SoapObject(NAMESPACE, methodname);
		// The whole payload travels as one property named "json"; decode currently passes it
		// through unchanged.
		request.addProperty("json", decode(params));

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// The dotNet flag makes ksoap2 produce the message layout a .NET-style service expects,
		// including namespace-qualified parameters.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE ht = null;
		// Example: methodname "login" selects URL1, and the SOAPAction becomes NAMESPACE +
		// "login"; any other name such as "index" goes to URL.
		if (methodname.equals(getVcode) || methodname.equals(login)) {
			ht = new HttpTransportSE(URL1);
		} else {
			ht = new HttpTransportSE(URL);
		}
		String report = "";

		try {
			ht.call(NAMESPACE + methodname, envelope);
			Object obj = envelope.bodyIn;
			// A response body that is not a SoapObject fails this cast inside the try, so the
			// caller gets HTTPERROR.
			SoapObject result = (SoapObject) envelope.bodyIn;

			if (result.getProperty(0) != null) {
				if (result.getProperty(0).toString().equals("anyType{}"))
					return null;
				report = result.getProperty(0).toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure (network, parse or cast) is flattened into this sentinel; the exception
			// itself is only printed.
			report = "HTTPERROR";
			return report;
		}
		return undecode(report);
	}

	/**
	 * Posts param as the raw request body to the fixed base URL with postname appended. Example:
	 * postname "order" posts to the base URL followed by "order". It returns the response with
	 * line breaks removed, or HTTPERROR.
	 */
	public static String sendPost(String urladdr, String postname, String param) {

		String urlstr = "http://api3.example/v2app/";
		String url = urlstr + postname;

		PrintWriter out = null;
		BufferedReader in = null;
		String result = "";
		boolean isposterr = false;
		try {
			URL realUrl = new URL(url);
			URLConnection conn = realUrl.openConnection();
			conn.setRequestProperty("accept", "*/*");
			conn.setRequestProperty("connection", "Keep-Alive");
			conn.setRequestProperty("user-agent",
					"Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
			// setDoOutput must be on before getOutputStream, otherwise the connection refuses to
			// hand out a body stream.
			conn.setDoOutput(true);
			conn.setDoInput(true);
			out = new PrintWriter(conn.getOutputStream());
			out.print(param);
			// The flush sends the buffered body before getInputStream, which is what fires the
			// request and waits for the reply.
			out.flush();
			in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String line;
			while ((line = in.readLine()) != null) {
				// readLine drops line terminators, so a multi-line response comes back as one
				// unbroken string.
				result += line;
			}
		} catch (Exception e) {
			System.out.println("发送 POST 请求出现异常！AAAAAAAAAAAAAAAAAAAAAA" + e);
			e.printStackTrace();
			// The flag defers the error return until the finally block has closed both streams.
			isposterr = true;
		}
		finally {
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
				System.out.println("发送 POST 请求出现异常！BBBBBBBBBBBBBBBBBBBB" + ex);
				// A failure while closing also turns an otherwise complete response into
				// HTTPERROR.
				isposterr = true;
			}
		}
		
	 if (isposterr) {
			return "HTTPERROR";
		}
		return result;

	}

	/**
	 * Builds a signed parameter set for an order request. The seven values are copied into a
	 * TreeMap so buildOrderParam sees the keys in alphabetical order: accessToken, latitude,
	 * longitude, organCode, shopCode, systemCode, timestamp. The method returns nothing.
	 */
	public static void buildOrderParamMap(String shopCode, String systemCode,
			String organCode, String latitude, String accessToken,
			String longitude, String timestamp ) {
		Map<String, String> keyValues = new HashMap<String, String>();
		keyValues.put("shopCode", shopCode);
		keyValues.put("systemCode", systemCode);
		keyValues.put("organCode", organCode);
		keyValues.put("latitude", latitude);
		keyValues.put("accessToken", accessToken);
		keyValues.put("longitude", longitude);
		keyValues.put("timestamp", timestamp);

		Map<String, String> map = new TreeMap<String, String>(keyValues);
		String signature = buildOrderParam(map);

		// The JSON carries the same seven values plus the signature; its key order does not affect
		// the signature, which was already computed from the sorted map.
		JSONObject object =new JSONObject();
		object.put("shopCode", shopCode);
		object.put("systemCode", systemCode);
		object.put("signature", signature);
		object.put("organCode", organCode);
		object.put("latitude", latitude);
		object.put("accessToken", accessToken);
		object.put("longitude", longitude);
		object.put("timestamp", timestamp);
		String jsonstr = object.toString();



		String  ss= "YOUR_KEY";
		XCDesUtil.decryptok("=IeZYGNLCOI/q89zKq5pUwEGwtlYPAGCwFZ+AhwzeB6kl/p6XRMMA+mPwtNWiLDbz+APRVnookgzGC1cKPKO/+2K8FKGzyP1nkUqrdPTdk4g/3ZuUR+jz2roIbN0Odl2Z3cNFWiQLkRFq8e1Zk+yReEKvm3opFsuwgIU6CdYZo+WjcjgFaSvBnSxXkYsMIFE8e5zpy5+xYu6q8Twi7HSXmUkgS3qwQRI0rY6H45g/Qv/tlpO1/lYYRZVut969g2/R10SoJ7fB7J+YAcEtf+nU1TQd41lz9dl0"
		,ss);
		

	}

	// Signature: URL-encoded key=value pairs in map order joined by '&', upper-cased, then MD5.
	public static String buildOrderParam(Map<String, String> map) {
		// The signature follows the map's iteration order, so callers must pass a sorted map such
		// as a TreeMap to get a repeatable result.
		List<String> keys = new ArrayList<String>(map.keySet());
		StringBuilder sb = new StringBuilder();
		// Every key but the last gets a trailing '&'; with a single entry the loop runs zero
		// times.
		for (int i = 0; i < keys.size() - 1; i++) {
			String key = keys.get(i);
			String value = map.get(key);
			sb.append(buildKeyValue(key, value, true));
			sb.append("&");
		}
		// An empty map makes this index -1, which throws IndexOutOfBoundsException, so at least
		// one entry is required.
		String tailKey = keys.get(keys.size() - 1);

		String tailValue = map.get(tailKey);

		sb.append(buildKeyValue(tailKey, tailValue, true));
		String md5str = sb.toString();
		md5str = md5str.trim();
		// Example: {a=1, b=x y} becomes "a=1&b=x+y" (URLEncoder encodes a space as '+'), then
		// "A=1&B=X+Y", and that string is hashed.
		String strs = md5str.toUpperCase().toString().trim();


		String signmd5 = MD5.getMD5CODE(strs);
		return signmd5;

	}

	/**
	 * Produces "key=value". When isEncode is set, the value is URL-encoded as UTF-8; the key is
	 * never encoded.
	 */
	private static String buildKeyValue(String key, String value,
			boolean isEncode) {
		StringBuilder sb = new StringBuilder();
		sb.append(key);
		sb.append("=");
		if (isEncode) {
			try {
				sb.append(URLEncoder.encode(value, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				// UTF-8 is always supported on Java platforms, so in practice the raw-value
				// fallback does not run.
				sb.append(value);
			}
		} else {
			sb.append(value);
		}
		return sb.toString();
	}
	/**
	 * Endpoint that sendnewajiapost posts to.
	 */
	private static final String Newajiainteface_TYlocalURL="http://cloudhub.example/v1/business";
	private static final String Newajiainteface_TYNetServerURL="http://portal.example/";
	private static final String Newajiainteface_localzhucheTYlocalURL="http://192.168.1.110:8088/ahome/v1/api";
	/**
	 * Endpoint shared by sendnewajiapost_zhuchelogin and sendnewajiazhuchepost.
	 */
	private static final String Newajiainteface_zhucheTYlocalURL="http://cloudhub.example/v1/api";
	private static final String New_ajiayuming="cloudhub.example";
	private static final String Old_ajiayuming="devicehub.example";
	private static final String zhinengjiaju="devicehub.example";
	private static final String Newakainteface_NetServerURL="http://api3.example/v2app/";
	private static final String Newakainteface_localURL="http://192.168.1.110:8088/ahome/v1/business";
	/**
	 * Same POST routine as sendPost, but the target is always Newajiainteface_TYlocalURL with
	 * nothing appended, so the request body param alone selects the action. It returns the joined
	 * response lines or HTTPERROR.
	 */
	public static String sendnewajiapost(String urladdr, String postname, String param) {

		
		String urlstr= Newajiainteface_TYlocalURL;
		
		
		
		String url = urlstr;

		// Unlike the other senders, this debug log includes the full request body.
		Log.d(Tag_WebServiceHelper, "sendnewajiapost..." + url + " param= " + param);
		PrintWriter out = null;
		BufferedReader in = null;
		String result = "";
		boolean isposterr = false;
		try {
			URL realUrl = new URL(url);
			URLConnection conn = realUrl.openConnection();
			conn.setRequestProperty("accept", "*/*");
			conn.setRequestProperty("connection", "Keep-Alive");
			conn.setRequestProperty("user-agent",
					"Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
			conn.setDoOutput(true);
			conn.setDoInput(true);
			out = new PrintWriter(conn.getOutputStream());
			out.print(param);
			out.flush();
			in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String line;
			while ((line = in.readLine()) != null) {
				result += line;
			}
		} catch (Exception e) {
			System.out.println("发送 POST 请求出现异常！CCCCCCCCCCCCCCCCCCCCCCCCCC" + e);
			e.printStackTrace();
			// As in sendPost, the error return waits until both streams are closed in finally.
			isposterr = true;
		}
		finally {
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
				System.out.println("发送 POST 请求出现异常！DDDDDDDDDDDDDDDDDDDDDDDDDD" + ex);
				isposterr = true;
			}
		}
		
	 if (isposterr) {
			return "HTTPERROR";
		}
		return result;
		
	}
	/**
	 * Posts param to Newajiainteface_zhucheTYlocalURL and returns the joined response lines or
	 * HTTPERROR. Its behaviour matches sendnewajiazhuchepost; the two differ only in the text they
	 * log.
	 */
	public static String sendnewajiapost_zhuchelogin(String urladdr, String postname, String param) {
		String urlstr= Newajiainteface_zhucheTYlocalURL;
		
		String url = urlstr;

		// The log shows only the URL, not the body.
		Log.d(Tag_WebServiceHelper, "sendnewajiapost..." + url);
		PrintWriter out = null;
		BufferedReader in = null;
		String result = "";
		boolean isposterr = false;
		try {
			URL realUrl = new URL(url);
			URLConnection conn = realUrl.openConnection();
			conn.setRequestProperty("accept", "*/*");
			conn.setRequestProperty("connection", "Keep-Alive");
			conn.setRequestProperty("user-agent",
					"Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
			conn.setDoOutput(true);
			conn.setDoInput(true);
			out = new PrintWriter(conn.getOutputStream());
			out.print(param);
			out.flush();
			in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String line;
			while ((line = in.readLine()) != null) {
				result += line;
			}
		} catch (Exception e) {
			System.out.println("发送 POST 请求出现异常！CCCCCCCCCCCCCCCCCCCCCCCCCC" + e);
			e.printStackTrace();
			// Any exception from connecting, writing or reading ends in HTTPERROR after the
			// streams are closed.
			isposterr = true;
		}
		finally {
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
				System.out.println("发送 POST 请求出现异常！DDDDDDDDDDDDDDDDDDDDDDDDDD" + ex);
				isposterr = true;
			}
		}
		
	 if (isposterr) {
			return "HTTPERROR";
		}
		return result;
		
	}
	/**
	 * Posts param to the same endpoint as sendnewajiapost_zhuchelogin, with the same HTTPERROR
	 * contract and line-joined result.
	 */
	public static String sendnewajiazhuchepost(String urladdr, String postname, String param) {

		
		String urlstr= Newajiainteface_zhucheTYlocalURL;
		
		
		
		String url = urlstr;

		Log.d(Tag_WebServiceHelper, "sendnewajiazhuchepost..." + url);
		PrintWriter out = null;
		BufferedReader in = null;
		String result = "";
		boolean isposterr = false;
		try {
			URL realUrl = new URL(url);
			URLConnection conn = realUrl.openConnection();
			conn.setRequestProperty("accept", "*/*");
			conn.setRequestProperty("connection", "Keep-Alive");
			conn.setRequestProperty("user-agent",
					"Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
			// Output must be enabled before the body stream is requested, and that stream is
			// flushed before the response is read.
			conn.setDoOutput(true);
			conn.setDoInput(true);
			out = new PrintWriter(conn.getOutputStream());
			out.print(param);
			out.flush();
			in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String line;
			while ((line = in.readLine()) != null) {
				result += line;
			}
		} catch (Exception e) {
			System.out.println("发送 POST 请求出现异常！CCCCCCCCCCCCCCCCCCCCCCCCCC" + e);
			e.printStackTrace();
			isposterr = true;
		}
		finally {
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
				System.out.println("发送 POST 请求出现异常！DDDDDDDDDDDDDDDDDDDDDDDDDD" + ex);
				// A close failure also yields HTTPERROR, even when a full response was already
				// read.
				isposterr = true;
			}
		}
		
	 if (isposterr) {
			return "HTTPERROR";
		}
		return result;
		
	}
	
}
