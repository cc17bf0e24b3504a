#!/usr/bin/env python3
# Stand-in for the smart-home cloud service the app talks to:
#  - HTTP JSON API at http://cloudhub.example/v1/api (accounts) and /v1/business (everything else),
#    called by util/WebServiceHelper.sendnewajiapost*/sendnewajiapost_zhuchelogin;
#  - the TCP JSON channel of common/SocketRunnable (server.example:60000, devicehub.example:1118),
#    same actions plus the 30 s "ping" heartbeat;
#  - the Zigbee gateways behind the cloud (a gateway's device report comes from the admin API).
# Everything lives in memory and is answered from what the app sent; nothing is canned.
# Admin (tests): POST /admin/gateway-devices {"gwId":..,"devices":[..]}, GET /admin/state, POST /admin/reset.
# Usage: cloud.py [--http PORT] [--tcp PORT ...] [--bind ADDR]   (defaults: 80, 60000 and 1118, 0.0.0.0)
import argparse
import codecs
import json
import random
import socketserver
import sys
import threading
import time
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

LOCK = threading.RLock()


def new_state():
	return {
		"accounts": {},      # account -> {account, psw, os, phoneType, chid}
		"tokens": {},        # token -> account
		"vcodes": {},        # account -> last SMS code sent
		"houses": {},        # hid -> {hid, houseName, lgt, lat, address, members:[{account,hname,ishead}]}
		"floors": {},        # gpid(str) -> {gpid:int, hid, gpName}
		"rooms": {},         # rid -> {rid, hid, roomName, gpid:int}
		"devices": {},       # deviceId -> device with "eps": {"1": {rid, switchName, attrs, common, settings}}
		"gatewayDevices": {},  # gwId -> [device fields] the gateway reports (admin API)
		"scenes": {},        # SceneId(str) -> scene
		"commands": [],      # Command/CommandNet requests as received, in order
		"seq": 10000,
	}


S = new_state()


class ApiError(Exception):
	def __init__(self, code, msg):
		Exception.__init__(self, msg)
		self.code = code
		self.msg = msg


def next_id():
	S["seq"] += 1
	return S["seq"]


def need(req, *keys):
	for k in keys:
		if k not in req or req[k] is None or str(req[k]) == "":
			raise ApiError("E0001", "缺少参数:" + k)
	return [req[k] for k in keys]


def account_of(req):
	tok = req.get("token")
	acc = S["tokens"].get(tok) if tok is not None else None
	if acc is None or acc not in S["accounts"]:
		raise ApiError("E0009", "登录已失效,请重新登录")
	return acc


def house_for(acc, hid):
	h = S["houses"].get(str(hid))
	if h is None:
		raise ApiError("E0005", "家庭不存在")
	if not any(m["account"] == acc for m in h["members"]):
		raise ApiError("E0007", "无权操作该家庭")
	return h


def owned(acc, table, key, name):
	o = S[table].get(str(key))
	if o is None:
		raise ApiError("E0005", name + "不存在")
	house_for(acc, o["hid"])
	return o


def floor_for(acc, gpid):
	return owned(acc, "floors", gpid, "楼层")


def room_for(acc, rid):
	return owned(acc, "rooms", rid, "房间")


def device_for(acc, deviceId):
	return owned(acc, "devices", deviceId, "设备")


def as_int(v, default=0):
	try:
		return int(v)
	except (TypeError, ValueError):
		return default


def state_attr(value="0"):
	return {"attrKey": "State", "memo": "开关状态", "attrValue": value, "attrType": "4", "attrName": "开关"}


def make_device(fields, hid, gwId, isGw):
	n = max(1, as_int(fields.get("switchNums", 1), 1))
	attrs = fields.get("attrs")
	if not isinstance(attrs, list) or not attrs:
		attrs = [state_attr()]
	now = int(time.time() * 1000)
	names = fields.get("switchNames") if isinstance(fields.get("switchNames"), dict) else {}
	eps = {}
	for e in range(1, n + 1):
		eps[str(e)] = {"rid": "", "switchName": names.get("EndpointId_%d" % e, fields.get("deviceName", "") if n == 1 else ""),
			"attrs": json.loads(json.dumps(attrs)), "common": "0"}
	return {
		"deviceId": str(fields["deviceId"]), "hid": hid, "gwId": gwId, "isGw": isGw,
		"deviceName": fields.get("deviceName", ""), "productId": str(fields.get("productId", "")),
		"productName": fields.get("productName", ""), "modelId": fields.get("modelId", ""),
		"src": fields.get("src", ""), "img": fields.get("img", ""), "switchNums": n,
		"online": as_int(fields.get("online", 1), 1), "onlinetime": now, "addtime": now,
		"theOrder": as_int(fields.get("theOrder", 0)), "eps": eps,
	}


def switch_names(d):
	return {"EndpointId_" + e: ep["switchName"] for e, ep in sorted(d["eps"].items())}


def ep_rows(d, acc, only=None):
	rows = []
	for e, ep in sorted(d["eps"].items()):
		if only is not None and not only(e, ep):
			continue
		room = S["rooms"].get(ep["rid"])
		rows.append({
			"hid": d["hid"], "productId": d["productId"], "modelId": d["modelId"], "src": d["src"],
			"endpointId": e, "rid": ep["rid"] if room else "", "roomName": room["roomName"] if room else "未分配",
			"onlinetime": d["onlinetime"], "hasattrs": 1 if ep["attrs"] else 0, "isGw": d["isGw"],
			"switchNums": d["switchNums"], "deviceId": d["deviceId"], "switchName": ep["switchName"],
			"productName": d["productName"], "attrs": ep["attrs"], "addtime": d["addtime"],
			"online": d["online"], "theOrder": d["theOrder"], "open": 1 if any(
				a.get("attrKey") == "State" and str(a.get("attrValue")) not in ("0", "") for a in ep["attrs"]) else 0,
			"img": d["img"], "account": acc, "switchNames": switch_names(d), "common": ep["common"],
			"gwId": d["gwId"],
		})
	return rows


def house_devices(hid):
	return sorted((d for d in S["devices"].values() if d["hid"] == hid), key=lambda d: (d["theOrder"], d["addtime"], d["deviceId"]))


def house_rows(hid, acc, only=None):
	rows = []
	for d in house_devices(hid):
		rows += ep_rows(d, acc, only)
	return rows


def house_json(h, acc):
	hid = h["hid"]
	rooms = []
	for r in sorted((r for r in S["rooms"].values() if r["hid"] == hid), key=lambda r: int(r["rid"])):
		rooms.append({"gpid": r["gpid"], "rid": r["rid"], "roomName": r["roomName"],
			"deviceEps": house_rows(hid, acc, lambda e, ep, rid=r["rid"]: ep["rid"] == rid)})
	nr = house_rows(hid, acc, lambda e, ep: ep["rid"] not in S["rooms"])
	return {"hid": hid, "houseName": h["houseName"], "address": h.get("address", ""), "lgt": h.get("lgt", ""),
		"lat": h.get("lat", ""), "rooms": rooms, "nrArr": nr}


def scene_json(sc):
	out = dict(sc)
	for k in ("Trigger", "Scene"):
		v = sc[k]
		if isinstance(v, str) and v.strip()[:1] in ("{", "["):
			try:
				v = json.loads(v)
			except ValueError:
				pass
		out[k] = v
	return out


def new_token(acc):
	tok = uuid.uuid4().hex
	S["tokens"][tok] = acc
	return tok


def remember_client(acc, req):
	a = S["accounts"][acc]
	for k in ("os", "phoneType", "chid"):
		if k in req:
			a[k] = req[k]


# ---------------------------------------------------------------- actions

def a_getVcode(req, r):
	acc, = need(req, "account")
	code = "".join(random.choice("0123456789") for _ in range(random.choice((4, 5, 6))))
	S["vcodes"][str(acc)] = code
	r["msg"] = "验证码已发送"
	r["data"] = code


def check_vcode(acc, vcode):
	if S["vcodes"].get(acc) is None or S["vcodes"].get(acc) != str(vcode):
		raise ApiError("E0002", "验证码错误")


def a_login(req, r):
	acc, vcode = [str(v) for v in need(req, "account", "vcode")]
	check_vcode(acc, vcode)
	if acc not in S["accounts"]:
		S["accounts"][acc] = {"account": acc, "psw": ""}
	remember_client(acc, req)
	r["token"] = new_token(acc)
	r["account"] = acc
	r["msg"] = "登录成功"


def a_plogin(req, r):
	acc, psw = [str(v) for v in need(req, "account", "psw")]
	a = S["accounts"].get(acc)
	if a is None:
		raise ApiError("E0004", "账号不存在")
	if a["psw"] != psw:
		raise ApiError("E0004", "密码错误")
	remember_client(acc, req)
	r["token"] = new_token(acc)
	r["account"] = acc
	r["msg"] = "登录成功"


def a_register(req, r):
	acc, vcode, psw = [str(v) for v in need(req, "account", "vcode", "psw")]
	if acc in S["accounts"]:
		raise ApiError("E0003", "账号已注册")
	check_vcode(acc, vcode)
	S["accounts"][acc] = {"account": acc, "psw": psw}
	remember_client(acc, req)
	r["token"] = new_token(acc)
	r["account"] = acc
	r["msg"] = "注册成功"


def a_delUser(req, r):
	acc = account_of(req)
	del S["accounts"][acc]
	for t in [t for t, a in S["tokens"].items() if a == acc]:
		del S["tokens"][t]
	for h in list(S["houses"].values()):
		h["members"] = [m for m in h["members"] if m["account"] != acc]
		if not h["members"]:
			drop_house(h["hid"])
		elif not any(m["ishead"] == 1 for m in h["members"]):
			h["members"][0]["ishead"] = 1
	r["msg"] = "账号已注销"


def a_test(req, r):
	# resetpsw's 确认: the account's code and the new password it typed
	acc, vcode, psw = [str(v) for v in need(req, "account", "vcode", "psw")]
	if acc not in S["accounts"]:
		raise ApiError("E0004", "账号不存在")
	check_vcode(acc, vcode)
	S["accounts"][acc]["psw"] = psw
	r["msg"] = "密码已重置"


def a_ping(req, r):
	# heartbeat: answered whether or not the token is set yet
	r["msg"] = "pong"


def a_getHouses(req, r):
	acc = account_of(req)
	hs = [h for h in S["houses"].values() if any(m["account"] == acc for m in h["members"])]
	r["houses"] = [house_json(h, acc) for h in sorted(hs, key=lambda h: int(h["hid"]))]
	r["msg"] = "获取成功"


a_index = a_getHouses


def a_addHouse(req, r):
	acc = account_of(req)
	name, = need(req, "houseName")
	hid = str(next_id())
	S["houses"][hid] = {"hid": hid, "houseName": name, "lgt": req.get("lgt", ""), "lat": req.get("lat", ""),
		"address": req.get("address", ""), "members": [{"account": acc, "hname": acc, "ishead": 1}]}
	rooms = req.get("rooms") or []
	if isinstance(rooms, str):
		rooms = json.loads(rooms) if rooms.strip() else []
	for rm in rooms:
		if isinstance(rm, dict) and rm.get("roomName"):
			rid = str(next_id())
			S["rooms"][rid] = {"rid": rid, "hid": hid, "roomName": rm["roomName"], "gpid": as_int(rm.get("gpid", 0))}
	r["hid"] = hid
	r["msg"] = "添加家庭成功"


def a_houseModify(req, r):
	acc = account_of(req)
	hid, name = need(req, "hid", "houseName")
	house_for(acc, hid)["houseName"] = name
	r["msg"] = "修改成功"


def drop_house(hid):
	S["houses"].pop(hid, None)
	for tbl in ("floors", "rooms", "scenes"):
		for k in [k for k, v in S[tbl].items() if str(v["hid"]) == hid]:
			del S[tbl][k]
	for k in [k for k, d in S["devices"].items() if d["hid"] == hid]:
		del S["devices"][k]


def a_delHouse(req, r):
	acc = account_of(req)
	hid, = need(req, "hid")
	house_for(acc, hid)
	drop_house(str(hid))
	r["msg"] = "删除成功"


def a_getRoomGp(req, r):
	acc = account_of(req)
	hid, = need(req, "hid")
	house_for(acc, hid)
	r["datas"] = [dict(f) for f in sorted(S["floors"].values(), key=lambda f: f["gpid"]) if f["hid"] == str(hid)]
	r["msg"] = "获取成功"


def a_addRoomGp(req, r):
	acc = account_of(req)
	hid, name = need(req, "hid", "gpName")
	house_for(acc, hid)
	gpid = next_id()
	S["floors"][str(gpid)] = {"gpid": gpid, "hid": str(hid), "gpName": name}
	r["gpid"] = gpid
	r["msg"] = "添加楼层成功"


def a_roomGpModify(req, r):
	acc = account_of(req)
	gpid, name = need(req, "gpid", "gpName")
	floor_for(acc, gpid)["gpName"] = name
	r["msg"] = "修改成功"


def a_delRoomGp(req, r):
	acc = account_of(req)
	gpid, = need(req, "gpid")
	floor_for(acc, gpid)
	del S["floors"][str(gpid)]
	for rm in S["rooms"].values():
		if rm["gpid"] == as_int(gpid):
			rm["gpid"] = 0
	r["msg"] = "删除成功"


def a_getGpRoomsList(req, r):
	acc = account_of(req)
	hid, gpid = need(req, "hid", "gpid")
	house_for(acc, hid)
	r["datas"] = [{"gp": rm["gpid"], "rid": rm["rid"], "roomName": rm["roomName"], "hid": rm["hid"]}
		for rm in sorted(S["rooms"].values(), key=lambda x: int(x["rid"]))
		if rm["hid"] == str(hid) and rm["gpid"] == as_int(gpid)]
	r["msg"] = "获取成功"


def a_addRoom(req, r):
	acc = account_of(req)
	hid, name = need(req, "hid", "roomName")
	house_for(acc, hid)
	rid = str(next_id())
	S["rooms"][rid] = {"rid": rid, "hid": str(hid), "roomName": name, "gpid": as_int(req.get("gpid", 0))}
	r["rid"] = rid
	r["msg"] = "添加房间成功"


def a_roomModify(req, r):
	acc = account_of(req)
	rid, name = need(req, "rid", "roomName")
	rm = room_for(acc, rid)
	rm["roomName"] = name
	if "gpid" in req and str(req["gpid"]) != "":
		rm["gpid"] = as_int(req["gpid"])
	r["msg"] = "修改成功"


def a_delRoom(req, r):
	acc = account_of(req)
	rid, = need(req, "rid")
	room_for(acc, rid)
	del S["rooms"][str(rid)]
	for d in S["devices"].values():
		for ep in d["eps"].values():
			if ep["rid"] == str(rid):
				ep["rid"] = ""
	r["msg"] = "删除成功"


def a_getHomeUsers(req, r):
	acc = account_of(req)
	hid, = need(req, "hid")
	r["datas"] = [dict(m) for m in house_for(acc, hid)["members"]]
	r["msg"] = "获取成功"


def member(h, acc):
	for m in h["members"]:
		if m["account"] == str(acc):
			return m
	raise ApiError("E0005", "成员不存在")


def a_addHomeUser(req, r):
	acc = account_of(req)
	hid, haccount = need(req, "hid", "haccount")
	h = house_for(acc, hid)
	if any(m["account"] == str(haccount) for m in h["members"]):
		raise ApiError("E0008", "该成员已在家庭中")
	h["members"].append({"account": str(haccount), "hname": req.get("hname", str(haccount)), "ishead": 0})
	r["msg"] = "添加成员成功"


def a_homeUserModify(req, r):
	acc = account_of(req)
	hid, haccount, hname = need(req, "hid", "haccount", "hname")
	member(house_for(acc, hid), haccount)["hname"] = hname
	r["msg"] = "修改成功"


def a_delHomeUser(req, r):
	acc = account_of(req)
	hid, haccount = need(req, "hid", "haccount")
	h = house_for(acc, hid)
	m = member(h, haccount)
	if m["ishead"] == 1:
		raise ApiError("E0007", "不能删除户主")
	h["members"].remove(m)
	r["msg"] = "删除成功"


def a_accountShift(req, r):
	acc = account_of(req)
	hid, saccount = need(req, "hid", "saccount")
	h = house_for(acc, hid)
	new_head = member(h, saccount)
	for m in h["members"]:
		m["ishead"] = 0
	new_head["ishead"] = 1
	r["msg"] = "转移成功"


def a_getAllDevices(req, r):
	acc = account_of(req)
	hid, = need(req, "hid")
	house_for(acc, hid)
	r["epDatas"] = house_rows(str(hid), acc)
	r["msg"] = "获取成功"


def a_deviceCl(req, r):
	acc = account_of(req)
	hid, deviceId = need(req, "hid", "deviceId")
	house_for(acc, hid)
	old = S["devices"].get(str(deviceId))
	if old is not None and old["hid"] != str(hid):
		raise ApiError("E0008", "设备已被其他家庭绑定")
	isGw = as_int(req.get("isgw", req.get("isGw", 0)))
	fields = {"deviceId": deviceId, "deviceName": req.get("deviceName", ""), "productId": req.get("productId", ""),
		"productName": req.get("deviceName", "")}
	d = make_device(fields, str(hid), str(req.get("gwId", "")), isGw)
	if old is not None:
		d["eps"] = old["eps"]
		d["addtime"] = old["addtime"]
	S["devices"][d["deviceId"]] = d
	r["msg"] = "绑定成功"


def a_gWDeviceLoad(req, r):
	acc = account_of(req)
	gwId, = need(req, "gwId")
	gw = device_for(acc, gwId)
	for f in S["gatewayDevices"].get(str(gwId), []):
		if str(f["deviceId"]) not in S["devices"]:
			S["devices"][str(f["deviceId"])] = make_device(f, gw["hid"], str(gwId), 0)
	rows = []
	for d in house_devices(gw["hid"]):
		if d["gwId"] == str(gwId):
			rows += ep_rows(d, acc)
	r["epDatas"] = rows
	r["msg"] = "加载成功"


def a_deviceModify(req, r):
	acc = account_of(req)
	deviceId, name = need(req, "deviceId", "deviceName")
	d = device_for(acc, deviceId)
	d["deviceName"] = name
	for ep in d["eps"].values():
		ep["switchName"] = name
	r["msg"] = "修改成功"


def a_switchNamesModify(req, r):
	acc = account_of(req)
	deviceId, names = need(req, "deviceId", "switchNames")
	d = device_for(acc, deviceId)
	if isinstance(names, str):
		names = json.loads(names)
	for k, v in names.items():
		e = k.replace("EndpointId_", "")
		if e in d["eps"]:
			d["eps"][e]["switchName"] = v
	r["msg"] = "修改成功"


def a_getSwitchNames(req, r):
	acc = account_of(req)
	deviceId, = need(req, "deviceId")
	r["switchNames"] = switch_names(device_for(acc, deviceId))
	r["msg"] = "获取成功"


def a_delDevice(req, r):
	acc = account_of(req)
	deviceId, = need(req, "deviceId")
	d = device_for(acc, deviceId)
	del S["devices"][d["deviceId"]]
	if d["isGw"] == 1:
		for k in [k for k, c in S["devices"].items() if c["gwId"] == d["deviceId"]]:
			del S["devices"][k]
	r["msg"] = "删除成功"


def a_Command(req, r):
	acc = account_of(req)
	data = req.get("data") if isinstance(req.get("data"), dict) else req
	address, = need(data, "Address")
	d = device_for(acc, address)
	e = str(data.get("EndpointId", "1") or "1")
	if e not in d["eps"]:
		raise ApiError("E0005", "设备路数不存在")
	cmd = data.get("Command") if isinstance(data.get("Command"), dict) else {}
	ctype = str(data.get("CommandType", ""))
	r["deviceId"] = d["deviceId"]
	r["EndpointId"] = e
	if ctype in SETTINGS:
		# a setting (delay, lock) is kept with the device's endpoint; its state stays
		d["eps"][e].setdefault("settings", {}).update({k: v for k, v in cmd.items() if k != "Action"})
		S["commands"].append(req)
		r["msg"] = SETTINGS[ctype]
		return
	want, = need(cmd, "State")
	attrs = d["eps"][e]["attrs"]
	st = None
	for a in attrs:
		if a.get("attrKey") == "State":
			st = a
	if st is None:
		st = state_attr()
		attrs.append(st)
	st["attrValue"] = str(want)
	S["commands"].append(req)
	r["State"] = st["attrValue"]
	r["msg"] = "已打开" if st["attrValue"] == "1" else "已关闭"


# CommandType of a device setting -> what the reply says (any other type switches by its State)
SETTINGS = {"012C": "延时设置已保存", "010B": "门锁设置已保存"}


def a_CommandNet(req, r):
	account_of(req)
	S["commands"].append(req)
	r["CommandType"] = req.get("CommandType", "")
	r["Address"] = req.get("Address", "")
	r["msg"] = "网关已允许入网"


def a_roomDeviceModify(req, r):
	acc = account_of(req)
	deviceId, rid = need(req, "deviceId", "rid")
	d = device_for(acc, deviceId)
	if str(rid) not in S["rooms"] or S["rooms"][str(rid)]["hid"] != d["hid"]:
		raise ApiError("E0005", "房间不存在")
	e = str(req.get("EndpointId", "1") or "1")
	if e not in d["eps"]:
		raise ApiError("E0005", "设备路数不存在")
	d["eps"][e]["rid"] = str(rid)
	r["msg"] = "修改成功"


def a_gwReplace(req, r):
	acc = account_of(req)
	oGwId, nGwId, hid = [str(v) for v in need(req, "oGwId", "nGwId", "hid")]
	house_for(acc, hid)
	old = device_for(acc, oGwId)
	new = S["devices"].get(nGwId)
	# the app binds the new gateway (deviceCl) to the same house just before it asks for the replacement
	if new is not None and nGwId != oGwId and (new["hid"] != old["hid"] or new["isGw"] != 1):
		raise ApiError("E0008", "新网关已被绑定")
	del S["devices"][oGwId]
	old["deviceId"] = nGwId
	S["devices"][nGwId] = old
	for d in S["devices"].values():
		if d["gwId"] == oGwId:
			d["gwId"] = nGwId
	for sc in S["scenes"].values():
		if sc["gwId"] == oGwId:
			sc["gwId"] = nGwId
	if oGwId in S["gatewayDevices"] and nGwId not in S["gatewayDevices"]:
		S["gatewayDevices"][nGwId] = S["gatewayDevices"][oGwId]
	r["msg"] = "替换成功"


def a_setDeviceCommon(req, r):
	acc = account_of(req)
	deviceId, common = need(req, "deviceId", "common")
	d = device_for(acc, deviceId)
	e = str(req.get("EndpointId", "1") or "1")
	if e not in d["eps"]:
		raise ApiError("E0005", "设备路数不存在")
	d["eps"][e]["common"] = str(common)
	r["datas"] = house_rows(d["hid"], acc, lambda e, ep: ep["common"] == "1")
	r["msg"] = "设置成功"


def a_getCommonDeviceEpList(req, r):
	acc = account_of(req)
	hid, = need(req, "hid")
	house_for(acc, hid)
	rows = house_rows(str(hid), acc, lambda e, ep: ep["common"] == "1")
	r["datas"] = rows
	r["epDatas"] = rows
	r["msg"] = "获取成功"


def house_scenes(hid, only_common=False):
	out = []
	for sc in sorted(S["scenes"].values(), key=lambda s: s["SceneId"]):
		if sc["hid"] == str(hid) and (not only_common or sc["common"] == "1"):
			out.append(scene_json(sc))
	return out


def a_getScenes(req, r):
	acc = account_of(req)
	hid, = need(req, "hid")
	house_for(acc, hid)
	r["datas"] = house_scenes(hid)
	r["msg"] = "获取成功"


def as_text(v):
	if isinstance(v, (dict, list)):
		return json.dumps(v, ensure_ascii=False, separators=(",", ":"))
	return "" if v is None else str(v)


def trigger_type(trigger):
	try:
		t = json.loads(trigger) if isinstance(trigger, str) else trigger
		if isinstance(t, dict) and str(t.get("Type", "")) != "":
			return str(t["Type"])
	except ValueError:
		pass
	return "0"


def a_Scene(req, r):
	acc = account_of(req)
	data = req.get("data") if isinstance(req.get("data"), dict) else {}
	cmd, = need(data, "Command")
	hid, = need(req, "hid")
	house_for(acc, hid)

	def pick(k):
		if k in data:
			return data[k]
		return req.get(k)
	if cmd == "A":
		sid = next_id()
		trig = as_text(pick("Trigger"))
		S["scenes"][str(sid)] = {"SceneId": sid, "hid": str(hid), "Name": data.get("Name", ""),
			"icon": data.get("icon", ""), "gwId": str(data.get("GwId", "")), "Type": trigger_type(trig),
			"common": "0", "Trigger": trig, "Scene": as_text(pick("Scene")), "eTime": data.get("eTime", "")}
		r["SceneId"] = sid
		r["msg"] = "添加场景成功"
		return
	sid = str(need(data, "SceneId")[0])
	sc = S["scenes"].get(sid)
	if sc is None or sc["hid"] != str(hid):
		raise ApiError("E0005", "场景不存在")
	if cmd == "D":
		del S["scenes"][sid]
		r["msg"] = "删除场景成功"
	elif cmd == "E":
		# run the scene: each task's State goes to its device endpoint
		try:
			tasks = json.loads(sc["Scene"]) if sc["Scene"] else []
		except ValueError:
			tasks = []
		for t in tasks if isinstance(tasks, list) else []:
			d = S["devices"].get(str(t.get("Address", ""))) if isinstance(t, dict) else None
			ep = d["eps"].get(str(t.get("EndpointId", "1") or "1")) if d and d["hid"] == str(hid) else None
			for p in (t.get("Performtasks") or []) if ep else []:
				st = (p.get("Command") or {}).get("State") if isinstance(p, dict) else None
				if st is not None:
					for a in ep["attrs"]:
						if a.get("attrKey") == "State":
							a["attrValue"] = str(st)
		S["commands"].append(req)
		r["msg"] = "场景已执行"
	elif cmd == "S":
		for k, key in (("Name", "Name"), ("icon", "icon"), ("GwId", "gwId"), ("eTime", "eTime")):
			if k in data:
				sc[key] = str(data[k]) if key == "gwId" else data[k]
		for k in ("Trigger", "Scene"):
			v = pick(k)
			if v is not None:
				sc[k] = as_text(v)
		sc["Type"] = trigger_type(sc["Trigger"])
		r["msg"] = "保存场景成功"
	else:
		raise ApiError("E0001", "未知场景命令:" + str(cmd))
	r["SceneId"] = int(sid)


def a_setSceneCommon(req, r):
	acc = account_of(req)
	sid, common = need(req, "SceneId", "common")
	sc = S["scenes"].get(str(sid))
	if sc is None:
		raise ApiError("E0005", "场景不存在")
	house_for(acc, sc["hid"])
	sc["common"] = str(common)
	r["datas"] = house_scenes(sc["hid"], True)
	r["msg"] = "设置成功"


def a_getCommonScenceList(req, r):
	acc = account_of(req)
	hid, = need(req, "hid")
	house_for(acc, hid)
	r["datas"] = house_scenes(hid, True)
	r["msg"] = "获取成功"


ACTIONS = {k[2:]: v for k, v in list(globals().items()) if k.startswith("a_")}


def handle(req):
	"""One request object -> one reply object."""
	r = {"errorCode": "S0000", "action": "", "tid": 0, "msg": ""}
	try:
		if not isinstance(req, dict):
			raise ApiError("E9999", "请求格式错误")
		r["action"] = req.get("action", "")
		r["tid"] = req.get("tid", 0)
		fn = ACTIONS.get(str(req.get("action", "")))
		if fn is None:
			raise ApiError("E9999", "未知操作:" + str(req.get("action", "")))
		with LOCK:
			fn(req, r)
	except ApiError as e:
		r["errorCode"] = e.code
		r["msg"] = e.msg
	except Exception as e:  # a malformed field
		r["errorCode"] = "E9999"
		r["msg"] = "服务器错误:" + str(e)
	log("%s -> %s %s" % (json.dumps(req, ensure_ascii=False)[:300], r["errorCode"], r["msg"]))
	return r


def dumps(o):
	# No \uXXXX escapes: the app strips every backslash from some payloads before parsing.
	return json.dumps(o, ensure_ascii=False, separators=(",", ":"))


def log(s):
	sys.stderr.write("[cloud] " + s + "\n")
	sys.stderr.flush()


# ---------------------------------------------------------------- admin

def admin(method, path, body):
	with LOCK:
		if method == "GET" and path == "/admin/state":
			return 200, S
		if method == "POST" and path == "/admin/reset":
			S.clear()
			S.update(new_state())
			return 200, {"ok": True}
		if method == "POST" and path == "/admin/gateway-devices":
			req = json.loads(body or "{}")
			gwId = str(req["gwId"])
			devs = req.get("devices") or []
			for d in devs:
				if "deviceId" not in d:
					return 400, {"error": "deviceId missing"}
			S["gatewayDevices"][gwId] = devs
			return 200, {"ok": True, "gwId": gwId, "count": len(devs)}
	return 404, {"error": "no such admin endpoint"}


class Http(BaseHTTPRequestHandler):
	protocol_version = "HTTP/1.0"

	def body(self):
		if "chunked" in (self.headers.get("Transfer-Encoding") or "").lower():
			out = b""
			while True:
				n = int(self.rfile.readline().strip().split(b";")[0] or b"0", 16)
				if n == 0:
					self.rfile.readline()
					return out
				out += self.rfile.read(n)
				self.rfile.readline()
		n = int(self.headers.get("Content-Length") or 0)
		return self.rfile.read(n) if n > 0 else b""

	def reply(self, code, obj):
		data = dumps(obj).encode("utf-8")
		self.send_response(code)
		self.send_header("Content-Type", "application/json; charset=utf-8")
		self.send_header("Content-Length", str(len(data)))
		self.end_headers()
		self.wfile.write(data)

	def do_GET(self):
		path = self.path.split("?")[0]
		if path.startswith("/admin/"):
			self.reply(*admin("GET", path, ""))
		else:
			self.reply(404, {"error": "POST only"})

	def do_POST(self):
		path = self.path.split("?")[0]
		raw = self.body().decode("utf-8", "replace")
		if path.startswith("/admin/"):
			try:
				self.reply(*admin("POST", path, raw))
			except (ValueError, KeyError) as e:
				self.reply(400, {"error": str(e)})
			return
		if path not in ("/v1/api", "/v1/business"):
			self.reply(404, {"error": "no such path"})
			return
		try:
			req = json.loads(raw)
		except ValueError:
			req = None
		self.reply(200, handle(req))

	def log_message(self, fmt, *args):
		pass


class Tcp(socketserver.BaseRequestHandler):
	# The app writes JSON objects with no delimiter (requests in UTF-8, the ping in GBK, ASCII
	# in practice); several may arrive in one read or one may span reads. Each gets one write.
	def handle(self):
		dec = codecs.getincrementaldecoder("utf-8")("replace")
		parser = json.JSONDecoder()
		buf = ""
		log("tcp connect %s:%d" % self.client_address)
		while True:
			try:
				chunk = self.request.recv(65536)
			except OSError:
				break
			if not chunk:
				break
			buf += dec.decode(chunk)
			while True:
				buf = buf.lstrip()
				if not buf:
					break
				if buf[0] != "{":
					nxt = buf.find("{")
					buf = buf[nxt:] if nxt >= 0 else ""
					continue
				try:
					obj, end = parser.raw_decode(buf)
				except ValueError:
					break  # incomplete: wait for more bytes
				buf = buf[end:]
				try:
					self.request.sendall(dumps(handle(obj)).encode("utf-8"))
				except OSError:
					return
		log("tcp close %s:%d" % self.client_address)


class TcpServer(socketserver.ThreadingTCPServer):
	allow_reuse_address = True
	daemon_threads = True


def main():
	ap = argparse.ArgumentParser(description="cloud service stand-in")
	ap.add_argument("--bind", default="0.0.0.0")
	ap.add_argument("--http", type=int, default=80, help="HTTP port (default 80)")
	ap.add_argument("--tcp", type=int, action="append", help="TCP JSON channel port, repeatable (default 60000 and 1118)")
	ap.add_argument("port", nargs="?", type=int, help="same as --http")
	a = ap.parse_args()
	http_port = a.port or a.http
	tcp_ports = a.tcp or [60000, 1118]
	ThreadingHTTPServer.daemon_threads = True
	ThreadingHTTPServer.allow_reuse_address = True
	servers = [ThreadingHTTPServer((a.bind, http_port), Http)]
	for p in tcp_ports:
		servers.append(TcpServer((a.bind, p), Tcp))
	for s in servers[1:]:
		threading.Thread(target=s.serve_forever, daemon=True).start()
	log("http %s:%d, tcp %s" % (a.bind, http_port, ",".join(str(p) for p in tcp_ports)))
	try:
		servers[0].serve_forever()
	except KeyboardInterrupt:
		pass


if __name__ == "__main__":
	main()
