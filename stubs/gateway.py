#!/usr/bin/env python3
# Stand-in for the Zigbee gateway (WG3000 coordinator) on the LAN: it joins the multicast group
# 239.239.100.100:6543 that common/UdpWgBroad uses and answers the app's "Claiming" broadcast
# (newsets/new_wg.udpwgbroad_send: {"action":"Claiming","userId":<account>,"tid":7001}) with
# its coordinator address.
# Reply (one UDP datagram, ASCII JSON, sent to the sender's address/port and to the group:6543):
#   {"action":"Claiming","tid":7001,"errorCode":"S0000","CooAddress":"<coo>","userId":<echoed>,"ip":"<ip>","port":6543}
# Datagrams without "action":"Claiming", or already carrying "CooAddress" (replies, ours
# looped back), are ignored.
# Usage: gateway.py [--coo HEX] [--group 239.239.100.100] [--port 6543] [--iface 127.0.0.1]
import argparse
import json
import socket
import struct
import sys


def main():
	ap = argparse.ArgumentParser(description="Zigbee gateway stand-in")
	ap.add_argument("--coo", default="00124B0001ABCDEF", help="coordinator address (hex)")
	ap.add_argument("--group", default="239.239.100.100")
	ap.add_argument("--port", type=int, default=6543)
	ap.add_argument("--iface", default="127.0.0.1", help="address of the interface to join on and send from")
	a = ap.parse_args()

	rx = socket.socket(socket.AF_INET, socket.SOCK_DGRAM, socket.IPPROTO_UDP)
	# The app's MulticastSocket(6543) shares the port (SO_REUSEADDR on both sides). Binding to
	# the group address keeps unicast datagrams to port 6543 for the app alone.
	rx.setsockopt(socket.SOL_SOCKET, socket.SO_REUSEADDR, 1)
	rx.bind((a.group, a.port))
	rx.setsockopt(socket.IPPROTO_IP, socket.IP_ADD_MEMBERSHIP,
		struct.pack("4s4s", socket.inet_aton(a.group), socket.inet_aton(a.iface)))

	tx = socket.socket(socket.AF_INET, socket.SOCK_DGRAM, socket.IPPROTO_UDP)
	tx.setsockopt(socket.IPPROTO_IP, socket.IP_MULTICAST_IF, socket.inet_aton(a.iface))
	tx.setsockopt(socket.IPPROTO_IP, socket.IP_MULTICAST_LOOP, 1)
	tx.setsockopt(socket.IPPROTO_IP, socket.IP_MULTICAST_TTL, 1)
	tx.bind((a.iface, 0))
	log("joined %s:%d on %s, CooAddress %s" % (a.group, a.port, a.iface, a.coo))

	while True:
		data, src = rx.recvfrom(65535)
		try:
			req = json.loads(data.decode("gbk", "replace").strip())
		except ValueError:
			continue
		if not isinstance(req, dict) or req.get("action") != "Claiming" or "CooAddress" in req:
			continue
		rep = {"action": "Claiming", "tid": req.get("tid", 7001), "errorCode": "S0000", "CooAddress": a.coo,
			"userId": req.get("userId", ""), "ip": a.iface, "port": a.port}
		out = json.dumps(rep, separators=(",", ":")).encode("gbk")
		for dst in (src, (a.group, a.port)):
			try:
				tx.sendto(out, dst)
			except OSError as e:
				log("send to %s failed: %s" % (dst, e))
		log("Claiming from %s:%d userId=%s -> %s" % (src[0], src[1], req.get("userId"), a.coo))


def log(s):
	sys.stderr.write("[gateway] " + s + "\n")
	sys.stderr.flush()


if __name__ == "__main__":
	main()
