#!/usr/bin/env python3
# Stand-in for the cloud-intercom relay (the "cloud hub" at AYun_Default_Local_HostIP_Str) with the
# door stations, entrance stations and management centres behind it, as aka/yun/Appinit and
# app_newajia.AYun_send* talk to it (analysis P1_intercom.md section E1, app_newajia.md section 5).
#  - UDP 7300 commands, 7301 video, 7302 audio. Every command is an 18-byte frame:
#    AA 55 12 cmd area(4, LE) dd tt cc ff (type|sub2<<4) mm sub1 gt fj sum, sum = bytes 0..16 & 0xFF.
#    Replies go back to the datagram's source (the phone binds 7200/7201/7202).
#  - heartbeat 0x01 (and 0x03 re-register) -> 0x04 with the phone's address;
#  - monitor 0x2D -> 0x2E state 1 from the chosen station; 0xA3 on 7301/7302 -> 0xA7 frame with
#    this relay's address and port; 0xA5/0xB4 -> the station streams 512-byte IMA ADPCM voice
#    packets (the packet layout of src/main/c/ayunshowimage.c) and H.264 frames framed as
#    FA FB FC FD len(4, LE) data..., split over datagrams; 0xB0 (switch) -> 0xB1, 0xB2, 0xB3
#    with the relay ports in [14] low, [15] high;
#  - call the centre 0x1D -> kept until a test answers it (0x2C state 7);
#  - 0x2C sub 7 (talk on an incoming call) -> 0x2C state 8; 0x2C sub 1 unlocks the door;
#    0x2C sub 3 hangs up (streams stop).
# Admin HTTP on 127.0.0.1:7380: GET /state, POST /reset, POST /call {"type":0,"index":0} (a station
# calls the phone: 0x2F), POST /answer-centre, POST /silence {"heart":true,"stations":true}.
# Everything is kept in memory and answered from what the phone sent.
import argparse
import json
import math
import socket
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HEAD0, HEAD1, FRAME_LEN = 0xAA, 0x55, 18
COM_PORT, VIDEO_PORT, AUDIO_PORT = 7300, 7301, 7302
LOCK = threading.RLock()
SOCKS = {}


def log(s):
	sys.stdout.write(time.strftime("%H:%M:%S ") + s + "\n")
	sys.stdout.flush()


def new_state():
	return {
		"phones": {},        # "dd-tt-cc-ff-fj" -> {area, dd, tt, cc, ff, fj, addr: [ip, port]}
		"received": [],      # decoded frames, newest last
		"heartReplies": 0,
		"silence": {"heart": False, "stations": False},
		"sessions": {},      # "audio"/"video" -> {"to": [ip, port], "until": t}
		"audioIn": 0,        # 512-byte voice packets from the phone
		"audioOut": 0,
		"videoFramesOut": 0,
		"unlocks": [],
		"hangups": 0,
		"monitor": None,     # last monitor request {type, index, gt}
		"call": None,        # incoming call placed by /call {type, index, acked, talk}
		"centreCall": None,  # pending call to the centre {index, answered}
	}


STATE = new_state()


def build(cmd, area=0, dd=0, tt=0, cc=0, ff=0, nn=0, mm=0, b14=0, b15=0, fj=0):
	b = bytearray(FRAME_LEN)
	b[0], b[1], b[2], b[3] = HEAD0, HEAD1, FRAME_LEN, cmd & 0xFF
	b[4:8] = (area & 0xFFFFFFFF).to_bytes(4, "little")
	b[8], b[9], b[10], b[11] = dd & 0xFF, tt & 0xFF, cc & 0xFF, ff & 0xFF
	b[12], b[13], b[14], b[15], b[16] = nn & 0xFF, mm & 0xFF, b14 & 0xFF, b15 & 0xFF, fj & 0xFF
	b[17] = sum(b[:17]) & 0xFF
	return bytes(b)


def parse(b):
	if len(b) != FRAME_LEN or b[0] != HEAD0 or b[1] != HEAD1 or b[2] != FRAME_LEN:
		return None
	if sum(b[:17]) & 0xFF != b[17]:
		return None
	return {"cmd": b[3], "area": int.from_bytes(b[4:8], "little"), "dd": b[8], "tt": b[9], "cc": b[10],
		"ff": b[11], "nn": b[12] & 0x0F, "sub2": b[12] >> 4, "mm": b[13], "sub1": b[14], "gt": b[15], "fj": b[16]}


def send(port, addr, data):
	try:
		SOCKS[port].sendto(data, addr)
	except OSError as e:
		log("send to %s failed: %s" % (addr, e))


def phone_key(f):
	return "%d-%d-%d-%d-%d" % (f["dd"], f["tt"], f["cc"], f["ff"], f["fj"])


# ---- voice: IMA ADPCM packets as the phone's natives decode them ----
INDEX_TABLE = [-1, -1, -1, -1, 2, 4, 6, 8] * 2
STEP_TABLE = [7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 19, 21, 23, 25, 28, 31, 34, 37, 41, 45, 50, 55, 60, 66,
	73, 80, 88, 97, 107, 118, 130, 143, 157, 173, 190, 209, 230, 253, 279, 307, 337, 371, 408, 449, 494,
	544, 598, 658, 724, 796, 876, 963, 1060, 1166, 1282, 1411, 1552, 1707, 1878, 2066, 2272, 2499, 2749,
	3024, 3327, 3660, 4026, 4428, 4871, 5358, 5894, 6484, 7132, 7845, 8630, 9493, 10442, 11487, 12635,
	13899, 15289, 16818, 18500, 20350, 22385, 24623, 27086, 29794, 32767]


class Adpcm:
	def __init__(self):
		self.pred, self.index = 0, 0

	def step(self, code):
		st = STEP_TABLE[self.index]
		diff = st >> 3
		if code & 4:
			diff += st
		if code & 2:
			diff += st >> 1
		if code & 1:
			diff += st >> 2
		self.pred = max(-32768, min(32767, self.pred - diff if code & 8 else self.pred + diff))
		self.index = max(0, min(88, self.index + INDEX_TABLE[code]))

	def packet(self, samples):
		"""one 512-byte packet: pred(2 LE) index 0 count(2 LE) then 4-bit codes, low nibble first"""
		head = (self.pred & 0xFFFF).to_bytes(2, "little") + bytes([self.index, 0]) + len(samples).to_bytes(2, "little")
		codes = []
		for s in samples:
			st = STEP_TABLE[self.index]
			diff = s - self.pred
			code = 0
			if diff < 0:
				code, diff = 8, -diff
			if diff >= st:
				code |= 4
				diff -= st
			st >>= 1
			if diff >= st:
				code |= 2
				diff -= st
			st >>= 1
			if diff >= st:
				code |= 1
			self.step(code)
			codes.append(code)
		body = bytearray((len(codes) + 1) // 2)
		for i, c in enumerate(codes):
			body[i // 2] |= c << (4 * (i % 2))
		return (head + bytes(body)).ljust(512, b"\0")[:512]


def stream_audio(to, until):
	"""the station's microphone: a 440 Hz tone, 1012 samples (8 kHz) per packet"""
	coder, n = Adpcm(), 0
	while True:
		with LOCK:
			s = STATE["sessions"].get("audio")
			if s is None or s["to"] != to or time.time() > until:
				return
		samples = [int(8000 * math.sin(2 * math.pi * 440 * (n + i) / 8000)) for i in range(1012)]
		n += 1012
		send(AUDIO_PORT, tuple(to), coder.packet(samples))
		with LOCK:
			STATE["audioOut"] += 1
		time.sleep(0.126)


def stream_video(to, until):
	"""the station's camera: H.264 access units (an IDR NAL then its frame number), 5 per second"""
	frame = 0
	while True:
		with LOCK:
			s = STATE["sessions"].get("video")
			if s is None or s["to"] != to or time.time() > until:
				return
		nal = b"\0\0\0\x01" + (b"\x65" if frame % 10 == 0 else b"\x41") + frame.to_bytes(4, "big")
		data = nal + bytes((frame + i) & 0xFF for i in range(3000 - len(nal)))
		first = b"\xfa\xfb\xfc\xfd" + len(data).to_bytes(4, "little") + data[:1392]
		send(VIDEO_PORT, tuple(to), first)
		for off in range(1392, len(data), 1400):
			send(VIDEO_PORT, tuple(to), data[off:off + 1400])
		with LOCK:
			STATE["videoFramesOut"] += 1
		frame += 1
		time.sleep(0.2)


def start_stream(kind, to):
	with LOCK:
		s = STATE["sessions"].get(kind)
		if s is not None and s["to"] == list(to):
			return
		until = time.time() + 120
		STATE["sessions"][kind] = {"to": list(to), "until": until}
	target = stream_audio if kind == "audio" else stream_video
	threading.Thread(target=target, args=(list(to), until), daemon=True).start()


def reply_to_phone(f, cmd, nn, mm, b14, b15, fj=None):
	"""a frame from a station to the phone whose address f carries, on its command port"""
	with LOCK:
		p = STATE["phones"].get(phone_key(f))
	addr = tuple(p["addr"]) if p else None
	if addr is None:
		return
	send(COM_PORT, addr, build(cmd, f["area"], f["dd"], f["tt"], f["cc"], f["ff"], nn, mm, b14, b15,
		f["fj"] if fj is None else fj))


def on_command(f, src):
	cmd = f["cmd"]
	with LOCK:
		silence = dict(STATE["silence"])
	if cmd in (0x01, 0x03):
		with LOCK:
			STATE["phones"][phone_key(f)] = {"area": f["area"], "dd": f["dd"], "tt": f["tt"], "cc": f["cc"],
				"ff": f["ff"], "fj": f["fj"], "addr": list(src)}
		if not silence["heart"]:
			send(COM_PORT, src, build(0x04, f["area"], f["dd"], f["tt"], f["cc"], f["ff"], 0, 0, 0, 0, f["fj"]))
			with LOCK:
				STATE["heartReplies"] += 1
	elif cmd == 0x2D:  # monitor a station: type, index, gt
		with LOCK:
			STATE["phones"].setdefault(phone_key(f), {"area": f["area"], "dd": f["dd"], "tt": f["tt"],
				"cc": f["cc"], "ff": f["ff"], "fj": f["fj"], "addr": list(src)})
			STATE["monitor"] = {"type": f["nn"], "index": f["mm"], "gt": f["gt"]}
		if not silence["stations"]:
			send(COM_PORT, src, build(0x2E, f["area"], f["dd"], f["tt"], f["cc"], f["ff"], f["nn"], f["mm"], 1,
				f["gt"], f["fj"]))
	elif cmd == 0x1D:  # call the management centre f["mm"]
		with LOCK:
			if STATE["centreCall"] is None or STATE["centreCall"]["index"] != f["mm"]:
				STATE["centreCall"] = {"index": f["mm"], "answered": False, "frame": f}
	elif cmd == 0x2E:  # the phone acknowledges an incoming call (0x2E 0/0) or is busy (0x2E 6)
		with LOCK:
			if STATE["call"] is not None:
				STATE["call"]["acked" if f["sub1"] == 0 else "busy"] = True
	elif cmd == 0x2C:
		sub = f["sub1"]
		if sub == 0x01:
			with LOCK:
				STATE["unlocks"].append({"type": f["nn"], "index": f["mm"]})
		elif sub == 0x03 or sub == 0x05:
			with LOCK:
				STATE["hangups"] += 1
				STATE["sessions"].clear()
				STATE["call"] = None
				STATE["centreCall"] = None
		elif sub == 0x07:  # the phone talks on an incoming call: the station opens its channels
			with LOCK:
				call = STATE["call"]
				if call is not None:
					call["talk"] = True
			if call is not None:
				reply_to_phone(f, 0x2C, call["type"], call["index"], 8, 0)
	elif cmd == 0xB0:  # switch mode: the relay's ports for switched audio, audio and video
		for c, port in ((0xB1, AUDIO_PORT), (0xB2, AUDIO_PORT), (0xB3, VIDEO_PORT)):
			send(COM_PORT, src, build(c, f["area"], f["dd"], f["tt"], f["cc"], f["ff"], f["nn"], f["mm"],
				port & 0xFF, port >> 8, f["fj"]))


def on_media(kind, port, data, src):
	f = parse(data) if len(data) == FRAME_LEN else None
	if f is None:
		if kind == "audio" and len(data) == 512:
			with LOCK:
				STATE["audioIn"] += 1
		return
	with LOCK:
		STATE["received"].append(dict(f, port=port))
	if f["cmd"] == 0xA3:  # hole punch: tell the phone where this relay takes its media
		send(port, src, build(0xA7, 0x0100007F, port & 0xFF, port >> 8))
	elif f["cmd"] in (0xA5, 0xB4):  # request the stream / switched stream
		start_stream(kind, src)


def serve_udp(port):
	s = SOCKS[port]
	while True:
		try:
			data, src = s.recvfrom(65536)
		except OSError:
			return
		if port == COM_PORT:
			f = parse(data)
			if f is None:
				continue
			with LOCK:
				STATE["received"].append(dict(f, port=port))
				del STATE["received"][:-800]
			try:
				on_command(f, src)
			except Exception as e:  # keep serving
				log("command %r: %s" % (f, e))
		else:
			on_media("video" if port == VIDEO_PORT else "audio", port, data, src)


class Admin(BaseHTTPRequestHandler):
	def log_message(self, fmt, *args):
		log("admin " + fmt % args)

	def answer(self, code, obj):
		body = json.dumps(obj).encode("utf-8")
		self.send_response(code)
		self.send_header("Content-Type", "application/json")
		self.send_header("Content-Length", str(len(body)))
		self.end_headers()
		self.wfile.write(body)

	def do_GET(self):
		if self.path.rstrip("/") == "/state":
			with LOCK:
				st = json.loads(json.dumps(STATE, default=str))
			return self.answer(200, st)
		self.answer(404, {"error": "no such path"})

	def do_POST(self):
		n = int(self.headers.get("Content-Length") or 0)
		try:
			body = json.loads(self.rfile.read(n) or b"{}")
		except ValueError:
			return self.answer(400, {"error": "bad json"})
		path = self.path.rstrip("/")
		global STATE
		if path == "/reset":
			with LOCK:
				STATE = new_state()
			return self.answer(200, {"ok": True})
		if path == "/silence":
			with LOCK:
				for k in ("heart", "stations"):
					if k in body:
						STATE["silence"][k] = bool(body[k])
				return self.answer(200, STATE["silence"])
		if path == "/call":  # a station (type 0 door, 2 entrance, 3 centre; index) calls the phone
			with LOCK:
				phones = list(STATE["phones"].values())
			if not phones:
				return self.answer(409, {"error": "no phone registered"})
			p = phones[-1]
			typ, idx = int(body.get("type", 0)), int(body.get("index", 0))
			with LOCK:
				STATE["call"] = {"type": typ, "index": idx, "acked": False, "talk": False}
			send(COM_PORT, tuple(p["addr"]), build(0x2F, p["area"], p["dd"], p["tt"], p["cc"], p["ff"], typ, idx,
				1, 0, p["fj"]))
			return self.answer(200, {"ok": True, "to": p})
		if path == "/answer-centre":
			with LOCK:
				c = STATE["centreCall"]
			if c is None:
				return self.answer(409, {"error": "no call to the centre"})
			f = c["frame"]
			reply_to_phone(f, 0x2C, 3, c["index"], 7, 0)
			with LOCK:
				c["answered"] = True
			return self.answer(200, {"ok": True})
		self.answer(404, {"error": "no such path"})


def main():
	ap = argparse.ArgumentParser(description="cloud-intercom relay stand-in")
	ap.add_argument("--bind", default="0.0.0.0")
	ap.add_argument("--admin", type=int, default=7380)
	a = ap.parse_args()
	for port in (COM_PORT, VIDEO_PORT, AUDIO_PORT):
		s = socket.socket(socket.AF_INET, socket.SOCK_DGRAM)
		s.setsockopt(socket.SOL_SOCKET, socket.SO_REUSEADDR, 1)
		s.bind((a.bind, port))
		SOCKS[port] = s
		threading.Thread(target=serve_udp, args=(port,), daemon=True).start()
	ThreadingHTTPServer.daemon_threads = True
	ThreadingHTTPServer.allow_reuse_address = True
	srv = ThreadingHTTPServer(("127.0.0.1", a.admin), Admin)
	log("udp %s:%d-%d, admin 127.0.0.1:%d" % (a.bind, COM_PORT, AUDIO_PORT, a.admin))
	try:
		srv.serve_forever()
	except KeyboardInterrupt:
		pass


if __name__ == "__main__":
	main()
