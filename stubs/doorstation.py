#!/usr/bin/env python3
# Stand-in for a LAN door station (门口机) of the building intercom, the peer of the engine
# a7_user (P1 section E2): 14-byte commands FF FA c1 c2 a b c d p1 p2 p3 p4 s_hi s_lo on UDP 8168
# (checksum keyed by the last octet of the sender's IP), G.711 mu-law audio, 160 bytes per 20 ms,
# on UDP 8160. The station has its own loopback address (--ip, default 127.0.0.2). The phone's
# engine binds 0.0.0.0:8168 and 0.0.0.0:8160 itself, so on one machine the station cannot bind
# those ports too: it reads the datagrams addressed to its IP or the subnet broadcast (--bcast)
# from the loopback device (a packet socket, root in the private namespace) and sends from its own
# address. It answers from what it was sent and keeps it in memory:
#   22/0D monitor request for its door number -> 0x0E accepted, then its audio flows to the phone
#   12/35 answer of its call ([9]=1; [9]=0 busy)  22/05 talk request -> 0xE4 (audio both ways)
#   22/04, 22/06 hang-up                          22/07 open the door
# Admin (HTTP, --admin 8170): GET /state, POST /reset, POST /call {"dd","tt","cc","ff","video"}
# (rings that household: 0x34 one-to-one call to the broadcast address), POST /hangup (0x04).
import argparse
import json
import socket
import struct
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

A = None
LOCK = threading.Lock()
STATE = {}


def reset():
	with LOCK:
		STATE.clear()
		STATE.update({"state": "idle", "peer": None, "household": None, "commands": [],
			"audio_in": 0, "audio_in_level": 0, "audio_out": 0, "door_opened": 0})


def checksum(body, ip):
	mip = int(ip.split(".")[3])
	bb = 0
	for b in body:
		bb = ((bb + b + mip) * mip) & 0xFFFFFFFF
	return (bb >> 8) & 0xFF, bb & 0xFF


def ulaw2linear(u):
	u = ~u & 0xFF
	t = ((u & 0x0F) << 3) + 0x84
	t <<= (u & 0x70) >> 4
	return (0x84 - t) if (u & 0x80) else (t - 0x84)


def linear2ulaw(pcm):
	sign = 0x80 if pcm < 0 else 0
	if pcm < 0:
		pcm = -pcm
	pcm = min(pcm, 32635) + 0x84
	exp = 7
	mask = 0x4000
	while (pcm & mask) == 0 and exp > 0:
		exp -= 1
		mask >>= 1
	return ~(sign | (exp << 4) | ((pcm >> (exp + 3)) & 0x0F)) & 0xFF


OUT = None


def send_cmd(ip, c1, c2, p):
	body = bytes([c1, c2] + [x & 0xFF for x in p])
	hi, lo = checksum(body, A.ip)
	OUT.sendto(bytes([0xFF, 0xFA]) + body + bytes([hi, lo]), (ip, 8168))


def handle_cmd(d, src):
	if len(d) != 14 or d[0] != 0xFF or (d[12], d[13]) != checksum(d[2:12], src):
		return
	c1, c2 = d[2], d[3]
	addr = list(d[4:8])
	with LOCK:
		STATE["commands"].append({"from": src, "c1": c1, "c2": c2, "data": d[4:12].hex()})
		st = STATE["state"]
		if c1 == 0x22 and c2 == 0x0D:  # 监视门口机
			if addr[0] == A.dd and (addr[1] & 0x0F) == A.tt and (addr[1] >> 4) == A.door and st == "idle":
				STATE.update(state="monitor", peer=src, household=addr)
				send_cmd(src, 0x22, 0x0E, addr + [0, 1, 0, A.door])
		elif c2 == 0x35 and st == "ringing":  # 住户接听 / 忙
			STATE.update(state="answered" if d[9] == 1 else "idle", peer=src)
		elif src != STATE["peer"]:
			return
		elif c1 == 0x22 and c2 == 0x05 and st in ("ringing", "answered"):  # 对讲
			STATE["state"] = "talk"
			send_cmd(src, 0x22, 0xE4, STATE["household"] + [A.door, 0, 0x11, d[11]])
		elif c1 == 0x22 and c2 in (0x04, 0x06):  # 挂机
			STATE["state"] = "idle"
		elif c1 == 0x22 and c2 == 0x07:  # 开门
			STATE["door_opened"] += 1


def handle_audio(d, src):
	if len(d) != 160:
		return
	with LOCK:
		if src != STATE["peer"] or STATE["state"] == "idle":
			return
		STATE["audio_in"] += 1
		STATE["audio_in_level"] = sum(abs(ulaw2linear(b)) for b in d) // 160


def sniff():
	s = socket.socket(socket.AF_PACKET, socket.SOCK_RAW, socket.htons(3))
	s.bind(("lo", 0))
	while True:
		data, addr = s.recvfrom(65535)
		if addr[2] == 4 or data[12:14] != b"\x08\x00":  # 4: PACKET_OUTGOING (each copy once)
			continue
		ip = data[14:]
		if ip[9] != 17:
			continue
		src = socket.inet_ntoa(ip[12:16])
		dst = socket.inet_ntoa(ip[16:20])
		if src == A.ip or dst not in (A.ip, A.bcast):
			continue
		udp = ip[(ip[0] & 0x0F) * 4:]
		dport, ulen = struct.unpack("!HH", udp[2:6])
		payload = udp[8:ulen]
		try:
			if dport == 8168:
				handle_cmd(payload, src)
			elif dport == 8160:
				handle_audio(payload, src)
		except Exception as e:
			sys.stderr.write("[door] %r\n" % e)


def audio_out():
	# the station's microphone: a 500 Hz square wave of amplitude --level, 20 ms per packet
	frame = bytes(linear2ulaw(A.level if (i // 8) % 2 == 0 else -A.level) for i in range(160))
	while True:
		time.sleep(0.02)
		with LOCK:
			peer = STATE["peer"] if STATE["state"] in ("monitor", "talk") else None
			if peer:
				STATE["audio_out"] += 1
		if peer:
			OUT.sendto(frame, (peer, 8160))


class Admin(BaseHTTPRequestHandler):
	def do_GET(self):
		with LOCK:
			self.reply(200, STATE)

	def do_POST(self):
		raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
		body = json.loads(raw.decode("utf-8") or "{}")
		path = self.path.split("?")[0]
		if path == "/reset":
			reset()
			return self.reply(200, {"ok": True})
		with LOCK:
			if path == "/call":
				addr = [body["dd"], body["tt"] | (A.door << 4), body["cc"], body["ff"]]
				STATE.update(state="ringing", peer=None, household=addr)
				send_cmd(A.bcast, 0x12, 0x34, addr + [0, 18, A.door, body.get("video", 0)])
			elif path == "/hangup":
				if STATE["peer"]:
					send_cmd(STATE["peer"], 0x22, 0x04, STATE["household"] + [0, 0, 0, A.door])
				STATE["state"] = "idle"
			else:
				return self.reply(404, {"error": "unknown"})
			self.reply(200, {"ok": True})

	def reply(self, code, obj):
		data = json.dumps(obj).encode("utf-8")
		self.send_response(code)
		self.send_header("Content-Type", "application/json")
		self.send_header("Content-Length", str(len(data)))
		self.end_headers()
		self.wfile.write(data)

	def log_message(self, fmt, *args):
		pass


def main():
	global A, OUT
	ap = argparse.ArgumentParser(description="LAN door station stand-in")
	ap.add_argument("--ip", default="127.0.0.2")
	ap.add_argument("--bcast", default="127.0.0.255")
	ap.add_argument("--admin", type=int, default=8170)
	ap.add_argument("--dd", type=int, default=1, help="小区/栋 number of its building")
	ap.add_argument("--tt", type=int, default=1, help="楼栋 number (low nibble)")
	ap.add_argument("--door", type=int, default=1, help="its door-station number")
	ap.add_argument("--level", type=int, default=4000, help="amplitude of the audio it sends")
	A = ap.parse_args()
	reset()
	OUT = socket.socket(socket.AF_INET, socket.SOCK_DGRAM)
	OUT.setsockopt(socket.SOL_SOCKET, socket.SO_BROADCAST, 1)
	OUT.bind((A.ip, 0))
	threading.Thread(target=sniff, daemon=True).start()
	threading.Thread(target=audio_out, daemon=True).start()
	sys.stderr.write("[door] %s (bcast %s), admin on %d\n" % (A.ip, A.bcast, A.admin))
	sys.stderr.flush()
	ThreadingHTTPServer.daemon_threads = True
	ThreadingHTTPServer(("127.0.0.1", A.admin), Admin).serve_forever()


if __name__ == "__main__":
	main()
